/*
 * Grid layout manager with the given span count that never scrolls vertically, since
 * canScrollVertically always returns false.
 */
package ui.password.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlavex.modules.password.PasswordActivity;

public class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(PasswordActivity passwordActivity, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
