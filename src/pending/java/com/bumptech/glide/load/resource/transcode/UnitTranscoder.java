/*
 * Converts a loaded Glide resource into another resource according to classId. A classId of 0
 * returns the resource unchanged, 1 encodes a bitmap as JPEG bytes, and any other value pulls the
 * raw bytes held by a GIF drawable's decoder. Both byte-producing branches wrap their result in a
 * FileResource.
 */
package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import okhttp3.internal.http2.Huffman$Node;

public final class UnitTranscoder implements ResourceTranscoder {
    public static final UnitTranscoder UNIT_TRANSCODER = new UnitTranscoder((byte) 0);
    public final byte classId;

    public UnitTranscoder(byte b) {
        this.classId = b;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        switch (this.classId) {
            case 0:
                return resource;
            case 1:
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                // The source bitmap resource is recycled once its bytes are captured, so the
                // caller must not use the passed resource after this branch returns.
                resource.recycle();
                return new FileResource(byteArrayOutputStream.toByteArray());
            default:
                ByteBuffer buffer = ((GifFrameLoader) ((GifDrawable) resource.get()).state.frameLoader).gifDecoder.rawData.asReadOnlyBuffer();
                Huffman$Node safeArray;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    safeArray = new Huffman$Node(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    safeArray = null;
                }
                byte[] bytes;
                // Use the backing array directly only when it covers the whole buffer, otherwise copy
                if (safeArray != null && safeArray.symbol == 0 && safeArray.terminalBitCount == ((byte[]) safeArray.children).length) {
                    bytes = buffer.array();
                } else {
                    // A read-only duplicate has its own position and limit, so setting position 0
                    // reads the whole range up to limit without moving the decoder's buffer. For a
                    // limit of 1024, exactly 1024 bytes are copied from index 0.
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                return new FileResource(bytes);
        }
    }
}
