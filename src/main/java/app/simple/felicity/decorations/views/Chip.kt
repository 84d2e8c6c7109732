package app.simple.felicity.decorations.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R

/**
 * The app's filter chip: a checkable material chip (it must stay outside the TypeFaceTextView
 * family, see the merged binding constructors).
 */
class Chip @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.chipStyle
) : com.google.android.material.chip.Chip(context, attrs, defStyleAttr) {

    init {
        isCheckable = true
        isCheckedIconVisible = true
    }
}
