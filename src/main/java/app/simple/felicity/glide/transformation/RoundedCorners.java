/*
 * Glide transformation that scales a bitmap to cover the target size, crops the centre and draws
 * it with rounded corners into a pooled ARGB_8888 bitmap. The stored radius is one third of the
 * constructor argument. It is turned into pixels by screen density at transform time and capped at
 * half the shorter target side. Equality, hash and disk cache key all depend only on that radius.
 */
package app.simple.felicity.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Center-crops the bitmap to the target size and rounds its corners.
 */
public final class RoundedCorners extends BitmapTransformation {
    public final int radius;
    
    public RoundedCorners(int radius) {
        super();
        // Integer division, so 10 gives 3 and 2 gives 0.
        this.radius = radius / 3;
    }
    
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoundedCorners && ((RoundedCorners) obj).radius == radius;
    }
    
    @Override
    public int hashCode() {
        return radius * 10000 + 1698490501;
    }
    
    @Override
    public String toString() {
        return "RoundedCorner(radius=" + radius + ", margin=" + 0 + ")";
    }
    
    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap inBitmap, int outWidth, int outHeight) {
        // Stored radius times density, rounded: 3 at density 2.75 is 8.25, which gives 8 px.
        final int roundedRadius = Math.round(radius * context.getResources().getDisplayMetrics().density);
        final int margin = Math.round(0 * context.getResources().getDisplayMetrics().density);
        final int diameter = Math.min(outWidth, outHeight);
        final int circleRadius = Math.max(0, (diameter - margin * 2) / 2);
        // Caps the corners at half the shorter side: a 100x60 target allows at most 30.
        final int validRadius = roundedRadius > circleRadius ? circleRadius : roundedRadius;

        final Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.setDensity(inBitmap.getDensity());
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final BitmapShader shader = new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale;
        float dx = 0;
        float dy = 0;

        // Compares aspect ratios by cross-multiplying. A wider input fits the height and shifts
        // left: 200x100 into 100x100 gives scale 1 and dx -50, keeping the middle.
        if (inBitmap.getWidth() * outHeight > outWidth * inBitmap.getHeight()) {
            scale = (float) outHeight / (float) inBitmap.getHeight();
            dx = (outWidth - inBitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) outWidth / (float) inBitmap.getWidth();
            dy = (outHeight - inBitmap.getHeight() * scale) * 0.5f;
        }

        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // CLAMP tiling repeats edge pixels if the scaled image leaves a gap.
        canvas.drawRoundRect(new RectF(margin, margin, outWidth - margin, outHeight - margin),
                             validRadius, validRadius, paint);
        return result;
    }
    
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes radius, matching equals, so cached results are reused only for the same
        // radius.
        messageDigest.update(("RoundedCorner.1" + radius + "0").getBytes(Key.CHARSET));
    }
}
