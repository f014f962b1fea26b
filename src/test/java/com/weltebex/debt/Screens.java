/*
 * Starts activities through Robolectric's controller, runs the main looper, and reads what screens
 * show for the tests. start and most other helpers finish with idle, so posted work and store
 * updates land before a test looks. Finding views and reading fields works on the live view tree
 * and by reflection. store reaches the BoxStore that the app's component provides, so tests read
 * the same data the screens write.
 */
package com.weltebex.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;
import javax.inject.Provider;

/** Test helpers: start screens as the app does, read what they show, reach the app's store. */
public final class Screens {
    private Screens() {
    }

    /** Stores a language choice as the language screen does, so MainActivity does not ask. */
    public static void chooseLanguage(String language, String country) {
        // commit writes synchronously, so the choice is stored before the next screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("utangan_app_key", Context.MODE_PRIVATE).edit()
                .putString("utangan_app_language_key", language)
                .putString("utangan_app_country_key", country).commit();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Saves a screen's state, ends it as when its process ends, and starts it again from that state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restore(ActivityController<T> controller) {
        Bundle state = new Bundle();
        // The state is saved before the screen is destroyed, so the bundle holds what the screen
        // wrote.
        controller.saveInstanceState(state).pause().stop().destroy();
        // A new instance of the same class with the same intent, given the saved bundle on
        // creation.
        T activity = Robolectric.buildActivity((Class<T>) controller.get().getClass(), controller.getIntent()).setup(state).get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper, giving the store's change notices time to arrive. */
    public static void idle() {
        // Three rounds of idle with 30 ms real sleeps between them; results posted to the main
        // looper during a sleep run on the next idle, and the final idle catches those from the
        // last sleep.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of losing it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on a view past the long-press time, then lifts it. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the looper's clock to twice the long-press timeout, so the long-press callback
        // runs while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        // The up event keeps the original down time and takes the advanced clock as its event
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Starts the activity the given one started last, with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The first visible view under root whose text is exactly text, or null. */
    public static View withText(View root, String text) {
        return find(root, text, true);
    }

    /** The first view under root whose text is exactly text, shown or hidden, or null. */
    public static View anyWithText(View root, String text) {
        return find(root, text, false);
    }

    private static View find(View root, String text, boolean visibleOnly) {
        // In visible-only mode, a hidden view prunes its whole subtree; otherwise the first match
        // in preorder wins.
        if (visibleOnly && root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, visibleOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A field of an app object (a screen's binding, a binding's view), read as the app holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // Walks up the class chain, so a field declared in a superclass is found; on a shadowed
        // name, the most derived declaration wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    /** The store of the app's component, the one its view models use. */
    public static BoxStore store() {
        try {
            // getDeclaredField looks only in the component's own class, not in its superclasses.
            Field field = AppApplication.getAppComponent().getClass().getDeclaredField("boxStoreProvider");
            field.setAccessible(true);
            return ((Provider<BoxStore>) field.get(AppApplication.getAppComponent())).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
