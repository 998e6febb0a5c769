package app.transform;

import W0.m_2;

import Y0.v_2;

import Z0.d_2;

import android.content.Context;
import android.graphics.Bitmap;

import f1.f_2;

import s1.k_2;

/**
 * Subclasses supply only the pixel work in transformBitmap; this class resolves the target size
 * and decides which resource to return.
 */
public abstract class BaseBitmapTransform implements m_2 {

    @Override
    public final v_2 b(Context context, v_2 resource, int outWidth, int outHeight) {
        if (!k_2.t(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        d_2 bitmapPool = com.bumptech.glide.b_2.c(context).f();
        Bitmap toTransform = (Bitmap) resource.get();

        // Integer.MIN_VALUE stands for the original size
        int width = (outWidth == Integer.MIN_VALUE) ? toTransform.getWidth() : outWidth;
        int height = (outHeight == Integer.MIN_VALUE) ? toTransform.getHeight() : outHeight;

        // The subclass gets the application context and a size where Integer.MIN_VALUE has already
        // become the bitmap's own width or height.
        Bitmap transformed = transformBitmap(context.getApplicationContext(), bitmapPool, toTransform, width, height);

        final v_2 result;
        // If the subclass returns the same bitmap, the incoming resource is passed back unchanged.
        // Only a different bitmap is wrapped together with the pool.
        if (!toTransform.equals(transformed)) {
            result = f_2.f(transformed, bitmapPool);
        } else {
            result = resource;
        }
        return result;
    }

    protected abstract Bitmap transformBitmap(Context context, d_2 bitmapPool, Bitmap toTransform, int outWidth, int outHeight);

    void copyDensity(Bitmap source, Bitmap destination) {
        destination.setDensity(source.getDensity());
    }
}
