package app.simple.felicity.decorations.ripple

/** A fresh accent ripple with the user's corner radius. */
fun getRippleDrawable(): FelicityRippleDrawable = FelicityRippleDrawable.accent()
