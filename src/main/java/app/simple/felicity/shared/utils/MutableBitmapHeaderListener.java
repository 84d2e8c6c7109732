/*
 * ImageDecoder header callback that requires a mutable bitmap for every decode it is attached to,
 * so the result can be changed afterwards.
 */
package app.simple.felicity.shared.utils;

import android.graphics.ImageDecoder;

public final class MutableBitmapHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setMutableRequired(true);
    }
}
