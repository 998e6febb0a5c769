/*
 * Produces a blurred, downsampled bitmap for Glide. The source is drawn into a pooled bitmap
 * reduced by the sampling factor, then blurred with the given radius through RenderScript, with a
 * software blur if that throws. The cache key, equals and hashCode all derive from radius and
 * sampling, so each pair is cached as its own result.
 */
package app.transform;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import app.blur.RenderScriptBlur;
import app.blur.SoftwareBlur;

import java.security.MessageDigest;

public class BlurTransform extends BaseBitmapTransform {

  private final int radius;
  private final int sampling;

  public BlurTransform(int radius, int sampling) {
    this.radius = radius;
    this.sampling = sampling;
  }

  /**
   * The key text ends with radius and sampling, e.g. radius 25 and sampling 4 append "25,4", so
   * changing either gives a new cache entry.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1"
            + radius + "," + sampling)
            .getBytes(Key.CHARSET));
  }

  @Override
  protected Bitmap transformBitmap(Context context, BitmapPool pool,
                                   Bitmap toTransform, int outWidth, int outHeight) {
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    // Integer division sets the size, and the requested output size is not used. A 1000x600 source
    // with sampling 4 gives 250x150. A sampling of 0 throws ArithmeticException.
    int scaledWidth = width / sampling;
    int scaledHeight = height / sampling;

    Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

    copyDensity(toTransform, bitmap);
    Canvas canvas = new Canvas(bitmap);
    // Scaling the canvas by 1/sampling fits the whole source into the smaller bitmap. The filter
    // flag smooths the reduction.
    canvas.scale(1 / (float) sampling, 1 / (float) sampling);
    Paint paint = new Paint();
    paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(toTransform, 0, 0, paint);

    // Fall back to the software blur when RenderScript fails
    try {
      bitmap = RenderScriptBlur.blur(context, bitmap, radius);
    } catch (RSRuntimeException e) {
      bitmap = SoftwareBlur.blur(bitmap, radius, true);
    }

    return bitmap;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BlurTransform) {
      final BlurTransform other = (BlurTransform) o;
      return other.radius == radius && other.sampling == sampling;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Built only from radius and sampling, so instances that are equal share a hash.
    return 737513610 + radius * 1000 + sampling * 10;
  }

  @Override
  public String toString() {
    return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
  }
}
