package app.simple.felicity.decorations.corners

import android.content.res.ColorStateList
import android.view.View
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.managers.ThemeManager
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/** A background in the theme's colour with the user's corner radius. */
internal fun View.applyCornerBackground(color: Int = ThemeManager.theme.viewGroupTheme.backgroundColor) {
    if (isInEditMode) return
    val drawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(AppearancePreferences.getCornerRadius()).build())
    drawable.fillColor = ColorStateList.valueOf(color)
    background = drawable
    clipToOutline = true
}
