/*
 * Builds a horizontal row of equal-width ImageView buttons from a list of Button icons and keeps
 * one index marked as selected. setButtons rebuilds every child and clamps selectedIndex into
 * range. A tap on an unselected child calls setSelectedIndex, which restyles the children, and
 * then calls the listener. refreshButtons colours each child from the accent, the theme and the
 * corner radius. It runs again on theme and accent changes while the group is attached and
 * registered with ThemeManager.
 */
package app.simple.felicity.decorations.toggles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import app.simple.felicity.decorations.ripple.FelicityRippleDrawable
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A row of icon buttons of which exactly one is selected (a segmented control). A tap selects
 * a button and tells the listener; [setSelectedIndex] selects without telling it.
 */
open class FelicityButtonGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ThemeChangedListener {

    /**
     * Kept in the same order as the children, so after setButtons a child's position is its index
     * into this list.
     */
    private var buttons: List<Button> = emptyList()
    private var listener: ((Int, Button?) -> Unit)? = null
    /**
     * Icon height in pixels without the child's padding; setButtons and setIconSize add the top
     * and bottom padding to it.
     */
    private var iconSizePx: Int = dp(20F)

    /**
     * Only setSelectedIndex and the clamp in setButtons change it, and neither of them calls the
     * listener.
     */
    var selectedIndex: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (!isInEditMode) {
            // The group's rounded track uses the highlight colour; onThemeChanged later recolours
            // this same drawable instead of building a new one.
            background = MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(AppearancePreferences.getCornerRadius()).build()).apply {
                fillColor = ColorStateList.valueOf(ThemeManager.theme.viewGroupTheme.highlightColor)
            }
        }
        val padding = dp(4F)
        setPadding(padding, padding, padding, padding)
    }

    fun setButtons(buttons: List<Button>) {
        this.buttons = buttons
        removeAllViews()
        buttons.forEachIndexed { index, button ->
            val view = ImageView(context)
            view.setImageResource(button.iconRes)
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val padding = dp(8F)
            view.setPadding(padding, padding, padding, padding)
            view.isClickable = true
            view.isFocusable = true
            // index and button are captured per child, so each click reports its own position;
            // tapping the child that is already selected does nothing.
            view.setOnClickListener {
                if (index != selectedIndex) {
                    setSelectedIndex(index, animate = true, haptic = true)
                    listener?.invoke(index, button)
                }
            }
            // Zero width with weight 1 shares the row equally. The height is the icon size plus
            // 8dp padding on each side, e.g. 20dp + 16dp = 36dp at the default size.
            addView(view, LayoutParams(0, iconSizePx + padding * 2, 1F))
        }
        // Clamps a selection left over from an earlier list, e.g. index 4 with a new list of 3
        // becomes 2. An empty list gives 0, because the upper bound is raised to 0.
        selectedIndex = selectedIndex.coerceIn(0, (buttons.size - 1).coerceAtLeast(0))
        refreshButtons()
    }

    /**
     * Selects the button at [index]. [animate] and [immediate] only change how it looks while
     * switching; [refreshViewPager] is kept for callers that page along with the group.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setSelectedIndex(index: Int, animate: Boolean = false, haptic: Boolean = false,
                         immediate: Boolean = false, refreshViewPager: Boolean = false) {
        // When there are buttons, an out-of-range index is ignored. With no buttons any index is
        // stored, and the next setButtons clamps it.
        if (index !in buttons.indices && buttons.isNotEmpty()) return
        selectedIndex = index
        if (haptic) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        refreshButtons()
    }

    fun setOnButtonSelectedListener(listener: (Int, Button?) -> Unit) {
        this.listener = listener
    }

    fun setIconSize(sizeDp: Float) {
        // Only the children's heights change; their icons keep CENTER_INSIDE scaling, which
        // shrinks an icon to fit but does not enlarge it.
        iconSizePx = dp(sizeDp)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams
            params.height = iconSizePx + child.paddingTop + child.paddingBottom
            child.layoutParams = params
        }
    }

    private fun refreshButtons() {
        if (isInEditMode) return
        val accent = ThemeManager.accent.primaryAccentColor
        val radius = AppearancePreferences.getCornerRadius()
        for (i in 0 until childCount) {
            // The cast relies on setButtons adding only ImageViews after removing all views.
            val child = getChildAt(i) as ImageView
            val selected = i == selectedIndex
            child.isSelected = selected
            child.imageTintList = ColorStateList.valueOf(
                    if (selected) accent else ThemeManager.theme.iconTheme.secondaryIconColor)
            child.background = MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius).build()).apply {
                fillColor = ColorStateList.valueOf(
                        if (selected) ColorUtils.setAlphaComponent(accent, 0x30) else Color.TRANSPARENT)
            }
            // A new ripple is made for each child on every refresh, so it picks up the current
            // accent and radius.
            child.foreground = FelicityRippleDrawable(accent).apply { cornerRadius = radius }
        }
    }

    /**
     * The result is truncated, not rounded, e.g. 4dp at density 2.625 is 10.5 and becomes 10px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) ThemeManager.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    /**
     * Recolours the existing track drawable in place, then restyles the buttons, whose tints and
     * selected fill also depend on the theme.
     */
    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        (background as? MaterialShapeDrawable)?.fillColor =
            ColorStateList.valueOf(theme.viewGroupTheme.highlightColor)
        refreshButtons()
    }

    override fun onAccentChanged(accent: Accent) = refreshButtons()

    companion object {
        /** One button of the group: its icon. */
        class Button(@DrawableRes val iconRes: Int)
    }
}
