package app.simple.felicity.milkdrop.renderer

/**
 * Stand-in for the native MilkDrop (projectM-style) engine: it keeps the loaded preset and reads
 * the wave colour from it, which the renderer uses to tint the picture. It draws no real preset.
 */
class MilkdropBridge {

    @Volatile
    var presetContent: String? = null
        private set

    /** Wave colour of the preset as r, g, b in 0..1; a calm blue without a preset. */
    @Volatile
    var waveColor = floatArrayOf(0.16f, 0.5f, 0.73f)
        private set

    @Volatile
    var smoothTransition = false
        private set

    fun loadPresetData(content: String, smooth: Boolean) {
        presetContent = content
        smoothTransition = smooth
        waveColor = floatArrayOf(
                value(content, "wave_r") ?: waveColor[0],
                value(content, "wave_g") ?: waveColor[1],
                value(content, "wave_b") ?: waveColor[2]
        )
    }

    fun release() {
        presetContent = null
    }

    private fun value(content: String, key: String): Float? {
        val match = Regex("^\\s*$key\\s*=\\s*([-0-9.]+)", setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE)).find(content)
        return match?.groupValues?.get(1)?.toFloatOrNull()?.coerceIn(0f, 1f)
    }
}
