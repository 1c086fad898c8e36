// Stand-in for androidx.databinding:databinding-adapters (CompoundButtonBindingAdapter), written
// from this project's callers: the settings rows set their check boxes through it.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Checks or unchecks the button; an unchanged state fires no listener. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
