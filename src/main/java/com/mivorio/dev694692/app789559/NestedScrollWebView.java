/*
 * WebView that takes part in nested scrolling as a child, passing each NestedScrollingChild call
 * to a NestedScrollingChildHelper. onTouchEvent starts a vertical nested scroll on touch down and
 * offers each move to the parent before the WebView scrolls. It then reports the part the WebView
 * could not consume, and ends the nested scroll on up, cancel or a pointer change. When the parent
 * moves the view, the offsets are added to the events so touch coordinates stay consistent.
 */
package com.mivorio.dev694692.app789559;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

@SuppressWarnings("unused")
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    private NestedScrollingChildHelper nestedHelper;
    private int lastY;
    /**
     * Reused output arrays that the helper fills with the parent's window offset and consumed
     * distances.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Total distance the parent has moved this view during the current gesture; it is reset on
     * touch down and added to every incoming event.
     */
    private int nestedOffsetY;

    // these constructors are necessary for LayoutInflater
    public NestedScrollWebView(Context context) {
        super(context);
        initNestedHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedHelper();
    }

    private void initNestedHelper() {
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // delegates to it.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        // Flings are not tracked separately.
        return this.nestedHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean eventHandled = false;
        // Offsets go onto a copy so the caller's event keeps its coordinates; the copy is recycled
        // on every path.
        final MotionEvent trackedEvent = MotionEvent.obtain(ev);
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Taken before the offset is applied, so deltas use the raw touch position.
        int y = (int) ev.getY();
        ev.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                eventHandled = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                eventHandled = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, meaning the content should scroll down.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent's share is removed first, so the WebView handles only what
                    // remains.
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                int oldY = getScrollY();
                // Correcting by the window offset keeps the next delta from counting the view's
                // own movement as finger motion.
                lastY = y - scrollOffset[1];
                // Only the top edge is clamped: with scrollY 10 and deltaY -30, newScrollY is
                // max(0, -20) = 0, which gives the consumed and unconsumed values named below.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // With the numbers above, the consumed argument is -10 and the unconsumed one -20.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Only moves pass the shifted copy; the other actions pass the original event with
                // nestedOffsetY added.
                eventHandled = super.onTouchEvent(trackedEvent);
                break;
        }
        trackedEvent.recycle();
        return eventHandled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Every nested scroll here uses the touch type, matching stopNestedScroll and
        // hasNestedScrollingParent.
        return this.nestedHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        this.nestedHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }
}
