/*
 * Subclasses override the no-op swipe hooks. On each touch, onTouch stores the touched view in
 * both this object and its gesture listener, calls performClick on ACTION_DOWN, and feeds the
 * event to the detector.
 */
package app.feed2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns fling gestures into swipe callbacks.
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {

    public GestureDetector gestureDetector;

    /**
     * Initialized before the constructor body runs, so the detector below receives a non-null
     * listener.
     */
    private SwipeGestureListener gestureListener = new SwipeGestureListener(this);

    public View view;


    public  void onSwipeLeft(View v) {
    }

    public  void onSwipeRight(View v) {
    }

    public  void onSwipeDown(View v) {
    }

    public  void onSwipeUp() {
    }

    public void setView(View v) {
        this.view = v;
        this.gestureListener.view = v;
    }

    public SwipeTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        setView(view);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.view.performClick();
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes every event, so the view's own onTouchEvent click handling never
        // runs; clicks come only from the performClick call above.
        return true;
    }

}
