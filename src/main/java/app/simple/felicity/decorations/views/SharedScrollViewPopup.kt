/*
 * Builds the content of a popup menu: one text row per item, each with an optional start icon,
 * stacked in a LinearLayout inside a ScrollView that SharedDialogPopup puts in its card and
 * places.
 */
package app.simple.felicity.decorations.views

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.simple.felicity.theme.managers.ThemeManager

/**
 * A popup menu shown over the container next to [anchor]: a scrollable list of [items]. A click
 * dismisses the popup and reports the item's title resource to [onMenuItemClick].
 */
class SharedScrollViewPopup(
        container: ViewGroup,
        anchor: View,
        private val items: List<PopupMenuItem>,
        private val onMenuItemClick: (Int) -> Unit,
        onDismiss: () -> Unit = {},
        private val showIcons: Boolean = true
) : SharedDialogPopup(container, anchor, onDismiss) {

    override fun createContent(card: FrameLayout): View {
        val context = card.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // This is 16 dp. Rows get 12 dp above and below and 32 dp at the end, for example 48, 36
        // and 96 px at density 3.
        val padding = (16 * density).toInt()
        val outValue = TypedValue()
        // resourceId stays 0 when the attribute does not resolve to a resource, and then the row
        // keeps no background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        for (item in items) {
            val row = TextView(context).apply {
                setText(item.title)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding * 3 / 4, padding * 2, padding * 3 / 4)
                textSize = 15f
                setTextColor(ThemeManager.theme.textViewTheme.primaryTextColor)
                if (outValue.resourceId != 0) setBackgroundResource(outValue.resourceId)
                // An icon of 0 means none. The icon sits at the start, which is the right side in
                // right-to-left layouts.
                if (showIcons && item.icon != 0) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                    compoundDrawablePadding = padding
                    compoundDrawableTintList = ColorStateList.valueOf(ThemeManager.theme.iconTheme.regularIconColor)
                }
                setOnClickListener {
                    // The caller receives the title resource, so items that share a title cannot
                    // be told apart.
                    dismiss()
                    onMenuItemClick(item.title)
                }
            }
            // Full width, so the whole row takes the tap and shows the highlight.
            list.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return ScrollView(context).apply {
            isVerticalScrollBarEnabled = false
            addView(list)
        }
    }
}
