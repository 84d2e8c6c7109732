/*
 * Window-insets listener that sets a view's padding to fixed base values plus status bar and
 * navigation bar insets, each turned on by its own constructor flag. Padding is rebuilt from the
 * base on every dispatch, so repeated calls do not accumulate. The insets are returned unconsumed,
 * so children still see them.
 */
package app.simple.felicity.shared.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds the status bar top inset when applyTopInset is set. Adds the navigation bar left, right and bottom
 * insets when applyNavigationInsets is set. Both go on top of the base padding.
 */
public final class SystemBarPaddingListener implements OnApplyWindowInsetsListener {
    public final boolean applyTopInset;
    public final boolean applyNavigationInsets;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public SystemBarPaddingListener(boolean applyTopInset, boolean applyNavigationInsets, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.applyTopInset = applyTopInset;
        this.applyNavigationInsets = applyNavigationInsets;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean navigation = this.applyNavigationInsets;

        Insets statusBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());

        // Only the top edge uses the status bar, and the navigation bar's top inset is never
        // applied.
        int appliedTop = this.applyTopInset ? statusBars.top : 0;
        // Example: a base bottom of 8 with a 40 px navigation bar gives 48 when
        // applyNavigationInsets is set and 8 otherwise. Left and right follow the same flag
        // together.
        int appliedBottom = navigation ? navigationBars.bottom : 0;
        int appliedLeft = navigation ? navigationBars.left : 0;
        int appliedRight = navigation ? navigationBars.right : 0;

        view.setPadding(
                this.paddingLeft + appliedLeft,
                this.paddingTop + appliedTop,
                this.paddingRight + appliedRight,
                this.paddingBottom + appliedBottom
        );

        return windowInsetsCompat;
    }
}
