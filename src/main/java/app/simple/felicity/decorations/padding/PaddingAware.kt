/*
 * Works out which system bar insets a view is padded by: the caller's defaults, each overridden by
 * the PaddingAwareLayout styleable attributes when attrs are given, then passed to
 * WindowUtil.applySystemBarPadding.
 */
package app.simple.felicity.decorations.padding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.simple.felicity.R
import app.simple.felicity.shared.utils.WindowUtil

/**
 * Reads `statusBarPaddingRequired` and `navigationBarPaddingRequired` (both on unless set) and
 * pads [view] by the matching system bar insets.
 */
internal fun applyPaddingAware(view: View, context: Context, attrs: AttributeSet?,
                               defaultTop: Boolean = true, defaultNavigation: Boolean = true) {
    var top = defaultTop
    var navigation = defaultNavigation
    if (attrs != null) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaddingAwareLayout)
        try {
            top = ta.getBoolean(R.styleable.PaddingAwareLayout_statusBarPaddingRequired, defaultTop)
            navigation = ta.getBoolean(R.styleable.PaddingAwareLayout_navigationBarPaddingRequired, defaultNavigation)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            ta.recycle()
        }
    }
    // When both flags are off, WindowUtil is not called at all.
    if (top || navigation) {
        WindowUtil.applySystemBarPadding(view, top, navigation)
    }
}
