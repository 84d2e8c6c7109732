package app.simple.felicity.decorations.artflow

/**
 * A task for the renderer's drawing thread, chosen by [kind]: 0 drops the cached covers, 1
 * clamps the scroll offset to the covers, 3 takes up a new data provider (both of the above).
 */
class ArtFlowGLTask(private val renderer: ArtFlowRenderer, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> renderer.clearCovers()
            1 -> renderer.setScrollOffset(renderer.scrollOffset)
            else -> {
                renderer.clearCovers()
                renderer.setScrollOffset(renderer.scrollOffset)
            }
        }
    }
}
