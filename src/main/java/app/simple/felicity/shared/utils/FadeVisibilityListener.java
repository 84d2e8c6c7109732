/*
 * Animator listener that switches a view's visibility around a fade. With mode 0 it hides the view
 * when the animation ends; with any other mode it shows the view when the animation starts, so a
 * fade-in is visible from its first frame.
 */
package app.simple.felicity.shared.utils;

import android.animation.Animator;
import android.view.View;

public final class FadeVisibilityListener implements Animator.AnimatorListener {
    // 0 hides the view once the animation ends, any other value shows it when the animation starts
    public final int mode;
    public final View view;

    public FadeVisibilityListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only mode 0 acts here, so a view that faded in is left as it is.
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Mode 0 leaves visibility alone at the start, so a view that is fading out stays on
        // screen until the end.
        switch (mode) {
            case 0:
                break;
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
