package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.MusicBrainzRepository

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The songs one artist is credited on, including features, and the artist's MusicBrainz details
 * ([info], null when not found).
 */
class ArtistViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val artist: Artist
) : PageViewerViewModel(application, "artist", 7, audioRepository.allAudio.map { songs ->
    songs.filter { ArtistNames.credits(it.artist, artist.name) }
}) {

    val info = flow { emit(MusicBrainzRepository(application).getArtistInfo(artist.name.orEmpty())) }

    interface Factory {
        fun create(artist: Artist): ArtistViewerViewModel
    }
}

/**
 * Tells whether an artist tag credits an artist: a name with a space or separator matches anywhere in the tag;
 * otherwise the tag is split at the usual separators (, ; / & + | feat. ft. featuring with vs x and)
 * and one part must equal the name, ignoring case.
 */
internal object ArtistNames {

    private val separators = Regex("\\s*[;,+/\\\\|&]\\s*|\\s+(?:and|with|w/|vs\\.?|x|feat\\.?|ft\\.?|featuring|pres\\.?|starring)\\s+",
                                   RegexOption.IGNORE_CASE)

    fun credits(tag: String?, name: String?): Boolean {
        if (tag.isNullOrBlank() || name.isNullOrBlank()) return false
        val wanted = name.trim()
        if (wanted.contains(' ') || separators.containsMatchIn(wanted)) return tag.contains(wanted, ignoreCase = true)
        return tag.split(separators).any { it.trim().equals(wanted, ignoreCase = true) }
    }
}
