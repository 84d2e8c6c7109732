/*
 * Draws an on/off switch on a plain View: a pill-shaped track and a white thumb that slides from
 * left to right. The track colour blends from the theme's selected background to the accent. The
 * checked flag and the drawn position are separate: checked changes at once, while fraction
 * follows it either instantly or through a 200 ms ValueAnimator. setChecked and toggle call both
 * listeners, and setCheckedInternal changes the state without calling them. Colours are read from
 * ThemeManager on every draw, so any redraw uses the current theme.
 */
package app.simple.felicity.decorations.toggles;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import app.simple.felicity.theme.managers.ThemeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * An on/off switch drawn as a rounded track with a sliding thumb. It is a plain View (not a
 * TextView), written in Java so that Kotlin callers can use both {@code isChecked} as a property
 * and {@code setChecked(..)}.
 */
public class FelicitySwitch extends View implements Checkable {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean checked = false;
    /** 0 is off, 1 is on; animated between the two. */
    private float fraction = 0F;
    /**
     * The running animation, if any. A new change cancels it and starts from the current fraction,
     * so a second tap mid-slide reverses from where the thumb is.
     */
    private ValueAnimator animator;

    /**
     * There are two listener slots, so a caller can set one of each; both fire on every change,
     * the one taking the view first.
     */
    @Nullable
    private Function2<? super FelicitySwitch, ? super Boolean, Unit> viewListener;
    @Nullable
    private Function1<? super Boolean, Unit> listener;

    public FelicitySwitch(Context context) {
        this(context, null);
    }

    public FelicitySwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        // Every click goes through toggle, so a tap flips the state and calls the listeners.
        setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state with an animation and tells the listeners. */
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing, so the listeners are never called for a change
        // that did not happen.
        if (this.checked == checked) {
            return;
        }
        setCheckedInternal(checked, true);
        notifyListeners();
    }

    /** Sets the state without telling the listeners (for binding a stored value). */
    public void setCheckedInternal(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1F : 0F;
        // With animate false, or before the view is attached, the thumb jumps straight to the end
        // position, e.g. when a stored value is bound before the view is shown.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(200L);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void notifyListeners() {
        if (viewListener != null) {
            viewListener.invoke(this, checked);
        }
        if (listener != null) {
            listener.invoke(checked);
        }
    }

    public void setOnCheckedChangeListener(@Nullable Function2<? super FelicitySwitch, ? super Boolean, Unit> listener) {
        this.viewListener = listener;
    }

    public void setOnCheckedChangeListener(@Nullable Function1<? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted 48 by 28dp plus padding unless the parent's spec caps or
        // fixes it, e.g. at density 2 with no padding that is 96 by 56 px.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When padding leaves no room, nothing is drawn; this also keeps the thumb radius below
        // positive.
        if (right <= left || height <= 0) {
            return;
        }
        int accent = ThemeManager.getAccent().getPrimaryAccentColor();
        int off = ThemeManager.getTheme().getViewGroupTheme().getSelectedBackgroundColor();
        // fraction 0 gives the off colour and 1 the accent; values in between blend the two while
        // the thumb moves.
        trackPaint.setColor(ColorUtils.blendARGB(off, accent, fraction));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, height / 2F, height / 2F, trackPaint);

        // The thumb sits 15% of the track height in from each edge. On a 56px track the inset is
        // 8.4px and the radius is 19.6px, and the thumb's centre moves from startX to endX as
        // fraction goes from 0 to 1.
        float inset = height * 0.15F;
        float radius = height / 2F - inset;
        float startX = left + inset + radius;
        float endX = right - inset - radius;
        thumbPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(startX + (endX - startX) * fraction, top + height / 2F, radius, thumbPaint);
    }
}
