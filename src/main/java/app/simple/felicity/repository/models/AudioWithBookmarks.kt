/*
 * A Room result pairing one Audio row with every AudioBookmark row whose AUDIO_ID matches its ID.
 * The list is empty when none match.
 */
package app.simple.felicity.repository.models

import androidx.room.Embedded
import androidx.room.Relation

data class AudioWithBookmarks(
        @Embedded val audio: Audio,
        @Relation(
                parentColumn = Audio.ID,
                entityColumn = AudioBookmark.AUDIO_ID,
                entity = AudioBookmark::class
        ) val bookmarks: List<AudioBookmark>
)
