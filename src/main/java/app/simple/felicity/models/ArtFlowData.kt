package app.simple.felicity.models

import androidx.annotation.StringRes
import app.simple.felicity.repository.models.Audio

/**
 * One shelf of the art-flow home: its title and its items (songs, albums, artists or genres).
 */
data class ArtFlowData(@StringRes val titleRes: Int, val items: List<Any>) {

    /** The songs among [items]. */
    val audioList: List<Audio>
        get() = items.filterIsInstance<Audio>()
}
