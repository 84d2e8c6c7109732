/*
 * Window-insets listener that pads a view from fixed base values and adds navigation bar insets
 * only in landscape. Each call recomputes from the stored base values, not from the view's current
 * padding, so repeated inset dispatches never stack.
 */
package app.simple.felicity.shared.utils;

import android.content.res.Configuration;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds the navigation bar insets to the base padding only in landscape. The top edge never gets an inset.
 */
public final class LandscapeNavigationPaddingListener implements OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public LandscapeNavigationPaddingListener(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());

        // Orientation is read on every dispatch, so after a rotation the next insets pass drops or
        // restores the side and bottom insets.
        boolean isLandscape = view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Example: a base right padding of 16 with a 48 px right navigation bar gives 64 in
        // landscape and stays 16 in portrait.
        int appliedLeft = isLandscape ? insets.left : 0;
        int appliedRight = isLandscape ? insets.right : 0;
        int appliedBottom = isLandscape ? insets.bottom : 0;

        view.setPadding(
                this.paddingLeft + appliedLeft,
                this.paddingTop,
                this.paddingRight + appliedRight,
                this.paddingBottom + appliedBottom
        );

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat;
    }
}
