/*
 * Follows the launcher intent through every activity that finishes at once and hands over, then
 * prints the texts of the last one and saves a PNG of its window.
 */
package com.weltebex.debt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, in its Robolectric host: the application of the manifest,
 * then its launcher activity and whatever that activity hands over to. Prints the texts of the
 * screen it settles on and draws it into target/start.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage names the manifest's launcher activity as an explicit
        // component, which open needs in order to find the class.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(intent);
        Intent next;
        // The loop continues only while the current activity is finishing and has started another.
        // On a first run, for example, MainActivity finishes and hands over to the language
        // screen, so the picture shows that screen.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(screen)) System.out.println("  " + text);
        // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws
        // IllegalArgumentException if that width or height is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is resolved against the working directory of the test run.
        File file = new File("start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the intent's component class by name. asSubclass throws ClassCastException if the
        // class is not an Activity.
        return Screens.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
