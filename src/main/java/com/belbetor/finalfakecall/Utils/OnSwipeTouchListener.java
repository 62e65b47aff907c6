/*
 * Feeds every touch event on the view to a GestureDetector through onTouch, and turns each
 * detected fling into one swipe callback. Subclasses override only the callbacks they need; the
 * rest do nothing.
 */
package com.belbetor.finalfakecall.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on a view into one of four swipes; the larger of the horizontal and vertical
 * movement decides which.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The direction comes from the start and end points only, not from the velocity. A
                // move of dx 120, dy -40 is a right swipe, and a tie such as 50 and 50 counts as
                // vertical.
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (diffX > 0) onSwipeRight();
                    else onSwipeLeft();
                } else {
                    if (diffY > 0) onSwipeBottom();
                    else onSwipeTop();
                }
                // Every fling is consumed, even one that reaches only a no-op callback.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
