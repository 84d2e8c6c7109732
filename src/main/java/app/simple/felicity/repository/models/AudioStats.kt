package app.simple.felicity.repository.models

/**
 * The favourite and availability flags of the song at path, as the player screen writes them.
 */
data class AudioStats(
        val path: String,
        val isFavorite: Boolean = false,
        val isAvailable: Boolean = true
)
