/*
 * Stand-in for the androidx data-binding runtime's ViewDataBinding: inflates a layout and hands
 * it to the binding class that DataBinderMapperImpl names for it, maps the layout's views by id
 * into the binding, and runs pending bindings on the next frame. Shrunk names the app uses:
 * o = inflateInternal, r = mapBindings, m = getRoot, u = requestRebind, v = setRootTag,
 * g = executeBindings, n = hasPendingBindings, d = IncludedLayouts.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** Layouts included by a binding's layout (none of this app's bindings has any). */
    protected static final class d {
    }

    private final View mRoot;
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View m() {
        return mRoot;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean n();

    protected abstract void g();

    /** Runs the pending bindings once, on the next frame of the root's thread. */
    protected void u() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(() -> {
            synchronized (this) {
                mPendingRebind = false;
            }
            if (n()) {
                g();
            }
        });
    }

    protected void v(View view) {
        view.setTag(this);
    }

    protected static ViewDataBinding o(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new DataBinderMapperImpl().getDataBinder((androidx.databinding.d) bindingComponent,
                view, layoutId);
    }

    /** Index 0 holds the root; every view whose id is in viewsWithIds goes to its slot. */
    protected static Object[] r(androidx.databinding.d bindingComponent, View root,
            int numBindings, d includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index > 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
