// Stand-in for the data binding runtime's ViewDataBinding: maps tagged views, observes fields and
// runs the subclass's executeBindings() on the next main-looper frame or at once.
package android.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    /** Included layouts of a binding; every layout of this app passes null. */
    public static class IncludedLayouts {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View root;
    private final FieldListener[] fieldListeners;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean pendingRebind;
    private boolean executing;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Marks every expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    public View getRoot() {
        return root;
    }

    /** Nothing looks a binding up from its root view here, so there is nothing to record. */
    protected void setRootTag(View view) {
    }

    /** Runs executeBindings() on the next frame of the main looper. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        mainHandler.post(rebind);
    }

    /** Runs the pending bindings at once (on the calling thread). */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Observes {@code observable} as local field {@code localFieldId}; true if that changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener old = fieldListeners[localFieldId];
        if (old != null && old.target == observable) {
            return false;
        }
        if (old != null) {
            old.target.removeOnPropertyChangedCallback(old);
            fieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return old != null;
        }
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        fieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /**
     * Fills {@code Object[count]} from the tree under {@code root}: the root tagged "layout/..._0"
     * goes to 0, a view tagged "binding_N" to N, any other view whose id is a key of
     * {@code viewsWithIds} to its value. The first view found for a slot keeps it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int count, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout/") && text.endsWith("_0")) {
                index = 0;
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // This stub always calls Context.getColor, which exists from API 23. The data binding
        // runtime falls back to Resources.getColor on older releases.
        return view.getContext().getColor(resourceId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static double safeUnbox(Double value) {
        return value == null ? 0 : value;
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static long safeUnbox(Long value) {
        return value == null ? 0 : value;
    }

    /** Forwards a change of the observed field to the binding's onFieldChange. */
    private static final class FieldListener extends OnPropertyChangedCallback {
        final ViewDataBinding binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            // The listener holds the binding strongly, so an observed field keeps its binding
            // reachable until the registration is removed. The data binding runtime's listeners
            // hold the binding through a weak reference instead.
            this.binding = binding;
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            if (binding.onFieldChange(localFieldId, sender, fieldId)) {
                binding.requestRebind();
            }
        }
    }
}
