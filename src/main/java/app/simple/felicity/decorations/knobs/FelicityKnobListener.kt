package app.simple.felicity.decorations.knobs

/**
 * Hears a [FelicityKnobView]. Positions run from 0 to 100.
 */
interface FelicityKnobListener {
    /** The knob moved, by the user or by [FelicityKnobView.setKnobPosition]. */
    fun onRotate(rotation: Float)

    /** The user let go of the knob at [rotation]. */
    fun onUserInteractionEnd(rotation: Float) {}

    /** The text shown in the knob for [rotation]. */
    fun onLabel(rotation: Float): String = rotation.toInt().toString()
}
