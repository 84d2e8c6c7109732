package app.simple.felicity.decorations.typeface

/** Font weights the app uses; the ordinal is the `appFontStyle` attribute value. */
enum class TypefaceStyle(val weight: Int) {
    LIGHT(300),
    REGULAR(400),
    MEDIUM(500),
    BOLD(700),
    BLACK(900);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): TypefaceStyle = entries.getOrElse(value) { REGULAR }
    }
}
