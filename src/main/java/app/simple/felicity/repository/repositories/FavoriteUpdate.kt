package app.simple.felicity.repository.repositories

/**
 * Updates the favorite status of audio in the database.
 */
class FavoriteUpdate(
        private val repository: AudioRepository,
        private val id: Long,
        private val value: Boolean
) {

    /**
     * Sets the favorite status for the audio with the given ID.
     */
    suspend fun setFavorite() {
        // If the database or DAO is null, nothing is written and no error is raised.
        repository.getAudioDatabase()?.audioDao()?.setFavorite(id, value)
    }
}
