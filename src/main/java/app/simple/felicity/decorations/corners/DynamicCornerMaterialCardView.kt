package app.simple.felicity.decorations.corners

import android.content.Context
import android.util.AttributeSet
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.managers.ThemeManager
import com.google.android.material.card.MaterialCardView

/** A card with the user's corner radius in the theme's background colour. */
open class DynamicCornerMaterialCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    init {
        if (!isInEditMode) {
            radius = AppearancePreferences.getCornerRadius()
            setCardBackgroundColor(ThemeManager.theme.viewGroupTheme.backgroundColor)
        }
    }
}
