package app.simple.felicity.extensions.fragments

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.database.instances.AudioDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks songs as favourites in the library the app has open (songs on screen come from it);
 * the playing song's flag follows.
 */
object FavouritesRepository {

    suspend fun insert(id: Long) = set(id, true)

    suspend fun delete(id: Long) = set(id, false)

    private suspend fun set(id: Long, favorite: Boolean) {
        AudioDatabase.getInstanceIfOpen()?.audioDao()?.setFavorite(id, favorite) ?: return
        withContext(Dispatchers.Main) {
            MediaPlaybackManager.getCurrentSong()?.takeIf { it.id == id }?.let {
                it.isFavorite = favorite
                MediaPlaybackManager.notifyCurrentSongChanged()
            }
            MediaPlaybackManager.notifyFavoritesChanged()
        }
    }
}
