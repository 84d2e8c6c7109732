package app.simple.felicity.decorations.typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/**
 * Typefaces for the app's font styles. The app ships no font files: these are the system's
 * default family in the asked weight.
 */
object TypeFace {

    private val cache = HashMap<TypefaceStyle, Typeface>()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getTypeFaceForStyle(style: TypefaceStyle, context: Context?): Typeface {
        return cache.getOrPut(style) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(Typeface.DEFAULT, style.weight, false)
            } else {
                Typeface.create(Typeface.DEFAULT, if (style.weight >= 700) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    @JvmStatic
    fun getTypeFaceForStyle(value: Int, context: Context?): Typeface =
        getTypeFaceForStyle(TypefaceStyle.fromValue(value), context)
}
