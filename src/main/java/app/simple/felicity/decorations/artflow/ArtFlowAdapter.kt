package app.simple.felicity.decorations.artflow

import android.graphics.Bitmap

/**
 * What an [ArtFlow] shows: the number of covers and each cover's bitmap (null while it loads).
 * Call [ArtFlow.notifyCoversChanged] when a cover arrives.
 */
interface ArtFlowAdapter : ArtFlowDataProvider {
    fun getCount(): Int
    fun getCover(position: Int): Bitmap?
}
