/*
 * Receives callbacks from the GestureDetector that SwipeTouchListener builds and classifies flings
 * by their dominant axis against distance and velocity thresholds. A fling that qualifies calls
 * one of the owner's swipe hooks, passing the view that setView last stored.
 */
package app.feed2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public View view;

    SwipeTouchListener listener;

    /**
     * The owner's view is still null at this point, because SwipeTouchListener creates this object
     * in a field initializer; setView fills it in later.
     */
    public SwipeGestureListener(SwipeTouchListener listener) {
        this.listener = listener;
        SwipeTouchListener swipeTouchListener = this.listener;
        this.view = swipeTouchListener.view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {

        super.onFling(startEvent, endEvent, velocityX, velocityY);
        try {
            float diffY = endEvent.getY() - startEvent.getY();
            float diffX = endEvent.getX() - startEvent.getX();
            // Vertical swipes need a longer distance and a single pointer
            if (Math.abs(diffX) <= Math.abs(diffY)) {
                // For example, diffY = 200 at velocityY = 300 with one pointer calls onSwipeDown,
                // while diffY = 140 is rejected.
                if (Math.abs(diffY) <= 150.0f || Math.abs(velocityY) <= 100.0f || endEvent.getPointerCount() >= 2) {
                    return false;
                }
                if (diffY > 0.0f) {
                    this.listener.onSwipeDown(this.view);
                    return false;
                }
                this.listener.onSwipeUp();
                return false;
            } else if (Math.abs(diffX) <= 50.0f || Math.abs(velocityX) <= 50.0f) {
                return false;
            } else {
                if (diffX > 0.0f) {
                    this.listener.onSwipeRight(this.view);
                } else {
                    this.listener.onSwipeLeft(this.view);
                }
                return false;

            }

        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

}
