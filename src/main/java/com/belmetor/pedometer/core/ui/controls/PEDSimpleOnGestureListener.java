/*
 * Classifies a fling as a swipe only when it moved mostly sideways by at least SWIPE_MIN_DISTANCE
 * pixels. Subclasses override the empty hooks to react.
 */
package com.belmetor.pedometer.core.ui.controls;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a horizontal fling into onSwipeRightToLeft or onSwipeLeftToRight.
 */
public class PEDSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_MIN_DISTANCE = 50;

    /**
     * Taking the down event lets the detector see the whole gesture, and double taps.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no first event no distance can be measured, so the fling is left unhandled.
        if (e1 == null)
            return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Example: dx -80 and dy 30 pass and give right-to-left. dx 40 fails the distance check,
        // and dx 60 with dy 90 fails as mostly vertical; both return false.
        if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(dy))
            return false;
        if (dx < 0)
            onSwipeRightToLeft();
        else
            onSwipeLeftToRight();
        return true;
    }

    public void onSwipeRightToLeft() {
    }

    public void onSwipeLeftToRight() {
    }
}
