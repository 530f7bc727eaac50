// Small stand-in for the spinner-wheel library, written for this project.
package antistatic.spinnerwheel;

/**
 * Told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
