/*
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is
 * not served). Written from this project's callers, which use the minified names (h, a, e, l, i) beside
 * the public ones: each pair delegates to the other, so a binding may override either name.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Component and field count are ignored; the library's constructor also keeps the component
     * and allocates listeners for that many observable fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** executeBindings. */
    public void a() {
    }

    protected void executeBindings() {
        a();
    }

    /** hasPendingBindings. */
    public boolean e() {
        return false;
    }

    public boolean hasPendingBindings() {
        return e();
    }

    /** setVariable. */
    public boolean l(int variableId, Object value) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return l(variableId, value);
    }

    /** requestRebind. */
    protected void i() {
        requestRebind();
    }

    protected void requestRebind() {
        // Posts a rebind on every call; the library skips the request while one is already pending
        // and schedules it for the next frame.
        mRoot.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** mapBindings without the included layouts. */
    public static Object[] h(Object bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, viewsWithIds);
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = trailingNumber(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith("binding_")) {
                index = trailingNumber(text, "binding_".length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int child = 0; child < group.getChildCount(); child++) {
                mapBindings(group.getChildAt(child), bindings, viewsWithIds, false);
            }
        }
    }

    private static int trailingNumber(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        for (int i = start; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(text.substring(start));
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(androidx.databinding.library.R.id.dataBinding);
    }
}
