/*
 * Draws an image button as a rounded shape whose fill and outline depend on a numeric mode, with a
 * ripple of matching shape drawn over it, and keeps both in step with the app theme. Construction
 * reads XML attributes into the shared delegate, then builds the background and the foreground.
 * Every later change from theme, accent, preference or the public setters rebuilds both by calling
 * applyPillBackground and then applyRippleForeground. Preference and theme listeners are
 * registered on attach and removed on detach, so updates arrive only while the view is attached.
 * While pressed, the button shrinks and fades if a preference flag is on.
 */
package app.simple.felicity.decorations.highlight

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageButton
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import app.simple.felicity.R
import app.simple.felicity.R as DecorationR
import app.simple.felicity.decorations.ripple.FelicityRippleDrawable
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A [androidx.appcompat.widget.AppCompatImageButton] that can render as a filled pill,
 * stroke-only pill, or filled pill with a stroke — controlled by `highlightMode`.
 *
 * Shape and ripple are built programmatically.
 * Touch animation fires only when the `is_highlight_mode` SharedPreference is `true`
 * and the view is clickable.
 */
@Suppress("unused")
class HighlightImageButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr),
    ThemeChangedListener, OnSharedPreferenceChangeListener {

    /**
     * Holds the mode, stroke width and color choices that both builders read; the stroke width
     * defaults to 0.5dp in pixels, for example 1.5px at a density of 3.
     */
    val delegate = HighlightViewDelegate(
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.5f,
                    context.resources.displayMetrics))

    init {
        // In the layout editor all of this is skipped, so the view keeps its default drawing.
        if (!isInEditMode) {
            if (attrs != null) {
                val ta = context.obtainStyledAttributes(attrs, DecorationR.styleable.HighlightImageButton)
                try {
                    // Mode defaults to 0 when the attribute is absent, which takes the fill-only
                    // branch in applyPillBackground.
                    delegate.highlightMode = ta.getInt(DecorationR.styleable.HighlightImageButton_highlightMode, 0)
                    delegate.strokeWidthPx = ta.getDimension(DecorationR.styleable.HighlightImageButton_strokeWidth, delegate.strokeWidthPx)
                    // The hasValue check is needed because getColor alone cannot tell a missing
                    // attribute from one set to TRANSPARENT; only a present attribute turns the
                    // custom color on.
                    if (ta.hasValue(DecorationR.styleable.HighlightImageButton_highlight_color)) {
                        delegate.customColor = ta.getColor(DecorationR.styleable.HighlightImageButton_highlight_color, Color.TRANSPARENT)
                        delegate.useCustomColor = true
                    }
                } finally {
                    // Recycling in finally returns the TypedArray even if a read throws.
                    ta.recycle()
                }
            }

            applyPillBackground()
            applyRippleForeground()
            // Icon tint comes from the current theme and is set again in onThemeChanged.
            imageTintList = ColorStateList.valueOf(ThemeManager.theme.iconTheme.regularIconColor)
            background = background
        }
    }

    // ── Shape helper ───────────────────────────────────────────────────────

    fun applyPillBackground() {
        // A new shape drawable is built on each call and replaces the previous background; the
        // same radius is applied to all four corners.
        val radius = delegate.cornerRadius

        val drawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build())

        val fillColor = delegate.resolveFillColor()
        // useAccentColor takes precedence over useCustomColor, so a custom color only shows in the
        // stroke when the accent flag is off.
        val strokeColor = if (delegate.useAccentColor) {
            ThemeManager.accent.primaryAccentColor
        } else if (delegate.useCustomColor) {
            delegate.customColor
        } else {
            ThemeManager.accent.primaryAccentColor
        }

        // Mode 1 draws only the outline over a transparent fill, mode 2 draws fill plus outline,
        // and any other value, including the default 0, draws fill with no stroke.
        when (delegate.highlightMode) {
            1 -> {
                drawable.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                drawable.setStroke(delegate.strokeWidthPx, strokeColor)
            }
            2 -> {
                drawable.fillColor = ColorStateList.valueOf(fillColor)
                drawable.setStroke(delegate.strokeWidthPx, strokeColor)
            }
            else -> {
                drawable.fillColor = ColorStateList.valueOf(fillColor)
            }
        }

        background = drawable
    }

    // ── Ripple helper ──────────────────────────────────────────────────────

    fun applyRippleForeground() {
        val radius = delegate.cornerRadius
        // Unlike the stroke, the ripple color consults only useCustomColor and ignores
        // useAccentColor.
        val accentColor = if (delegate.useCustomColor) {
            delegate.customColor
        } else {
            ThemeManager.accent.primaryAccentColor
        }
        val ripple = app.simple.felicity.decorations.ripple.FelicityRippleDrawable(accentColor).apply {
            cornerRadius = radius
            // Mode-aware ripple start color.
            startColor = when (delegate.highlightMode) {
                // Mode 1 starts the ripple transparent to match the empty interior of the
                // outline-only shape; other modes start from the same fill color as the
                // background.
                1 -> Color.TRANSPARENT
                else -> delegate.resolveFillColor()
            }
        }
        // Set as the foreground so it draws over both the background and the icon.
        foreground = ripple
    }

    override fun onAccentChanged(accent: Accent) {
        // A custom color is fixed, so accent changes leave such a button as it is.
        if (!delegate.useCustomColor) {
            applyPillBackground()
            applyRippleForeground()
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // Registered only outside edit mode, matching the guard in init.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
            ThemeManager.listeners.add(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        ThemeManager.listeners.remove(this)
        // Any running press animation is cancelled and scale and alpha are reset, so a view
        // detached in mid-press comes back at full size and opacity.
        clearAnimation()
        scaleX = 1.0f
        scaleY = 1.0f
        alpha = 1.0f
    }

    // ── Touch / hover ──────────────────────────────────────────────────────

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Hover events go to triggerHover first, and the result of the normal handling is returned
        // unchanged.
        triggerHover(this, event)
        return super.onGenericMotionEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val duration = resources.getInteger(R.integer.animation_duration).toLong()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The flag is read on every down event, so toggling the preference takes effect on
                // the next press.
                if (sharedPreferences.getBoolean("is_highlight_mode", false) && isClickable) {
                    animate()
                        .scaleX(0.9f)
                        .scaleY(0.9f)
                        .alpha(0.7f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(duration)
                        .start()
                }
            }
            // CANCEL is treated like UP so the button regains its size when a gesture is taken
            // away from it, for example by a scrolling parent.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (sharedPreferences.getBoolean("is_highlight_mode", false) && isClickable) {
                    // Returns to scale 1.0 and alpha 1.0 after a 50 ms start delay, over the same
                    // duration as the press.
                    animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setStartDelay(50L)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(duration)
                        .start()
                }
            }
        }
        // The animation never consumes the event; super still handles clicks and the pressed
        // state.
        return super.onTouchEvent(event)
    }

    // ── SharedPreference listener ──────────────────────────────────────────

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A radius change rebuilds even when a custom color is set, since the radius does not
        // depend on color; an accent change is ignored in that case.
        when (key) {
            "view_corner_radius" -> {
                applyPillBackground()
                applyRippleForeground()
            }
            "app_accent_color" -> {
                if (!delegate.useCustomColor) {
                    applyPillBackground()
                    applyRippleForeground()
                }
            }
        }
    }

    // ── Theme listener ─────────────────────────────────────────────────────

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        if (!delegate.useCustomColor) {
            applyPillBackground()
            applyRippleForeground()
        }
        // The icon tint follows the theme whether or not a custom color is set.
        imageTintList = ColorStateList.valueOf(ThemeManager.theme.iconTheme.regularIconColor)
    }

    // ── Public API ─────────────────────────────────────────────────────────

    /**
     * Changes the highlight mode at runtime.
     * @param mode 1 for a stroke-only pill, 2 for a filled pill with a stroke,
     *             any other value for a filled pill.
     */
    fun setHighlightMode(mode: Int) {
        // Both layers read the mode, so both are rebuilt after it is stored.
        delegate.highlightMode = mode
        applyPillBackground()
        applyRippleForeground()
    }

    /**
     * Overrides the fill / stroke color at runtime.
     * Pass [Color.TRANSPARENT] to revert to the accent color.
     */
    fun setCustomHighlightColor(customColor: Int) {
        // TRANSPARENT serves as the reset value, so it cannot itself be chosen as a custom color
        // through this method.
        if (customColor == Color.TRANSPARENT) {
            delegate.useCustomColor = false
            delegate.customColor = Color.TRANSPARENT
        } else {
            delegate.useCustomColor = true
            delegate.customColor = customColor
        }
        applyPillBackground()
        applyRippleForeground()
    }
}
