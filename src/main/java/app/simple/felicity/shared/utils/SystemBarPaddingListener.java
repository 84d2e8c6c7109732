package app.simple.felicity.shared.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds the type 1 top inset when applyTopInset is set. Adds the type 2 left, right and bottom
 * insets when applyNavigationInsets is set. Both go on top of the base padding.
 */
public final /* synthetic */ class SystemBarPaddingListener implements OnApplyWindowInsetsListener {
    public final /* synthetic */ boolean applyTopInset;
    public final /* synthetic */ boolean applyNavigationInsets;
    public final /* synthetic */ int paddingLeft;
    public final /* synthetic */ int paddingTop;
    public final /* synthetic */ int paddingRight;
    public final /* synthetic */ int paddingBottom;

    public /* synthetic */ SystemBarPaddingListener(boolean applyTopInset, boolean applyNavigationInsets, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.applyTopInset = applyTopInset;
        this.applyNavigationInsets = applyNavigationInsets;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets;
        boolean navigation = this.applyNavigationInsets;

        insets = windowInsetsCompat.getInsets(1);
        Insets insets2 = windowInsetsCompat.getInsets(2);

        int appliedTop = this.applyTopInset ? insets.top : 0;
        int appliedBottom = navigation ? insets2.bottom : 0;
        int appliedLeft = navigation ? insets2.left : 0;
        int appliedRight = navigation ? insets2.right : 0;

        // The base values stay fixed, so repeated dispatches don't stack. Base bottom 8 with inset
        // 42 gives 50 each time.
        view.setPadding(
                this.paddingLeft + appliedLeft,
                this.paddingTop + appliedTop,
                this.paddingRight + appliedRight,
                this.paddingBottom + appliedBottom
        );

        // Returned unconsumed, so child views see the same insets.
        return windowInsetsCompat;
    }
}
