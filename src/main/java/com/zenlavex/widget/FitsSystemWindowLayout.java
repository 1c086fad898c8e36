/*
 * A ConstraintLayout that adds the system window insets to its own padding, on top of the padding
 * it had when created. The framework inset callbacks are turned into a Rect and routed through
 * fitSystemWindows into updatePadding. updatePadding always starts from the saved padding, so
 * repeated insets replace each other instead of adding up. On configuration changes on small
 * screens the padding is reset until new insets arrive.
 */
package com.zenlavex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public class FitsSystemWindowLayout extends ConstraintLayout {

    public FitsSystemWindowLayout(Context context) {
        super(context);
        setup();
    }

    public FitsSystemWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public FitsSystemWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Captured once in setup, before any insets arrive.
     */
    public Rect originalPadding;

    private boolean navBarCanMove() {
        return getResources().getConfiguration().smallestScreenWidthDp <= 600;
    }

    private void setup() {
        if (originalPadding == null) {
            originalPadding = new Rect(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom()
            );
        }
        updatePadding(new Rect());
    }

    /**
     * The left inset is never applied. For example, an original bottom of 8 plus a 48 px bar gives
     * 56 each time.
     */
    private void updatePadding(Rect insets) {
        setPadding(
                originalPadding.left,
                originalPadding.top + insets.top,
                originalPadding.right + insets.right,
                originalPadding.bottom + insets.bottom
        );
    }

    @Override
    public boolean fitSystemWindows(@NonNull Rect insets) {
        updatePadding(insets);

        // Returning false leaves the insets unconsumed.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        Rect myInsets = new Rect(
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
        );

        fitSystemWindows(myInsets);

        // Passed on unchanged so other views still receive them.
        return insets;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (navBarCanMove()) {
            setup();
        }
    }

}
