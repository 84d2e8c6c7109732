package app.simple.felicity.repository.models

/**
 * What an artist, composer or year page shows: its songs, albums and genres.
 */
data class PageData(
        val audio: List<Audio> = emptyList(),
        val albums: List<Album> = emptyList(),
        val genres: List<Genre> = emptyList()
)
