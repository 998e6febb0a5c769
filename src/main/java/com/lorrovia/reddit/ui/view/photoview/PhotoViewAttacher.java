/*
 * Sends each touch to a pinch detector and, while no pinch is running, to a detector for double
 * taps and drags. Both end by changing zoomMatrix and calling apply(), which shifts the picture
 * back against the view edges and sets base times zoom as the image matrix. update() has to run
 * whenever the drawable or the view size changes, because it refits the base matrix and drops any
 * zoom.
 */
package com.lorrovia.reddit.ui.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for a {@link PhotoView}. The picture is fitted into the view (base matrix); the
 * user's zoom and moves are kept apart (zoom matrix), between 1x and {@link #MAX_SCALE}, and the
 * zoomed picture is kept from leaving gaps at the view's edges. Every touch is also handed to the
 * listener set with {@link #setGestureListener}.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    static final float MIN_SCALE = 1.0f;
    static final float DOUBLE_TAP_SCALE = 2.5f;
    static final float MAX_SCALE = 4.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private View.OnTouchListener gestureListener;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);

        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });

        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Toggles the zoom: at 1x the target is 2.5, so the factor is 2.5; at 3x
                        // the target is 1, so the factor is 1/3 and the picture goes back to its
                        // fitted size.
                        float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : MIN_SCALE;
                        zoomBy(target / getScale(), e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        // At 1x nothing is dragged and false is returned, but the touch still
                        // reaches gestureListener.
                        if (getScale() <= MIN_SCALE) {
                            return false;
                        }
                        // dx and dy are the distance scrolled since the last event, negated so
                        // that the picture follows the finger.
                        zoomMatrix.postTranslate(-dx, -dy);
                        apply();
                        return true;
                    }
                });
    }

    /** Touches are passed on to this listener as well (e.g. swipe down to close). */
    public void setGestureListener(View.OnTouchListener listener) {
        gestureListener = listener;
    }

    public float getScale() {
        zoomMatrix.getValues(values);
        // Only the X scale is read; every postScale here uses the same factor for X and Y, so the
        // two stay equal.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipped during a pinch so that the second finger is not also taken as a drag or a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (gestureListener != null) {
            gestureListener.onTouch(view, event);
        }
        return true;
    }

    /** Fits the picture into the view again and drops the zoom. */
    void update() {
        Drawable drawable = imageView.getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        int viewWidth = viewWidth();
        int viewHeight = viewHeight();
        // With no drawable, a zero intrinsic size or an unmeasured view, baseMatrix stays identity
        // until a later call.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales by the smaller ratio and centres: a 1000x500 picture in a 500x800 view
            // is scaled by 0.5 to 500x250 and moved down by 275.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamped to the range 1..4: at 3.5, a factor of 1.5 would give 5.25, so the scale becomes
        // 4 and postScale uses 4/3.5.
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        apply();
    }

    /** Keeps the zoomed picture centred when smaller than the view, and edge to edge otherwise. */
    private void apply() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && viewWidth() > 0 && viewHeight() > 0) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // The correction goes into zoomMatrix, so the position it sets is kept for the next
            // gesture.
            zoomMatrix.postTranslate(offset(rect.left, rect.right, viewWidth()),
                    offset(rect.top, rect.bottom, viewHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            // A 300-wide picture starting at 50 in a 500-wide view moves by (500-300)/2-50 = 50,
            // so it then starts at 100.
            return (size - length) / 2 - start;
        }
        // Wider than the view: a gap at the start closes, so start 20 gives -20; a gap at the end
        // also closes, so end 400 in a 500-wide view gives 100.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private int viewWidth() {
        // Padding is left out, because ImageView applies the image matrix inside its padding.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }
}
