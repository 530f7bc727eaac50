// Small stand-in for the spinner-wheel library, written for this project.
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items a wheel shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * Builds the view of the item at index, with parent as the layout parent (not attached).
     */
    View getItem(int index, ViewGroup parent);
}
