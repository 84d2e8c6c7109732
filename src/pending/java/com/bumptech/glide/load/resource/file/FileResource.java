/*
 * Holds one payload of one of four kinds, a file, bitmap, byte array or animated drawable, chosen
 * by the integer $r8$classId. Each Resource method switches on that integer and casts data to
 * match. A data object of the wrong type for its id therefore fails with a ClassCastException on
 * first use.
 */
package com.bumptech.glide.load.resource.file;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class FileResource implements Resource {
    // Kind of resource held: 0 file, 1 bitmap, 2 byte array, anything else an animated drawable
    public final int $r8$classId;
    /**
     * The payload itself. Its type must match $r8$classId for the casts below to succeed.
     */
    public final Object data;

    /**
     * The general constructor does no null check, unlike the byte-array and file constructors.
     */
    public FileResource(int classId, Object data) {
        this.$r8$classId = classId;
        this.data = data;
    }

    private final void recycle$com$bumptech$glide$load$resource$bitmap$UnitBitmapDecoder$NonOwnedBitmapResource() {}

    private final void recycle$com$bumptech$glide$load$resource$bytes$BytesResource() {}

    private final void recycle$com$bumptech$glide$load$resource$file$FileResource() {}

    @Override // com.bumptech.glide.load.engine.Resource
    public final Object get() {
        switch (this.$r8$classId) {
            case 0:
                return (File) this.data;
            case 1:
                return (Bitmap) this.data;
            case 2:
                return (byte[]) this.data;
            default:
                return (AnimatedImageDrawable) this.data;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class getResourceClass() {
        // A file reports its runtime class, while every other kind reports a fixed class. An
        // animated drawable reports Drawable rather than its own class.
        switch (this.$r8$classId) {
            case 0:
                return ((File) this.data).getClass();
            case 1:
                return Bitmap.class;
            case 2:
                return byte[].class;
            default:
                return Drawable.class;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        switch (this.$r8$classId) {
            case 0:
                // A file counts as size 1 whatever its length on disk.
                return 1;
            case 1:
                return Util.getBitmapByteSize((Bitmap) this.data);
            case 2:
                return ((byte[]) this.data).length;
            default:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.data;
                // Width times height times bytes per pixel, doubled. At 4 bytes per ARGB_8888
                // pixel, a 100 by 50 drawable gives 4 * 5000 * 2 = 40000.
                return Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * (animatedImageDrawable.getIntrinsicHeight() * animatedImageDrawable.getIntrinsicWidth()) * 2;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
        // Only the animated drawable needs releasing: it is stopped and its animation callbacks
        // are cleared. The other kinds do nothing.
        switch (this.$r8$classId) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.data;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
        }
    }

    /**
     * Rejects a null array before storing it, so get and getSize never see null here.
     */
    public FileResource(byte[] bytes) {
        this.$r8$classId = 2;
        Executors.checkNotNull(bytes, "Argument must not be null");
        this.data = bytes;
    }

    public FileResource(File file) {
        this.$r8$classId = 0;
        Executors.checkNotNull(file, "Argument must not be null");
        this.data = file;
    }
}
