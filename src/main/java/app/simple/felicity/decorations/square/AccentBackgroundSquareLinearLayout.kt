/*
 * Gives a LinearLayout a rounded background filled with the current accent colour, and makes it
 * square. The background is built once in init from ThemeManager.accent. applyAccent rebuilds it
 * whenever ThemeManager calls onAccentChanged. The view is in ThemeManager.listeners only between
 * attach and detach, so it receives accent changes only while attached.
 */
package app.simple.felicity.decorations.square

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/** A square [LinearLayout] on a rounded background in the accent colour. */
open class AccentBackgroundSquareLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ThemeChangedListener {

    init {
        applyAccent(ThemeManager.accent)
    }

    private fun applyAccent(accent: Accent) {
        // In the layout editor this returns before touching the background, so neither
        // ThemeManager nor the corner-radius preference is read there.
        if (isInEditMode) return
        background = MaterialShapeDrawable(ShapeAppearanceModel.builder()
            .setAllCornerSizes(AppearancePreferences.getCornerRadius()).build()).apply {
            fillColor = ColorStateList.valueOf(accent.primaryAccentColor)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height resolve against the same
        // constraint as the width, so an EXACTLY 120dp width gives a 120dp height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) ThemeManager.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onAccentChanged(accent: Accent) = applyAccent(accent)
}
