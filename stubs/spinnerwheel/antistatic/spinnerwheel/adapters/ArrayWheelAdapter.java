// Small stand-in for the spinner-wheel library, written for this project.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each array element as text, String.valueOf(item), inside the item layout.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private int itemResource;
    private int itemTextResource;
    private Typeface textTypeface;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * A null typeface leaves the text view's own typeface.
     */
    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * An index out of range throws here, while the library's adapter returns null.
     */
    public View getItem(int index, ViewGroup parent) {
        View view = itemResource != 0
                ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                : new TextView(context);
        View textView = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
        // A view that is no TextView is left blank here; the library throws IllegalStateException
        // instead.
        if (textView instanceof TextView) {
            TextView text = (TextView) textView;
            text.setText(String.valueOf(items[index]));
            if (textTypeface != null) {
                text.setTypeface(textTypeface);
            }
        }
        return view;
    }
}
