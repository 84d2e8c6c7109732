package app.simple.felicity.repository.repositories

import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches the audio database for matching audio records.
 */
class AudioSearch(
        private val repository: AudioRepository,
        private val query: String,
) {

    /**
     * Searches for audio by title.
     * @return List of matching audio records
     */
    suspend fun searchByTitle(): List<Audio?> {
        // Wrapping the query in % matches it anywhere in the title. An empty query matches every
        // non-null title, and % or _ inside the query act as wildcards.
        val args = arrayOf<Any?>("%" + query + "%")

        // The query runs on the IO dispatcher, not the caller's thread.
        return withContext(Dispatchers.IO) {
            repository.searchBySqlQuery(
                    "SELECT * FROM audio WHERE title LIKE ? ORDER BY title COLLATE NOCASE ASC", args
            )
        }
    }

    /**
     * Searches for audio by artist.
     * @return List of matching audio
     */
    suspend fun searchByArtist(): MutableList<Audio?> {
        val args = arrayOf<Any?>("%" + query + "%")

        return withContext(Dispatchers.IO) {
            // Artist matches are still ordered by title.
            repository.searchBySqlQuery(
                    "SELECT * FROM audio WHERE artist LIKE ? ORDER BY title COLLATE NOCASE ASC", args
            )
        }
    }
}
