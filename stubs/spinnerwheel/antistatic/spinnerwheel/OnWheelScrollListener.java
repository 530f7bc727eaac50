// Small stand-in for the spinner-wheel library, written for this project.
package antistatic.spinnerwheel;

/**
 * Told when the user starts and finishes moving a wheel by a drag or fling.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
