/*
 * Scrolling lyrics view that lays out each lyric line as a StaticLayout, stacks the lines
 * vertically and keeps the active line at the vertical centre. Playback time comes in through
 * updateTime or setPosition. These find the active line and word by scanning start times, start
 * colour crossfade animators, and spring scrollY toward getLineOffset of that line. Each frame,
 * onDraw reads the shared animation state (scrollY, the highlight fractions, the per-line curtain
 * maps, blurInterpolation, alignmentFraction), blurs and erases lines near the edges, and fills
 * normalLayoutCache, whose heights getLineOffset and findTappedLineIndex reuse. Touches reach a
 * GestureDetector for drag and fling with overscroll; afterwards the view snaps back into range
 * and resumes auto-scroll three seconds later. When the first entry has no timestamp (time -1),
 * the view is in static mode and scroll follows playback progress proportionally.
 */
package app.simple.felicity.decorations.lrc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.simple.felicity.R;
import app.simple.felicity.decorations.lrc.model.LrcData;
import app.simple.felicity.decorations.lrc.model.LrcEntry;
import app.simple.felicity.decorations.lrc.model.WordEntry;
import app.simple.felicity.decorations.ripple.FelicityRippleDrawable;
import app.simple.felicity.decorations.typeface.TypeFace;
import app.simple.felicity.preferences.AppearancePreferences;
import app.simple.felicity.theme.interfaces.ThemeChangedListener;
import app.simple.felicity.theme.managers.ThemeManager;
import app.simple.felicity.theme.models.Accent;
import app.simple.felicity.theme.models.Theme;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("RtlHardcoded")
public class FelicityLrcView extends View implements ThemeChangedListener {

    // Text alignment options
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_RIGHT = 3;

    // Text size configuration
    public float normalTextSize;

    // Spacing configuration
    public float lineSpacing;
    /**
     * Height in pixels of each edge band where lines are blurred and then erased by the gradients;
     * 140dp by default.
     */
    public float fadeLength;
    public float scrollMultiplier;
    public float maxOverscrollDistance;

    // Colors
    public int normalTextColor;
    public int currentTextColor;

    // Paint objects
    public final TextPaint normalPaint;
    public final TextPaint currentPaint;
    public final Paint fadePaint;

    // Gesture detection
    public final OverScroller scroller;
    public final GestureDetector gestureDetector;

    // Data
    public LrcData lrcData;
    /**
     * -1 means no data is loaded or playback is before the first timed line; findLineIndexByTime
     * returns -1 for times earlier than entry 0.
     */
    public int currentLineIndex = -1;

    // Word-sync lookup for current line (which word is active)
    public int currentWordIndex = -1;
    /**
     * Spanned layout for the active word-synced line; it is set to null whenever the active word
     * or line changes, so onDraw rebuilds it with the new colours.
     */
    public StaticLayout wordSyncCurrentLayout = null;
    public int wordSyncLayoutLineIndex = -1;

    // Cached StaticLayout pool
    public final HashMap<Integer, StaticLayout> normalLayoutCache = new HashMap<>();

    // Karaoke highlight animations
    public ValueAnimator highlightAnimator;
    public ValueAnimator dehighlightAnimator;
    /**
     * Colour mix for the active line, from 0 (normal colour) to 1 (current colour); driven by
     * highlightAnimator in updateTime.
     */
    public float highlightFraction = 0f;
    /**
     * The same mix for previousLineIndex, running from 1 down to 0, so the line just left fades
     * back to the normal colour.
     */
    public float dehighlightFraction = 0f;

    // Curtain animations
    public final HashMap<Integer, Float> curtainBlur = new HashMap<>();
    /**
     * The curtain maps are keyed by line index, and a missing key means no effect for that line;
     * this is why each curtain animator removes its key when it ends.
     */
    public final HashMap<Integer, Float> curtainScale = new HashMap<>();
    public final HashMap<Integer, Float> curtainAlpha = new HashMap<>();
    /**
     * Holds every curtain and fade animator that was started, so new data can cancel them before
     * the maps are reused.
     */
    public final ArrayList<Animator> curtainAnimators = new ArrayList<>();

    // Cached BlurMaskFilter pool
    public final HashMap<Float, BlurMaskFilter> blurMaskFilters = new HashMap<>();

    // Text alignment
    public int textAlignment = ALIGN_LEFT;
    /**
     * Horizontal position of single-line text within its free width: 0 left, 0.5 centre, 1 right;
     * setTextAlignment animates it between these values.
     */
    public float alignmentFraction = 0f;
    public ValueAnimator alignmentAnimator;

    // Fade effect
    public boolean enableFade = true;

    // Tracking new active lines
    public int previousLineIndex = -1;

    // Scroll position
    public float scrollY = 0f;
    /**
     * Set by drag and fling; while it is true, updateTime does not auto-scroll, until
     * autoScrollRunnable clears it.
     */
    public boolean isUserScrolling = false;
    public boolean isAutoScrollEnabled = true;
    /**
     * Starts true, so the first line change that updateTime sees does not scroll; updateTime
     * clears it after every line change.
     */
    public boolean isTapSeek = true;

    // Animators
    public SpringAnimation scrollSpringAnimation;
    public FlingAnimation flingAnimation;
    /**
     * Drives blurInterpolation toward 1 while a finger is down and back to 0 on release.
     */
    public ValueAnimator blurAnimator;

    // Interpolation
    public float blurInterpolation = 0f;

    // Parent recycler view dismiss
    public boolean parentDismissEnabled = false;

    // Static mode support
    public long durationMs = 0;

    // Duration for static mode progress tracking
    public void setDuration(long durationMs) {
        // Static mode divides playback time by this value; zero or less leaves the scroll
        // untouched.
        this.durationMs = durationMs;
    }

    /**
     * Posted 3 s after a drag ends or a fling starts. It ends the user-scroll state and springs
     * back to the active line. It does nothing more in static mode, where currentLineIndex stays
     * -1.
     */
    public final Runnable autoScrollRunnable = () -> {
        isUserScrolling = false;
        if (isAutoScrollEnabled && currentLineIndex >= 0) {
            int lyricIndex = currentLineIndex;
            if (lyricIndex >= 0 && lrcData != null && lyricIndex < lrcData.entries.size()) {
                float targetOffset = getLineOffset(lyricIndex);
                animateScroll(scrollY, targetOffset);
            }
        }
    };

