// Small stand-in for the spinner-wheel library, written for this project.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of items with the current one in the middle and up to visibleItems / 2 neighbours on
 * each side; the others are dimmed. A drag or fling moves the current item.
 */
public abstract class AbstractWheel extends LinearLayout {
    private static final float DIMMED_ALPHA = 0.5f;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private float startPosition;
    private boolean dragging;
    // 1 for a fling towards the next item, -1 towards the previous one, 0 for none.
    private int flingDirection;

    protected AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = getMotionVelocity(velocityX, velocityY);
                flingDirection = velocity < 0 ? 1 : velocity > 0 ? -1 : 0;
                return true;
            }
        });
    }

    /**
     * Size of one item along the wheel, in pixels.
     */
    protected abstract int getItemDimension();

    /**
     * Position of the event along the wheel; it grows towards the previous items.
     */
    protected abstract float getMotionPosition(MotionEvent event);

    /**
     * Velocity along the wheel; a negative value moves towards the next items.
     */
    protected abstract float getMotionVelocity(float velocityX, float velocityY);

    protected abstract LayoutParams createItemLayoutParams();

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Keeps the current item, clamped to the new items, without telling the listeners.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        currentItem = clamp(currentItem);
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The index is clamped to the items. The change is shown at once, so animated is ignored.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int oldItem = currentItem;
        // Out-of-range indexes are clamped here. In the library, a non-cyclic wheel ignores such
        // an index and keeps its current item; this stub has no cyclic mode.
        currentItem = clamp(index);
        if (currentItem != oldItem) {
            rebuildItems();
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, oldItem, currentItem);
            }
        }
    }

    private int clamp(int index) {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        return Math.max(0, Math.min(index, count - 1));
    }

    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
            View item;
            if (i >= 0 && i < count) {
                item = viewAdapter.getItem(i, this);
                item.setAlpha(i == currentItem ? 1f : DIMMED_ALPHA);
            } else {
                // an empty slot keeps the current item in the middle
                item = new View(getContext());
            }
            addView(item, createItemLayoutParams());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // the items never take touches; the whole gesture belongs to the wheel
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startPosition = getMotionPosition(event);
            dragging = false;
            flingDirection = 0;
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && (dragging || flingDirection != 0)) {
                finishGesture(startPosition - getMotionPosition(event));
            }
            dragging = false;
            flingDirection = 0;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    /**
     * Moves by the dragged distance in items, at least one past the touch slop, and at least one
     * in the direction of a fling.
     */
    private void finishGesture(float distance) {
        int itemDimension = getItemDimension();
        int steps = itemDimension > 0 ? Math.round(distance / itemDimension) : 0;
        if (steps == 0 && Math.abs(distance) > touchSlop) {
            steps = distance > 0 ? 1 : -1;
        }
        if (flingDirection != 0 && steps * flingDirection <= 0) {
            steps = flingDirection;
        }
        int oldItem = currentItem;
        setCurrentItem(currentItem + steps, true);
        // Both scroll callbacks fire back to back after the move, and only when the item changed.
        // In the library they mark the start and the end of the scrolling itself.
        if (currentItem != oldItem) {
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
