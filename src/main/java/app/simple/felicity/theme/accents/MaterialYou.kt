package app.simple.felicity.theme.accents

import android.content.Context
import android.graphics.Color
import android.os.Build

/**
 * The system's dynamic (Material You) colours, read once by [init]. Before that, or on a
 * system without them, they hold a plain blue.
 */
object MaterialYou {

    @JvmField
    var primaryAccentColor: Int = Color.parseColor("#5E81AC")

    @JvmField
    var secondaryAccentColor: Int = Color.parseColor("#4C6A8F")

    fun init(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                primaryAccentColor = context.getColor(android.R.color.system_accent1_500)
                secondaryAccentColor = context.getColor(android.R.color.system_accent1_700)
            } catch (_: Exception) {
                // The framework colours are missing: keep the fallback.
            }
        }
    }
}
