/*
 * A mutable holder for displayable audio details, with every field, including the art bitmap, null
 * until set.
 */
package app.simple.felicity.repository.models

import android.graphics.Bitmap

class AudioMetaData(
        var title: String? = null,
        var artists: String? = null,
        var album: String? = null,
        var bitrate: String? = null,
        var format: String? = null,
        var sampling: String? = null,
        var art: Bitmap? = null
)
