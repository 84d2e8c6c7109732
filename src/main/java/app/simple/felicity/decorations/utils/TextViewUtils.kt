package app.simple.felicity.decorations.utils

import android.widget.TextView
import app.simple.felicity.R

object TextViewUtils {

    /** Sets the text, or a plain "Unknown" when it is null or blank. Java: `setTextOrUnknown(view, text)`. */
    @JvmStatic
    fun TextView.setTextOrUnknown(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            setText(R.string.unknown)
        } else {
            this.text = text
        }
    }
}
