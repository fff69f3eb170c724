/*
 * Stand-in for the data-binding runtime's DataBinderMapper (not served). The modules' mappers override
 * the minified names: b = getDataBinder(view), c = getDataBinder(views), a = collectDependencies.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public ViewDataBinding b(View view, int layoutId) {
        return null;
    }

    public ViewDataBinding c(View[] views, int layoutId) {
        return null;
    }

    public List<DataBinderMapper> a() {
        return collectDependencies();
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return b(view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return c(views, layoutId);
    }
}
