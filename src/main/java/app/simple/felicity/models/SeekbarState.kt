package app.simple.felicity.models

/**
 * The state of a slider row: where it stands, its maximum and default, and the text of its right
 * label for a position (the two wave arguments are for animated labels and may be ignored).
 */
data class SeekbarState(
        val position: Float,
        val max: Float,
        val default: Float,
        val rightLabelProvider: (position: Float, waveX: Float, waveY: Float) -> String? = { p, _, _ -> p.toInt().toString() }
)
