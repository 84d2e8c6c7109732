package app.simple.felicity.decorations.highlight

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.simple.felicity.R
import app.simple.felicity.decorations.ripple.FelicityRippleDrawable
import app.simple.felicity.decorations.typeface.TypeFace
import app.simple.felicity.decorations.typeface.TypefaceStyle
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.preferences.SharedPreferences as AppPreferences
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A text chip-like button: the text (and compound drawables) on a pill in a wash of the accent,
 * with an accent ripple. It is a plain text view, not a [app.simple.felicity.decorations.typeface.TypeFaceTextView].
 */
open class HighlightTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr),
    ThemeChangedListener, SharedPreferences.OnSharedPreferenceChangeListener {

    val delegate = HighlightViewDelegate(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.resources.displayMetrics))

    init {
        var fontStyle = TypefaceStyle.BOLD.ordinal
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.HighlightTextView, defStyleAttr, 0)
            try {
                delegate.highlightMode = ta.getInt(R.styleable.HighlightTextView_highlightMode, 0)
                delegate.strokeWidthPx = ta.getDimension(R.styleable.HighlightTextView_strokeWidth, delegate.strokeWidthPx)
                if (ta.hasValue(R.styleable.HighlightTextView_highlight_color)) {
                    delegate.customColor = ta.getColor(R.styleable.HighlightTextView_highlight_color, Color.TRANSPARENT)
                    delegate.useCustomColor = true
                }
                fontStyle = ta.getInt(R.styleable.HighlightTextView_appFontStyle, fontStyle)
            } finally {
                ta.recycle()
            }
        }
        typeface = TypeFace.getTypeFaceForStyle(fontStyle, context)
        if (gravity == Gravity.TOP or Gravity.START) gravity = Gravity.CENTER_VERTICAL
        if (!isInEditMode) {
            applyPillBackground()
            applyRippleForeground()
            applyColors()
        }
    }

    fun applyPillBackground() {
        val drawable = MaterialShapeDrawable(ShapeAppearanceModel.builder()
            .setAllCornerSizes(delegate.cornerRadius).build())
        val strokeColor = if (delegate.useCustomColor && !delegate.useAccentColor) {
            delegate.customColor
        } else {
            ThemeManager.accent.primaryAccentColor
        }
        when (delegate.highlightMode) {
            1 -> {
                drawable.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                drawable.setStroke(delegate.strokeWidthPx, strokeColor)
            }
            2 -> {
                drawable.fillColor = ColorStateList.valueOf(delegate.resolveFillColor())
                drawable.setStroke(delegate.strokeWidthPx, strokeColor)
            }
            else -> drawable.fillColor = ColorStateList.valueOf(delegate.resolveFillColor())
        }
        background = drawable
    }

    fun applyRippleForeground() {
        val color = if (delegate.useCustomColor) delegate.customColor else ThemeManager.accent.primaryAccentColor
        foreground = FelicityRippleDrawable(color).apply { cornerRadius = delegate.cornerRadius }
    }

    private fun applyColors() {
        setTextColor(ThemeManager.theme.textViewTheme.primaryTextColor)
        TextViewCompat.setCompoundDrawableTintList(this,
                ColorStateList.valueOf(ThemeManager.theme.iconTheme.regularIconColor))
    }

    fun setHighlightMode(mode: Int) {
        delegate.highlightMode = mode
        applyPillBackground()
        applyRippleForeground()
    }

    /** Pass [Color.TRANSPARENT] to go back to the accent colour. */
    fun setCustomHighlightColor(customColor: Int) {
        delegate.useCustomColor = customColor != Color.TRANSPARENT
        delegate.customColor = customColor
        applyPillBackground()
        applyRippleForeground()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            ThemeManager.listeners.add(this)
            AppPreferences.getSharedPreferencesOrNull()?.registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ThemeManager.listeners.remove(this)
        AppPreferences.getSharedPreferencesOrNull()?.unregisterOnSharedPreferenceChangeListener(this)
        clearAnimation()
        scaleX = 1F
        scaleY = 1F
        alpha = 1F
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        triggerHover(this, event)
        return super.onGenericMotionEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (AppearancePreferences.isHighlightMode() && isClickable) {
            val duration = resources.getInteger(R.integer.animation_duration).toLong()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> animate().scaleX(0.9F).scaleY(0.9F).alpha(0.7F)
                    .setStartDelay(0L).setDuration(duration).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate().scaleX(1F).scaleY(1F).alpha(1F)
                    .setStartDelay(50L).setDuration(duration).start()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == AppearancePreferences.CORNER_RADIUS) {
            applyPillBackground()
            applyRippleForeground()
        }
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        applyColors()
        if (!delegate.useCustomColor) applyPillBackground()
    }

    override fun onAccentChanged(accent: Accent) {
        if (!delegate.useCustomColor) {
            applyPillBackground()
            applyRippleForeground()
        }
    }
}
