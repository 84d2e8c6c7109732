/*
 * Matches deleteSelectedSongs, except that it passes false as the repository's second argument.
 */
package app.simple.felicity.activities

import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.deleteSelectedSongsAlt(selected: List<Audio>) {
    // withContext suspends the caller until the deletion finishes on the IO dispatcher.
    withContext(Dispatchers.IO) {
        audioRepository.deleteSong(selected, false)
    }
}
