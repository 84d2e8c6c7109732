package app.simple.felicity.shared.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds type 2 insets to the base padding only in landscape. The top edge never gets an inset.
 */
public final /* synthetic */ class LandscapeNavigationPaddingListener implements OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public /* synthetic */ LandscapeNavigationPaddingListener(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets;

        insets = windowInsetsCompat.getInsets(2);

        boolean isLandscape = view.getResources().getConfiguration().orientation == 2;
        int appliedLeft = isLandscape ? insets.left : 0;
        int appliedRight = isLandscape ? insets.right : 0;
        int appliedBottom = isLandscape ? insets.bottom : 0;

        // Built from the stored base values rather than the current padding, so repeated calls
        // don't stack. Base 16 plus inset 48 gives 64 in landscape and 16 again in portrait.
        view.setPadding(
                this.paddingLeft + appliedLeft,
                this.paddingTop,
                this.paddingRight + appliedRight,
                this.paddingBottom + appliedBottom
        );

        return windowInsetsCompat;
    }
}
