/*
 * A RelativeLayout whose padding is its padding from creation plus the current system window
 * insets. Insets delivered as WindowInsets are turned into a Rect and handled like those given to
 * fitSystemWindows. Each update rebuilds the padding from the saved base. On a configuration
 * change with a smallest width of 600 dp or less, the padding falls back to the base until the
 * next insets arrive.
 */
package com.zenlavex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class FitsSystemWindowRelativeLayout extends RelativeLayout {

    public FitsSystemWindowRelativeLayout(Context context) {
        super(context);
        setup();
    }

    public FitsSystemWindowRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public FitsSystemWindowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public FitsSystemWindowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    /**
     * Set only the first time setup runs, so later resets keep the padding from creation as the
     * base.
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
        // An empty Rect restores exactly the saved padding.
        updatePadding(new Rect());
    }

    private void updatePadding(Rect insets) {
        // Adds the top, right and bottom insets but not the left; a 24 px status bar over a top
        // padding of 0 gives 24.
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

        // Returned unconsumed, so the same insets still travel to the children.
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
