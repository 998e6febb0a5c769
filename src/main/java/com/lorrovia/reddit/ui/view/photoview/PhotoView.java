package com.lorrovia.reddit.ui.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms: pinch or double tap to zoom in, drag to move the zoomed picture,
 * double tap again to go back. The touch handling lives in {@link #attacher}.
 */
public class PhotoView extends AppCompatImageView {

    public final PhotoViewAttacher attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
    }

    /** The zoom on top of the fitted picture: 1 when not zoomed. */
    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the super constructor too, before the attacher exists
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        attacher.update();
    }
}