    /**
     * Set the alignment of text within each line
     *
     * @param alignment ALIGN_LEFT, ALIGN_CENTER, or ALIGN_RIGHT
     * @param animated  whether the change is animated
     */
    public void setTextAlignment(int alignment, boolean animated) {
        // An unchanged alignment returns early, so the cached layouts are kept.
        if (textAlignment == alignment) return;
        textAlignment = alignment;
        normalLayoutCache.clear(); // layouts are alignment-specific
        // The word-sync layout is also built with the alignment, so it must be rebuilt too.
        wordSyncCurrentLayout = null;
        wordSyncLayoutLineIndex = -1;
        if (animated) {
            float targetFraction = FelicityLrcView.alignmentFractionFor(alignment);
            // Cancelling stops the old animator from writing alignmentFraction at the same time as
            // the new one.
            if (alignmentAnimator != null && alignmentAnimator.isRunning()) {
                alignmentAnimator.cancel();
            }
            alignmentAnimator = ValueAnimator.ofFloat(alignmentFraction, targetFraction);
            alignmentAnimator.setDuration(350);
            alignmentAnimator.setInterpolator(new DecelerateInterpolator());
            alignmentAnimator.addUpdateListener(animation -> {
                alignmentFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            // End listener kind 1 writes the exact target fraction, so the last frame cannot leave
            // it slightly off.
            alignmentAnimator.addListener(new LrcAnimatorEndListener(this, targetFraction, 1));
            alignmentAnimator.start();
        } else {
            alignmentFraction = FelicityLrcView.alignmentFractionFor(alignment);
        }
        // Both paints stay left-aligned; horizontal placement comes from the translate in onDraw.
        normalPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        currentPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        invalidate();
    }

    public FelicityLrcView(Context context) {
        this(context, null);
    }

    public FelicityLrcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are 22sp text, a 16dp line gap, a 140dp edge fade and 250dp of overscroll. XML
     * attributes can override the text size and both colours, and outside the layout editor the
     * theme colours then replace those colours again.
     */
    public FelicityLrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Initialize defaults
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                22, context.getResources().getDisplayMetrics());
        lineSpacing = dp2px(context, 16);
        fadeLength = dp2px(context, 140);
        scrollMultiplier = 1.0f;
        maxOverscrollDistance = dp2px(context, 250);
        normalTextColor = Color.GRAY;
        currentTextColor = Color.WHITE;
        alignmentFraction = FelicityLrcView.alignmentFractionFor(textAlignment);

        // Load custom attributes
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FelicityLrcView);
            try {
                normalTextSize = typedArray.getDimension(R.styleable.FelicityLrcView_normalTextSize,
                        normalTextSize);
                normalTextColor = typedArray.getColor(R.styleable.FelicityLrcView_normalTextColor,
                        normalTextColor);
                currentTextColor = typedArray.getColor(R.styleable.FelicityLrcView_currentTextColor,
                        currentTextColor);
            } finally {
                typedArray.recycle();
            }
        }

        // Initialize paints
        normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setColor(normalTextColor);
        // The app typeface loader is skipped in the layout editor preview.
        if (!isInEditMode()) {
            normalPaint.setTypeface(TypeFace.getTypeFaceForStyle(app.simple.felicity.decorations.typeface.TypefaceStyle.BLACK, context));
        }

        currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setTextSize(normalTextSize);
        currentPaint.setColor(currentTextColor);
        if (!isInEditMode()) {
            currentPaint.setTypeface(TypeFace.getTypeFaceForStyle(app.simple.felicity.decorations.typeface.TypefaceStyle.BLACK, context));
        }

        fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT removes destination pixels in proportion to the source alpha, so the gradient
        // rectangles drawn at the end of onDraw erase the lyrics layer toward the edges.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Text will be drawn left-aligned from x=0, alignment is handled by calculating moveX
        normalPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        currentPaint.setTextAlign(android.graphics.Paint.Align.LEFT);

        // Initialize scroller and gesture detector
        scroller = new OverScroller(context, new DecelerateInterpolator());
        // onTouchEvent passes every event to GestureListener, which handles drag and fling.
        gestureDetector = new GestureDetector(context, new GestureListener());

        // Initialize ripple drawable
        if (!isInEditMode()) {
            // The ripple corner radius comes from the appearance preference key
            // view_corner_radius, 20 when unset. Setting the callback lets the drawable request
            // redraws through invalidateDrawable.
            rippleDrawable = new FelicityRippleDrawable(ThemeManager.getAccent().getPrimaryAccentColor());
            SharedPreferences appearancePrefs = AppearancePreferences.getInstance().getSharedPreferences();
            rippleDrawable.setCornerRadius(appearancePrefs.getFloat("view_corner_radius", 20f));
            rippleDrawable.setCallback(this);

            // Get the theme color
            int textColor = ThemeManager.getTheme().getTextViewTheme().getTertiaryTextColor();
            int accentColor = ThemeManager.getAccent().getPrimaryAccentColor();
            // Lines use the theme's tertiary text colour and the active line uses the accent
            // colour; onThemeChanged and onAccentChanged keep both current.
            setNormalTextColor(textColor);
            setCurrentTextColor(accentColor);
            rippleDrawable.setRippleColor(accentColor);
        }
    }

    /**
     * Starts line index hidden, blurred by 30 and scaled to 1.2, then, after delayMs, runs three
     * 450 ms animators toward alpha 1, blur 0 and scale 1.
     */
    public void animateCurtainLine(int index, long delayMs) {
        curtainAlpha.put(index, 0f);
        curtainBlur.put(index, 30f);
        curtainScale.put(index, 1.2f);

        ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeIn.setDuration(450);
        fadeIn.setStartDelay(delayMs);
        fadeIn.setInterpolator(new DecelerateInterpolator(1.5f));
        fadeIn.addUpdateListener(animation -> {
            curtainAlpha.put(index, (Float) animation.getAnimatedValue());
            invalidate();
        });
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the key rather than storing 1 lets onDraw skip the alpha change for
                // this line.
                curtainAlpha.remove(index);
                invalidate();
            }
        });

        ValueAnimator blurOut = ValueAnimator.ofFloat(30f, 0f);
        blurOut.setDuration(450);
        blurOut.setStartDelay(delayMs);
        blurOut.setInterpolator(new DecelerateInterpolator(1.5f));
        blurOut.addUpdateListener(animation -> {
            curtainBlur.put(index, (Float) animation.getAnimatedValue());
            invalidate();
        });
        blurOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                curtainBlur.remove(index);
                invalidate();
            }
        });

        ValueAnimator scaleOut = ValueAnimator.ofFloat(1.2f, 1f);
        scaleOut.setDuration(450);
        scaleOut.setStartDelay(delayMs);
        scaleOut.setInterpolator(new DecelerateInterpolator(1.5f));
        scaleOut.addUpdateListener(animation -> {
            curtainScale.put(index, (Float) animation.getAnimatedValue());
            invalidate();
        });
        scaleOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                curtainScale.remove(index);
                invalidate();
            }
        });

        // Registered so that setLrcData and triggerFadeInAnimation can cancel them.
        curtainAnimators.add(fadeIn);
        curtainAnimators.add(blurOut);
        curtainAnimators.add(scaleOut);

        fadeIn.start();
        blurOut.start();
        scaleOut.start();
    }

    /**
     * Set LRC data for display
     */
    public void setLrcData(LrcData lyricsData, long tracker) {
        // Captured before the data is replaced: a change from empty to filled gets the cascading
        // curtain, and a replacement of existing lines gets the shorter fade.
        boolean dataWasEmpty = lrcData == null || lrcData.entries.isEmpty();
        this.lrcData = lyricsData;
        this.currentLineIndex = -1;
        this.previousLineIndex = -1;
        this.scrollY = 0f;

        // Cached layouts and blur filters belong to the old lines, so they are dropped.
        normalLayoutCache.clear();
        blurMaskFilters.clear();
        currentWordIndex = -1; // Word-sync karaoke
        wordSyncCurrentLayout = null;
        wordSyncLayoutLineIndex = -1;

        // Cancel any running curtain animations
        for (Animator a : curtainAnimators) {
            // Cancelled animators still call onAnimationEnd, which removes map keys, so the maps
            // are cleared only after all cancels.
            if (a != null && a.isStarted()) a.cancel();
        }
        curtainAnimators.clear();
        curtainBlur.clear();
        curtainScale.clear();
        curtainAlpha.clear();

        // Null or empty data skips the animation and only redraws, which shows emptyText.
        boolean shouldAnimate = (lyricsData != null) && !lyricsData.entries.isEmpty();

        if (shouldAnimate) {
            // Hide all lines initially to prevent pop
            for (int i = 0; i < lyricsData.entries.size(); i++) {
                curtainAlpha.put(i, 0f);
            }

            float progress = 0f;
            // Position scroll to the correct line immediately (before the post runs)
            if (!isStaticMode()) {
                // Uses the new data's offset. The scroll to this line happens in the post below,
                // after layouts may have been cached.
                currentLineIndex = findLineIndexByTime(tracker + lrcData.getOffset());
            } else {
                // Static mode: position scroll proportionally
                if (durationMs > 0) {
                    float maxScroll = getMaxScrollY();
                    if (maxScroll > 0) {
                        // Example: tracker 30000 with durationMs 120000 gives progress 0.25, so
                        // scrollY is a quarter of the maximum.
                        progress = Math.max(0, Math.min(1, (float) tracker / durationMs));
                        scrollY = maxScroll * progress;
                    }
                }
            }
            invalidate();

            final boolean finalDataWasEmpty = dataWasEmpty;
            // In static mode with a duration, this is the line nearest the progress, e.g. progress
            // 0.5 over 11 lines gives 5; otherwise it is the line found above.
            final int finalLineIndex = isStaticMode() && lyricsData.entries.size() > 0 && durationMs > 0
                    ? Math.round(progress * (lyricsData.entries.size() - 1))
                    : currentLineIndex;
            // The lambda reads lrcData again when it runs, so newer data assigned in the meantime
            // is what it acts on.
            post(() -> {
                // Center the active line once the layouts are measured
                if (!isStaticMode() && finalLineIndex >= 0 && lrcData != null
                        && finalLineIndex < lrcData.entries.size()) {
                    scrollY = getLineOffset(finalLineIndex);
                    invalidate();
                }
                if (finalDataWasEmpty) {
                    // Cascading for first load
                    if (lrcData != null && !lrcData.entries.isEmpty()) {
                        // Cancel any existing animators
                        for (Animator a : curtainAnimators) {
                            if (a != null && a.isRunning()) a.cancel();
                        }
                        curtainAnimators.clear();
                        for (int i = 0; i < lrcData.entries.size(); i++) {
                            animateCurtainLine(i, (long) i * 40);
                        }
                    }
                } else {
                    triggerFadeInAnimation();
                }
            });
            return;
        }

        invalidate();
    }

    public void setLrcData(LrcData lrcData) {
        // Track if this is the first load
        boolean wasEmpty = (this.lrcData == null || this.lrcData.entries.isEmpty());

        this.lrcData = lrcData;
        this.currentLineIndex = -1;
        this.scrollY = 0f;
        normalLayoutCache.clear();
        blurMaskFilters.clear();
        currentWordIndex = -1; // Word-sync karaoke
        wordSyncCurrentLayout = null;
        wordSyncLayoutLineIndex = -1;

        // Cancel any running curtain animations
        for (Animator a : curtainAnimators) {
            if (a != null && a.isRunning()) a.cancel();
        }
        curtainAnimators.clear();
        curtainBlur.clear();
        curtainScale.clear();
        curtainAlpha.clear();

        boolean shouldAnimate = (lrcData != null) && !lrcData.entries.isEmpty();

        if (shouldAnimate) {
            // Hide all lines initially to prevent pop
            for (int i = 0; i < lrcData.entries.size(); i++) {
                curtainAlpha.put(i, 0f);
            }
        }

        invalidate();

        if (shouldAnimate) {
            // Use cascading for first load, simple fade for subsequent loads
            final boolean finalWasEmpty = wasEmpty;
            if (finalWasEmpty) {
                // Checks the current data again, since it may have been replaced before the post
                // runs.
                post(() -> {
                    // Cascading animation for first load
                    if (this.lrcData != null && !this.lrcData.entries.isEmpty()) {
                        // Cancel any existing animators
                        for (Animator a : curtainAnimators) {
                            if (a != null && a.isRunning()) a.cancel();
                        }
                        curtainAnimators.clear();
                        for (int i = 0; i < this.lrcData.entries.size(); i++) {
                            animateCurtainLine(i, (long) i * 40);
                        }
                    }
                });
            } else {
                // Simple fade for subsequent loads
                post(this::triggerFadeInAnimation);
            }
        }
    }

    /**
     * Update current playback position.
     * Finds the current line + word based on timestamp.
     */
    public void setPosition(long tracker) {
        // With no lines there is nothing to seek.
        if (lrcData == null || lrcData.entries.isEmpty()) return;

        // Static mode: just scroll proportionally, no auto-tracking
        if (isStaticMode()) {
            if (durationMs > 0) {
                float maxScroll = getMaxScrollY();
                if (maxScroll > 0) {
                    float progress = Math.max(0, Math.min(1, (float) tracker / durationMs));
                    scrollY = maxScroll * progress;
                    invalidate();
                }
            }
            return;
        }

        // The data's offset shifts every timestamp; adding it to the player time moves the lyrics
        // relative to the audio.
        long adjustedTime = tracker + lrcData.getOffset();
        int newLineIndex = findLineIndexByTime(adjustedTime);

        // Track the previous line for the de-highlight animation
        if (newLineIndex != currentLineIndex) {
            // Only a real change moves previousLineIndex, so repeated calls on the same line keep
            // the crossfade target.
            previousLineIndex = currentLineIndex;
            currentLineIndex = newLineIndex;
        }

        invalidate();

        // Update word index for current line (only if word data exists)
        if (currentLineIndex >= 0 && currentLineIndex < lrcData.entries.size()) {
            LrcEntry entry = lrcData.entries.get(currentLineIndex);
            if (entry.hasWordSync()) {
                // Picks the last word whose start is at or before the time, which assumes words
                // are in start order. Example: starts 1000, 1400, 2000 and time 1500 give 1. A
                // time before 1000 gives -1, which leaves every word in the normal colour.
                int wordIdx = -1;
                for (int i = 0; i < entry.words.size(); i++) {
                    if (adjustedTime >= entry.words.get(i).startMs) {
                        wordIdx = i;
                    } else {
                        break;
                    }
                }
                currentWordIndex = wordIdx;
                wordSyncCurrentLayout = null; // force rebuild
                wordSyncLayoutLineIndex = -1;
            }
        }

        final int finalLineIndex = currentLineIndex;
        // Unlike updateTime, a seek always springs to the line, without checking isUserScrolling
        // or isAutoScrollEnabled.
        post(() -> {
            // Scroll to the new active line
            if (finalLineIndex >= 0 && lrcData != null && finalLineIndex < lrcData.entries.size()) {
                animateScroll(scrollY, getLineOffset(finalLineIndex));
            }
        });
    }

    /**
     * Called on each playback tick; moves the line highlight, the word highlight and auto-scroll
     * forward as time passes.
     */
    public void updateTime(long timeMillis) {
        if (lrcData == null || lrcData.entries.isEmpty()) return;

        // Static mode: auto-scroll proportionally if user isn't scrolling
        if (isStaticMode()) {
            if (!isUserScrolling && isAutoScrollEnabled && durationMs > 0) {
                float maxScroll = getMaxScrollY();
                if (maxScroll > 0) {
                    float progress = Math.max(0, Math.min(1, (float) timeMillis / durationMs));
                    float targetScroll = maxScroll * progress;
                    // Smooth scroll to target position if significantly different
                    if (Math.abs(targetScroll - scrollY) > 1f) {
                        animateScroll(scrollY, targetScroll);
                    }
                }
            }
            return;
        }

        long adjustedTime = timeMillis + lrcData.getOffset();
        int newIndex = findLineIndexByTime(adjustedTime);

        if (newIndex != currentLineIndex) {
            previousLineIndex = currentLineIndex;
            currentLineIndex = newIndex;
            currentWordIndex = -1; // Reset word-sync
            wordSyncCurrentLayout = null;
            wordSyncLayoutLineIndex = -1;

            // De-highlight previous + highlight current in parallel
            if (highlightAnimator != null && highlightAnimator.isRunning()) {
                highlightAnimator.cancel();
            }
            // Both fractions are reset before their animators start, so the first frame draws from
            // the start colour and not from the last value of a cancelled animator.
            highlightFraction = 0f;
            highlightAnimator = ValueAnimator.ofFloat(0f, 1f);
            highlightAnimator.setDuration(350);
            highlightAnimator.setInterpolator(new DecelerateInterpolator());
            highlightAnimator.addUpdateListener(animation -> {
                highlightFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            highlightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snap to exact final value
                    highlightFraction = 1f;
                    invalidate();
                }
            });
            highlightAnimator.start();

            // De-highlight previous line
            if (dehighlightAnimator != null && dehighlightAnimator.isRunning()) {
                dehighlightAnimator.cancel();
            }
            dehighlightFraction = 1f;
            dehighlightAnimator = ValueAnimator.ofFloat(1f, 0f);
            dehighlightAnimator.setDuration(250);
            dehighlightAnimator.setInterpolator(new DecelerateInterpolator());
            dehighlightAnimator.addUpdateListener(animation -> {
                dehighlightFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            dehighlightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dehighlightFraction = 0f;
                    invalidate();
                }
            });
            dehighlightAnimator.start();

            // The scroll is skipped while a drag or fling is active; autoScrollRunnable catches up
            // later.
            if (!isUserScrolling && isAutoScrollEnabled && !isTapSeek) {
                int lyricIndex = currentLineIndex;
                if (lyricIndex >= 0 && lrcData != null && lyricIndex < lrcData.entries.size()) {
                    float targetOffset = getLineOffset(lyricIndex);
                    animateScroll(scrollY, targetOffset);
                }
            }
            isTapSeek = false;
            invalidate();
        }

        // Word-sync: check if current word changed
        if (!isStaticMode() && currentLineIndex >= 0 && currentLineIndex < lrcData.entries.size()) {
            LrcEntry entry = lrcData.entries.get(currentLineIndex);
            if (entry.hasWordSync()) {
                int wordIdx = -1;
                for (int i = 0; i < entry.words.size(); i++) {
                    if (adjustedTime >= entry.words.get(i).startMs) {
                        wordIdx = i;
                    } else {
                        break;
                    }
                }
                if (wordIdx != currentWordIndex) {
                    currentWordIndex = wordIdx;
                    wordSyncCurrentLayout = null; // Rebuild layout
                    wordSyncLayoutLineIndex = -1;
                    invalidate();
                }
            }
        }
    }

    /**
     * Triggers fade-in animation for all lines
     */
    public void triggerFadeInAnimation() {
        if (lrcData == null || lrcData.entries.isEmpty()) return;

        // Cancel any existing animators
        for (Animator a : curtainAnimators) {
            if (a != null && a.isRunning()) a.cancel();
        }
        curtainAnimators.clear();

        // Set all lines to invisible initially
        final int size = lrcData.entries.size();
        for (int i = 0; i < size; i++) {
            curtainAlpha.put(i, 0f);
        }

        // Animate all lines together with fade-in
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.setInterpolator(new DecelerateInterpolator(1.5f));
        // Each frame writes the same alpha into every line's key, so all lines fade in as one over
        // 300 ms.
        fadeIn.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            for (int i = 0; i < size; i++) {
                curtainAlpha.put(i, value);
            }
            invalidate();
        });
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing all keys at the end leaves every line at full alpha.
                curtainAlpha.clear();
                invalidate();
            }
        });

        curtainAnimators.add(fadeIn);
        fadeIn.start();
    }

    /**
     * Linear scan that assumes entries are sorted by time; returns the last entry that starts at
     * or before the time. Example: starts 0, 5000, 9000 with time 6000 give 1; time -10 gives -1.
     */
    public int findLineIndexByTime(long timeMillis) {
        if (lrcData == null || lrcData.entries.isEmpty()) return -1;

        int index = -1;
        for (int i = 0; i < lrcData.entries.size(); i++) {
            if (timeMillis >= lrcData.entries.get(i).timeInMillis) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    public float getLineOffset(int lineIndex) {
        // Use measured heights from cache when available, fall back to normalTextSize
        float offset = 0;
        for (int i = 0; i < lineIndex; i++) {
            StaticLayout layout = normalLayoutCache.get(i);
            float h = layout != null ? layout.getHeight() : normalTextSize;
            offset += h + lineSpacing;
        }
        // Center of the target line
        StaticLayout targetLayout = normalLayoutCache.get(lineIndex);
        float targetHeight = targetLayout != null ? targetLayout.getHeight() : normalTextSize;
        offset += targetHeight / 2f;
        return offset;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the registration in onAttachedToWindow, so a detached view no longer receives
        // theme callbacks.
        if (!isInEditMode()) {
            ThemeManager.listeners.remove(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            ThemeManager.listeners.add(this);
        }
    }

    /**
     * Replaces any running spring or fling with a new spring from startValue to targetValue;
     * stiffness 80 with no bounce gives a slow glide.
     */
    public void animateScroll(float startValue, float targetValue) {
        if (scrollSpringAnimation != null && scrollSpringAnimation.isRunning()) {
            scrollSpringAnimation.cancel();
        }
        if (flingAnimation != null && flingAnimation.isRunning()) {
            flingAnimation.cancel();
        }

        // Each animation gets a fresh holder seeded with the start value; the update listener
        // copies the holder's value into scrollY.
        FloatValueHolder holder = new FloatValueHolder();
        holder.value = startValue;
        scrollSpringAnimation = new SpringAnimation(holder, holder.property);

        SpringForce springForce = new SpringForce(targetValue);
        springForce.setStiffness(80f);
        springForce.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        scrollSpringAnimation.setSpring(springForce);

        scrollSpringAnimation.addUpdateListener((animation, value, velocity) -> {
            scrollY = value;
            invalidate();
        });

        scrollSpringAnimation.addEndListener((animation, canceled, value, velocity) -> {
            if (!canceled) {
                // On a normal end, scrollY snaps exactly to the target; a cancelled spring leaves
                // scrollY for the replacing animation to take over.
                scrollY = targetValue;
                invalidate();
            }
        });

        scrollSpringAnimation.start();
    }

    @Override
    public void computeScroll() {
        // Copies the OverScroller position into scrollY while it is still moving.
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
        }
    }

    /**
     * Draws either the centred empty text or every visible line around scrollY, applying per-line
     * layout, blur, ripple, alignment offset, curtain scale, highlight colour and alpha, then
     * erases the top and bottom edges.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (lrcData == null || lrcData.entries.isEmpty()) {
            // Centre alignment is used only to draw emptyText; shifting y by half of descent plus
            // ascent centres the glyphs vertically. It is reset to LEFT because the line layouts
            // rely on it.
            normalPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            float x = getWidth() / 2f;
            float y = getHeight() / 2f - ((normalPaint.descent() + normalPaint.ascent()) / 2f);
            canvas.drawText(emptyText, x, y, normalPaint);
            normalPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            return;
        }

        float startY = getHeight() / 2f - scrollY;
        int lineCount = lrcData.entries.size();

        int layerId = -1;
        if (enableFade) {
            // The offscreen layer lets the DST_OUT gradients at the end erase only the lyrics and
            // not what lies beneath the view.
            layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        }

        canvas.save();
        // Clipping to the padded width keeps text and ripple out of the padding.
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());

        for (int i = 0; i < lineCount; i++) {
            LrcEntry entry = lrcData.entries.get(i);
            String lineText = entry.text;
            float lineY = startY + getLineOffset(i);

            // Build / update StaticLayout for this line (may be word-sync or normal)
            StaticLayout currentLayout;

            // Only the active line of timed data that has word timings gets the spanned layout;
            // every other line uses the plain cache.
            if (!isStaticMode() && i == currentLineIndex && entry.hasWordSync()) {
                // Word-sync karaoke: build layout with colored spans
                // Rebuild if word index changed or line changed
                if (wordSyncCurrentLayout == null || wordSyncLayoutLineIndex != i) {
                    java.util.List<WordEntry> words = entry.words;
                    String fullText = entry.text;
                    android.text.SpannableString spannable = new android.text.SpannableString(fullText);
                    int charPos = 0;
                    // The spans assume the line text is the word texts joined in order. charPos
                    // walks through the text and end is clamped to the text length. Words up to
                    // currentWordIndex get the current colour.
                    for (int w = 0; w < words.size(); w++) {
                        WordEntry we = words.get(w);
                        int wordLen = we.text.length();
                        int end = Math.min(charPos + wordLen, fullText.length());
                        if (charPos < end) {
                            int color = (w <= currentWordIndex) ? currentTextColor : normalTextColor;
                            spannable.setSpan(
                                    new android.text.style.ForegroundColorSpan(color),
                                    charPos, end,
                                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                        charPos += we.text.length();
                        if (charPos >= fullText.length()) break;
                    }
                    int capViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    // StaticLayout needs a positive width, and the view width can be 0 before
                    // layout.
                    if (capViewWidth <= 0) capViewWidth = 1;
                    // True when the text is wider than the available width. Such text wraps and
                    // aligns itself inside the layout; text that fits stays on one line and is
                    // placed by moveX below.
                    boolean singleLineWS = normalPaint.measureText(fullText) > capViewWidth;
                    android.text.Layout.Alignment wsAlignment = switch (textAlignment) {
                        case ALIGN_CENTER -> android.text.Layout.Alignment.ALIGN_CENTER;
                        case ALIGN_RIGHT -> android.text.Layout.Alignment.ALIGN_OPPOSITE;
                        default -> android.text.Layout.Alignment.ALIGN_NORMAL;
                    };
                    if (!singleLineWS) {
                        wordSyncCurrentLayout = StaticLayout.Builder.obtain(spannable, 0, spannable.length(),
                                        normalPaint, capViewWidth)
                                .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(0, 1)
                                .setIncludePad(false)
                                .setMaxLines(1)
                                .build();
                    } else {
                        wordSyncCurrentLayout = StaticLayout.Builder.obtain(spannable, 0, spannable.length(),
                                        normalPaint, capViewWidth)
                                .setAlignment(wsAlignment)
                                .setLineSpacing(0, 1)
                                .setIncludePad(false)
                                .build();
                    }
                    wordSyncLayoutLineIndex = i;
                    // Also caches an unspanned layout of the same text and shape, so getLineOffset
                    // and hit-testing know this line's height.
                    if (!normalLayoutCache.containsKey(i)) {
                        normalLayoutCache.put(i, StaticLayout.Builder.obtain(fullText, 0, fullText.length(),
                                        normalPaint, capViewWidth)
                                .setAlignment(singleLineWS ? wsAlignment : android.text.Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(0, 1)
                                .setIncludePad(false)
                                .setMaxLines(singleLineWS ? Integer.MAX_VALUE : 1)
                                .build());
                    }
                }
                currentLayout = wordSyncCurrentLayout;
            } else {
                // Normal mode: use cached StaticLayout
                int normalViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                android.text.Layout.Alignment alignment = switch (textAlignment) {
                    case ALIGN_CENTER -> android.text.Layout.Alignment.ALIGN_CENTER;
                    case ALIGN_RIGHT -> android.text.Layout.Alignment.ALIGN_OPPOSITE;
                    default -> android.text.Layout.Alignment.ALIGN_NORMAL;
                };

                currentLayout = normalLayoutCache.get(i);
                if (currentLayout == null) {
                    // Same rule as the word-sync path: overflowing text wraps with the chosen
                    // alignment, and fitting text gets one left-aligned line.
                    boolean isSingleLine = normalPaint.measureText(lineText) > normalViewWidth;
                    if (!isSingleLine) {
                        currentLayout = StaticLayout.Builder.obtain(lineText, 0, lineText.length(),
                                        normalPaint, normalViewWidth)
                                .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(0, 1)
                                .setIncludePad(false)
                                .setMaxLines(1)
                                .build();
                    } else {
                        currentLayout = StaticLayout.Builder.obtain(lineText, 0, lineText.length(),
                                        normalPaint, normalViewWidth)
                                .setAlignment(alignment)
                                .setLineSpacing(0, 1)
                                .setIncludePad(false)
                                .build();
                    }
                    normalLayoutCache.put(i, currentLayout);
                }
            }

            // Get layout height for accurate culling
            float layoutHeight = currentLayout.getHeight();

            // Culling: skip lines completely outside visible area
            if (lineY < -layoutHeight || lineY > getHeight() + layoutHeight) {
                continue;
            }

            // Get curtain blur for this line
            Float currentBlur = curtainBlur.get(i);

            // Fade effect - BlurMaskFilter on paint for lines near the edges, filter objects are cached
            boolean useBlur;
            if (enableFade) {
                float fraction = 1f;
                // fraction falls linearly from 1 at fadeLength to 0 at the edge. Example:
                // fadeLength 140 and lineY 70 give 0.5, so the blur is (1 - 0.5) * 15 = 7.5,
                // reduced further by blurInterpolation while the view is touched.
                if (lineY < fadeLength) {
                    fraction = lineY / fadeLength;
                } else if (lineY > getHeight() - fadeLength) {
                    fraction = (getHeight() - lineY) / fadeLength;
                }

                float desiredBlur = fraction < 1f ? (1f - fraction) * 15f : 0f;
                desiredBlur = desiredBlur * (1f - blurInterpolation);
                if (currentBlur != null) {
                    // A curtain blur that is still running wins when it is stronger.
                    desiredBlur = Math.max(desiredBlur, currentBlur);
                }

                useBlur = desiredBlur > 0.5f;
                if (useBlur) {
                    // The radius is rounded to half pixels so the cache holds few filters: 7.3
                    // becomes 7.5.
                    float quantized = Math.round(desiredBlur * 2) / 2f;
                    BlurMaskFilter filter = blurMaskFilters.get(quantized);
                    if (filter == null) {
                        filter = new BlurMaskFilter(quantized, BlurMaskFilter.Blur.NORMAL);
                        blurMaskFilters.put(quantized, filter);
                    }
                    normalPaint.setMaskFilter(filter);
                } else {
                    normalPaint.setMaskFilter(null);
                }
            } else {
                useBlur = currentBlur != null && currentBlur > 0.5f;
                if (useBlur) {
                    float quantized = Math.round(currentBlur * 2) / 2f;
                    BlurMaskFilter filter = blurMaskFilters.get(quantized);
                    if (filter == null) {
                        filter = new BlurMaskFilter(quantized, BlurMaskFilter.Blur.NORMAL);
                        blurMaskFilters.put(quantized, filter);
                    }
                    normalPaint.setMaskFilter(filter);
                } else {
                    normalPaint.setMaskFilter(null);
                }
            }

            // Draw ripple for tapped line - BEFORE text so text on top
            if (i == tappedLineIndex && rippleDrawable != null) {
                // The ripple box spans the padded width and the line's height around its centre.
                float rippleTop = lineY - (layoutHeight / 2f);
                int viewLeft = getPaddingLeft();
                int viewRight = getWidth() - getPaddingRight();
                rippleDrawable.setBounds(viewLeft, (int) rippleTop,
                        viewRight - viewLeft + viewLeft, (int) (rippleTop + layoutHeight));
                rippleDrawable.draw(canvas);
            }

            canvas.save();
            // Apply alignment offset to move the layout
            int viewWidthForMove = getWidth() - getPaddingLeft() - getPaddingRight();
            float moveX;
            // Wrapped text is already aligned by the layout itself.
            if (currentLayout.getLineCount() > 1) {
                // Multi-line text - alignment is handled by the layout itself, start at the left padding
                moveX = getPaddingLeft();
            } else {
                // Single-line text - Canvas-level translate
                String text = currentLayout.getText().toString();
                float textWidth = normalPaint.measureText(text);
                // Free horizontal space, of which alignmentFraction shifts the line. Example:
                // 1000px width and 600px text give 400, so centre (0.5) moves the line by 200.
                float maxExtra = viewWidthForMove - Math.min(textWidth, viewWidthForMove);
                // Direction is decided by the first strong character; for RTL text the shift is
                // subtracted instead of added.
                boolean isRtl = TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, 0, text.length());

                if (isRtl) {
                    moveX = getPaddingLeft() - (alignmentFraction * maxExtra);
                } else {
                    moveX = getPaddingLeft() + (alignmentFraction * maxExtra);
                }
            }
            float fadeCenterY = currentLayout.getHeight() / 2f;

            // Moves the layout's top so that its vertical centre sits at lineY.
            canvas.translate(moveX, lineY - fadeCenterY);

            // Curtain scale animation
            Float scale = curtainScale.get(i);
            if (scale != null && Math.abs(scale - 1f) > 0.001f) {
                float centerX = currentLayout.getWidth() / 2f;
                // Scaling around the layout centre keeps the curtain zoom in place.
                canvas.scale(scale, scale, centerX, fadeCenterY);
            }

            // Highlight the active lyric line and crossfade out the previous one
            boolean shouldHighlight = !isStaticMode()
                    && i == currentLineIndex
                    && lineText != null
                    && !lineText.trim().isEmpty();
            boolean shouldFadeOut = !isStaticMode()
                    && i == previousLineIndex
                    && lineText != null
                    && !lineText.trim().isEmpty()
                    && dehighlightFraction > 0f;

            // Karaoke color set
            int originalColor = normalPaint.getColor();
            // normalPaint is shared by every line, so its colour and alpha are restored after this
            // line is drawn.
            if (shouldHighlight) {
                int blended = blendColors(normalTextColor, highlightFraction, currentTextColor);
                normalPaint.setColor(blended);
            } else if (shouldFadeOut) {
                int blended = blendColors(normalTextColor, dehighlightFraction, currentTextColor);
                normalPaint.setColor(blended);
            }

            // Apply curtain alpha as alpha modifier on the color
            Float alpha = curtainAlpha.get(i);
            int originalAlpha = normalPaint.getAlpha();
            if (alpha != null) {
                // Curtain alpha multiplies the paint alpha: 0.5 on an opaque colour gives
                // round(127.5) = 128.
                normalPaint.setAlpha(Math.round(alpha * originalAlpha));
            }

            // Draw the text
            currentLayout.draw(canvas);

            if (alpha != null) {
                normalPaint.setAlpha(originalAlpha);
            }

            if (shouldHighlight || shouldFadeOut) {
                normalPaint.setColor(originalColor);
            }

            canvas.restore();
        }

        // Reset mask filter after drawing
        normalPaint.setMaskFilter(null);
        // Restores the clip saved before the loop.
        canvas.restore();

        // Dual-gradient fade
        if (enableFade && fadeLength > 0) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();

            // Top gradient fade
            int fadeAlpha = Math.round((1f - blurInterpolation) * 255);
            // Alpha goes in the top byte; the colour channels do not matter for DST_OUT.
            int fadeTransparent = (fadeAlpha << 24);

            LinearGradient topGradient = new LinearGradient(0, 0, 0, fadeLength,
                    fadeTransparent, 0x00000000, Shader.TileMode.CLAMP);
            fadePaint.setShader(topGradient);
            canvas.drawRect(0, 0, viewWidth, fadeLength, fadePaint);

            // Bottom gradient fade
            LinearGradient bottomGradient = new LinearGradient(0, viewHeight - fadeLength,
                    0, viewHeight, 0x00000000, fadeTransparent, Shader.TileMode.CLAMP);
            fadePaint.setShader(bottomGradient);
            canvas.drawRect(0, viewHeight - fadeLength, viewWidth, viewHeight, fadePaint);

            // Closes the layer opened with saveLayer, which composites the erased edges.
            canvas.restoreToCount(layerId);
        }
    }

    /**
     * Blend two colors at a given ratio
     */
    public static int blendColors(int color1, float ratio, int color2) {
        // Per-channel linear mix: ratio 0 gives color1 and 1 gives color2. Example: channels 0x88
        // and 0xFF at 0.5 give round(195.5) = 196.
        float inverseRatio = 1f - ratio;
        int a = Math.round(Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio);
        int r = Math.round(Color.red(color1) * inverseRatio + Color.red(color2) * ratio);
        int g = Math.round(Color.green(color1) * inverseRatio + Color.green(color2) * ratio);
        int b = Math.round(Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio);
        return Color.argb(a, r, g, b);
    }

    /** @noinspection ClickableViewAccessibility*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the default handling is used, so there is no drag, ripple or blur.
        if (lrcData == null || lrcData.entries.isEmpty()) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Request parent to not intercept touch (for vertical recycler view dismiss)
            if (parentDismissEnabled && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Pressing ramps blurInterpolation to 1, which removes the edge blur and gradient
            // while a finger is down.
            animateBlurTo(1f);

            // Start ripple press for tappable lines
            if (!isStaticMode()) {
                int touchedLine = findTappedLineIndex(event.getY());
                if (touchedLine >= 0) {
                    tappedLineIndex = touchedLine;
                    rippleX = event.getX();
                    // The ripple hotspot is the touch point itself.
                    float touchRadius = event.getY();
                    if (rippleDrawable != null) {
                        rippleDrawable.setHotspot(rippleX, touchRadius);
                        rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                        invalidate();
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            animateBlurTo(0f);

            // Release ripple with fade-out, keep tappedLineIndex until animation completes
            if (rippleDrawable != null) {
                rippleDrawable.setState(new int[]{});
                postDelayed(() -> {
                    tappedLineIndex = -1;
                    invalidate();
                }, 600);
            }

            // Brings an overscrolled drag back to the nearest end; a fling triggers its own
            // snap-back when it ends.
            snapBackFromOverscroll();
            if (isUserScrolling) {
                // A new drag or fling removes this pending callback in GestureListener.
                postDelayed(autoScrollRunnable, 3000);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // isUserScrolling is set by the detector further down, so the ripple is cancelled
            // starting from the move after scrolling began.
            if (isUserScrolling && rippleDrawable != null) {
                rippleDrawable.setState(new int[]{});
                tappedLineIndex = -1;
                invalidate();
            }
        }

        // GestureListener.onDown returns true, so the rest of the gesture keeps arriving at this
        // view.
        boolean handled = gestureDetector.onTouchEvent(event);

        return handled || super.onTouchEvent(event);
    }

    /**
     * Animate blur interpolation smoothly
     */
    public void animateBlurTo(float target) {
        if (blurAnimator != null && blurAnimator.isRunning()) {
            blurAnimator.cancel();
        }
        blurAnimator = ValueAnimator.ofFloat(blurInterpolation, target);
        blurAnimator.setDuration(750);
        blurAnimator.setInterpolator(new android.view.animation.DecelerateInterpolator());
        blurAnimator.addUpdateListener(animation -> {
            blurInterpolation = (float) animation.getAnimatedValue();
            // Clearing keeps the filter cache from growing while the radii change every frame.
            blurMaskFilters.clear();
            invalidate();
        });
        // The kind 0 end listener sets the exact target and clears the cache again.
        blurAnimator.addListener(new LrcAnimatorEndListener(this, target, 0));
        blurAnimator.start();
    }

    /**
     * Enable or disable parent dismiss when at top
     */
    public void setParentDismissEnabled(boolean enabled) {
        this.parentDismissEnabled = enabled;
    }

    /**
     * The scroll that centres the last line; 0 when there are no lines.
     */
    public float getMaxScrollY() {
        if (lrcData == null || lrcData.entries.isEmpty()) return 0;
        return getLineOffset(lrcData.entries.size() - 1);
    }

    /**
     * Springs scrollY back into the range 0 to getMaxScrollY() after overscroll, stiffer (400)
     * than the line scroll; does nothing when already in range.
     */
    public void snapBackFromOverscroll() {
        float maxScroll = getMaxScrollY();
        float target = scrollY;

        if (target < 0) target = 0;
        else if (target > maxScroll) target = maxScroll;

        if (target != scrollY) {
            if (flingAnimation != null && flingAnimation.isRunning()) {
                flingAnimation.cancel();
            }
            if (scrollSpringAnimation != null && scrollSpringAnimation.isRunning()) {
                scrollSpringAnimation.cancel();
            }

            FloatValueHolder holder = new FloatValueHolder();
            holder.value = scrollY;
            scrollSpringAnimation = new SpringAnimation(holder, holder.property);

            final float finalTarget = target;
            SpringForce springForce = new SpringForce(target);
            springForce.setStiffness(400f);
            springForce.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
            scrollSpringAnimation.setSpring(springForce);

            scrollSpringAnimation.addUpdateListener((animation, value, velocity) -> {
                scrollY = value;
                invalidate();
            });

            scrollSpringAnimation.addEndListener((animation, canceled, value, velocity) -> {
                if (!canceled) {
                    scrollY = finalTarget;
                    invalidate();
                }
            });

            scrollSpringAnimation.start();
        }
    }

    @Override
    public void onAccentChanged(@NonNull Accent accent) {
        this.setCurrentTextColor(accent.getPrimaryAccentColor());
        // Set new ripple color if drawable exists
        if (rippleDrawable != null) {
            rippleDrawable.setRippleColor(accent.getPrimaryAccentColor());
        }
    }

    @Override
    public void onThemeChanged(@NonNull Theme theme, boolean animate) {
        // Get the theme color
        int textColor = ThemeManager.getTheme().getTextViewTheme().getTertiaryTextColor();
        this.setNormalTextColor(textColor);
    }

    // ========== Word-sync + Static Mode + Scroll Range ==========

    /**
     * Returns true if this view is displaying static/plain lyrics (first entry has timeInMillis == -1).
     */
    public boolean isStaticMode() {
        // Only entry 0 is checked.
        return lrcData != null && !lrcData.entries.isEmpty()
                && lrcData.entries.get(0).timeInMillis == -1L;
    }

    // ========== Configuration Setters ==========

    public void setNormalTextSize(float sizePx) {
        setTextSizes(sizePx);
    }

    public void setCurrentTextSize(float sizePx) {
        // Both setters share one size, so setting either one changes all lines.
        setTextSizes(sizePx);
    }

    public void setTextSizes(float sizePx) {
        // The argument is converted as sp, so 22 gives the default size. Changes under 0.1px are
        // ignored; otherwise both paints and all cached layouts are reset.
        float sizeSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sizePx, getContext().getResources().getDisplayMetrics());
        if (Math.abs(sizeSp - normalTextSize) < 0.1f) return;
        normalTextSize = sizeSp;
        normalPaint.setTextSize(normalTextSize);
        currentPaint.setTextSize(normalTextSize);
        normalLayoutCache.clear();
        wordSyncCurrentLayout = null;
        wordSyncLayoutLineIndex = -1;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        this.normalTextColor = color;
        // Cached layouts draw with normalPaint, which is read at draw time, so they need no
        // rebuild.
        normalPaint.setColor(color);
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        this.currentTextColor = color;
        currentPaint.setColor(color);
        invalidate();
    }

    public void setLineSpacing(float spacingDp) {
        // Takes dp; getLineOffset reads the spacing each time, so offsets change on the next draw.
        this.lineSpacing = dp2px(getContext(), spacingDp);
        invalidate();
    }

    public void setFadeLength(float lengthDp) {
        this.fadeLength = dp2px(getContext(), lengthDp);
        invalidate();
    }

    public void setScrollMultiplier(float multiplier) {
        // Floored at 0.1 so drag and fling never stop responding.
        scrollMultiplier = Math.max(0.1f, multiplier);
        invalidate();
    }

    // Ripple drawable
    public FelicityRippleDrawable rippleDrawable;
    /**
     * Line under the ripple, or -1; onDraw draws the ripple only behind this line.
     */
    public int tappedLineIndex = -1;
    public float rippleX = 0f;

    public void setMaxOverscrollDistance(float distanceDp) {
        this.maxOverscrollDistance = dp2px(getContext(), distanceDp);
        invalidate();
    }

    // ========== Layout Helpers ==========

    // Force drawable invalidation for ripple
    @Override
    public boolean verifyDrawable(@NonNull android.graphics.drawable.Drawable who) {
        // Returning true for the ripple lets its animations schedule redraws of this view.
        return who == rippleDrawable || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(@NonNull android.graphics.drawable.Drawable who) {
        if (who == rippleDrawable) {
            invalidate();
            return;
        }
        super.invalidateDrawable(who);
    }

    // Hit-test: which line was tapped? Estimate from scrollY and view height of each line
    public int findTappedLineIndex(float touchY) {
        // Uses the same centres as onDraw; the first line whose height band contains touchY wins,
        // and a touch in a gap between lines gives -1.
        if (lrcData == null || lrcData.entries.isEmpty()) return -1;

        float startY = getHeight() / 2f - scrollY;
        for (int i = 0; i < lrcData.entries.size(); i++) {
            float lineY = startY + getLineOffset(i);
            StaticLayout layout = normalLayoutCache.get(i);
            float lineHeight = layout != null ? layout.getHeight() : normalTextSize;
            float top = lineY - lineHeight / 2f;
            float bottom = lineY + lineHeight / 2f;
            if (touchY >= top && touchY <= bottom) {
                return i;
            }
        }
        return -1;
    }

    public void setFadeEnabled(boolean enabled) {
        this.enableFade = enabled;
        invalidate();
    }

    public void setEmptyText(String text) {
        this.emptyText = text;
        invalidate();
    }

    /**
     * Any other value throws.
     */
    public static float alignmentFractionFor(int alignment) {
        return switch (alignment) {
            case ALIGN_LEFT -> 0f;
            case ALIGN_CENTER -> 0.5f;
            case ALIGN_RIGHT -> 1f;
            default -> throw new RuntimeException();
        };
    }

    /**
     * Affects updateTime and autoScrollRunnable; setPosition scrolls regardless.
     */
    public void setAutoScrollEnabled(boolean enabled) {
        this.isAutoScrollEnabled = enabled;
    }

    public void setOnLrcClickListener(OnLrcClickListener listener) {
        this.onLrcClickListener = listener;
    }

    public interface OnLrcClickListener {
    }

    // Holds the animated scroll value for the spring and fling animations
    public static final class FloatValueHolder {
        public float value;
        /**
         * The property lets the dynamic animations read and write value by name.
         */
        public final FloatPropertyCompat<FloatValueHolder> property = new FloatPropertyCompat<FloatValueHolder>("value") {
            @Override
            public float getValue(FloatValueHolder holder) {
                return holder.value;
            }

            @Override
            public void setValue(FloatValueHolder holder, float value) {
                holder.value = value;
            }
        };
    }

    // Drag and fling scrolling of the lyrics
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Returning true claims the gesture so that scroll and fling events follow.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            // Marks a drag and cancels any pending return to the active line; the release in
            // onTouchEvent schedules it again.
            isUserScrolling = true;
            removeCallbacks(autoScrollRunnable);
            float maxScroll = getMaxScrollY();
            // distanceY is positive when the finger moves up, which raises scrollY and moves the
            // text up; the result stays within maxOverscrollDistance past either end.
            scrollY = Math.max(-maxOverscrollDistance,
                    Math.min(maxScroll + maxOverscrollDistance, scrollY + distanceY * scrollMultiplier));
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            isUserScrolling = true;
            removeCallbacks(autoScrollRunnable);
            // The return to the active line is counted from the start of the fling.
            postDelayed(autoScrollRunnable, 3000);
            if (scrollSpringAnimation != null && scrollSpringAnimation.isRunning()) {
                scrollSpringAnimation.cancel();
            }
            if (flingAnimation != null && flingAnimation.isRunning()) {
                flingAnimation.cancel();
            }

            FloatValueHolder holder = new FloatValueHolder();
            holder.value = scrollY;
            float maxScroll = getMaxScrollY();
            flingAnimation = new FlingAnimation(holder, holder.property);
            // Negated because an upward swipe has a negative velocityY but must increase scrollY.
            flingAnimation.setStartVelocity(-velocityY * scrollMultiplier);
            flingAnimation.setMinValue(-maxOverscrollDistance);
            flingAnimation.setMaxValue(maxScroll + maxOverscrollDistance);
            flingAnimation.addUpdateListener((animation, value, velocity) -> {
                scrollY = value;
                invalidate();
            });
            flingAnimation.addEndListener((animation, canceled, value, velocity) -> {
                if (!canceled) {
                    // A fling that ends outside the range comes back with the stiff spring.
                    snapBackFromOverscroll();
                }
            });
            flingAnimation.start();
            return true;
        }
    }

    public OnLrcClickListener onLrcClickListener;

    /**
     * Drawn centred when there are no lines.
     */
    public String emptyText = "No lyrics";

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
