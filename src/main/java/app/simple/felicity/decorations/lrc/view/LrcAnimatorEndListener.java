/*
 * Animator end listener that writes the final value back into its view, so the last frame cannot
 * leave the value short of its target. The kind number picks the field: 0 sets a lyrics view's
 * blur interpolation, 1 its alignment fraction, and any other number a seekbar's smudge radius.
 */
package app.simple.felicity.decorations.lrc.view;

import android.view.View;

import app.simple.felicity.decorations.seekbars.FelicitySeekbar;

public final class LrcAnimatorEndListener extends android.animation.AnimatorListenerAdapter {

    private final int kind;
    private final View view;
    private final float value;

    public LrcAnimatorEndListener(View view, float value, int i) {
        // i: 0 -> blur interpolation, 1 -> alignment fraction, otherwise seekbar smudge radius
        this.kind = i;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        switch (this.kind) {
            case 0: {
                FelicityLrcView lrcView = (FelicityLrcView) this.view;
                lrcView.blurInterpolation = value;
                lrcView.blurMaskFilters.clear();
                lrcView.invalidate();
                break;
            }
            case 1: {
                FelicityLrcView lrcView = (FelicityLrcView) this.view;
                lrcView.alignmentFraction = value;
                lrcView.invalidate();
                break;
            }
            default: {
                // The casts follow the kind, so a lyrics view given any other kind fails with a
                // class cast error.
                FelicitySeekbar seekbar = (FelicitySeekbar) this.view;
                seekbar.currentSmudgeRadius = value;
                seekbar.setupSmudgeAndShadow();
                seekbar.invalidate();
                break;
            }
        }
    }
}
