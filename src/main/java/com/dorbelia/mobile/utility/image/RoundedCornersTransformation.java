/*
 * Glide transformation that redraws a bitmap with rounded corners. The radius is held in a static
 * field that each constructor call overwrites.
 */
package com.dorbelia.mobile.utility.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static float radius = 0f;

    public RoundedCornersTransformation(Context context, int dp) {
        // Converts dp to pixels using the system density: 4 dp at density 2.0 gives 8 px.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the source size when available, otherwise allocates
        // one. The output keeps the source dimensions, so outWidth and outHeight are not applied.
        Bitmap roundedBitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (roundedBitmap == null) {
            roundedBitmap = Bitmap.createBitmap(
                source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        // The clamped shader paints source pixels only inside the rounded rectangle; the corner
        // areas outside the arcs are not drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return roundedBitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
