/*
 * Imitates the data binding base class: mapBindings fills slots from view tags or ids, and
 * requestRebind posts executeBindingsOn to the main thread, which runs executeBindings only while
 * bindings are pending.
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's binding base class (its AAR is not served by any
 * package registry). It finds the views of a bound layout by slot and runs the bindings of a
 * generated subclass on the main thread.
 */
public abstract class ViewDataBinding {
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            executeBindingsOn(ViewDataBinding.this);
        }
    };

    /** Layouts included with their own binding; the app's layouts include none. */
    public static class IncludedLayouts {
    }

    /**
     * The body is empty, unlike the library, whose constructor keeps the root view and the
     * component.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    }

    /** Returns the views of the layout under root by slot. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagName = tag instanceof String ? (String) tag : "";
        int slot = -1;
        if (isRoot && tagName.startsWith("layout/")) {
            slot = Integer.parseInt(tagName.substring(tagName.lastIndexOf('_') + 1));
        } else if (tagName.startsWith("binding_")) {
            slot = Integer.parseInt(tagName.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Ties this binding to its root view. */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    /** Asks for the bindings to run on the main thread. */
    protected void requestRebind() {
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    /** Runs the pending bindings of the given binding now. */
    protected static void executeBindingsOn(ViewDataBinding binding) {
        if (binding.hasPendingBindings()) {
            binding.executeBindings();
        }
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, int fieldId);

    public abstract boolean setVariable(int variableId, Object variable);
}
