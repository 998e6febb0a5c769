/*
 * Base for Glide bitmap transformations. It checks the target size, resolves the original-size
 * marker to the source bitmap's dimensions, and passes the pool and bitmap to transformBitmap. The
 * result is wrapped in a new pooled resource only when a different bitmap comes back; otherwise
 * the incoming resource is returned.
 */
package app.transform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BaseBitmapTransform implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Valid sizes are positive values or Glide's original-size marker; anything else throws
        // before any bitmap work.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE stands for the original size
        int width = (outWidth == Integer.MIN_VALUE) ? toTransform.getWidth() : outWidth;
        int height = (outHeight == Integer.MIN_VALUE) ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(context.getApplicationContext(), bitmapPool, toTransform, width, height);

        final Resource<Bitmap> result;
        // When transformBitmap hands back the input bitmap, the original resource is returned
        // rather than wrapped a second time.
        if (!toTransform.equals(transformed)) {
            result = BitmapResource.obtain(transformed, bitmapPool);
        } else {
            result = resource;
        }
        return result;
    }

    protected abstract Bitmap transformBitmap(Context context, BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Lets subclasses give a new bitmap the source's density so it displays at the same scale.
     */
    void copyDensity(Bitmap source, Bitmap destination) {
        destination.setDensity(source.getDensity());
    }
}
