// Small stand-in for the spinner-wheel library, written for this project.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A wheel whose items lie side by side; each item gets an equal share of the width.
 */
public class WheelHorizontalView extends AbstractWheel {

    public WheelHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected int getItemDimension() {
        return getWidth() / getVisibleItems();
    }

    @Override
    protected float getMotionPosition(MotionEvent event) {
        return event.getX();
    }

    @Override
    protected float getMotionVelocity(float velocityX, float velocityY) {
        return velocityX;
    }

    @Override
    protected LayoutParams createItemLayoutParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }
}
