// Stand-in for androidx.databinding:databinding-runtime (DataBinderMapper), written from this
// project's callers: the layout-to-binding table the app's data-binding step generates extends it.
package androidx.databinding;

import android.view.View;

/** Maps a layout id to the binding class that binds a view inflated from it. */
public abstract class DataBinderMapper {
    /** Returns the new binding for a root view of the layout, or null if the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
