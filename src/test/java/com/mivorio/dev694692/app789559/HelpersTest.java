/*
 * Checks the app's helper classes against the Robolectric application context without starting an
 * activity. Small subclasses defined here count, record or fix what a helper sees, so each
 * assertion can read back exactly what the helper did. Some helpers keep static state, such as the
 * resumeAudio flag and the texture limits. That state outlives a single call, so each test sets
 * the values it asserts on before acting.
 */
package com.mivorio.dev694692.app789559;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts createElement calls and keeps every recycled element, so a test can tell a fresh
     * element from a reused one.
     */
    static class CountingPool extends ElementPool<Object> {
        int created;
        final List<Object> recycled = new ArrayList<Object>();

        CountingPool(int chunkSize, int minSize) {
            super(chunkSize, minSize);
        }

        @Override
        protected Object createElement() {
            created++;
            return new Object();
        }

        @Override
        protected void recycleElement(Object element) {
            recycled.add(element);
        }

        @Override
        protected Object[] newArray(int capacity) {
            return new Object[capacity];
        }
    }

    @Test
    public void elementPoolAsPlainArray() {
        // With chunk size 4 and minimum size 8, the pool behaves as a plain array. Index 3 is
        // created once on first access and returned as the same object afterwards, and nothing is
        // recycled.
        CountingPool pool = new CountingPool(4, 8);
        pool.ensureCapacity(4, 6);
        Object third = pool.getElement(3);
        assertNotNull(third);
        assertSame(third, pool.getElement(3));
        assertEquals(1, pool.created);
        assertTrue(pool.recycled.isEmpty());
    }

    @Test
    public void elementPoolAsRingRecyclesSlotsAndKeepsElementsWhenGrowing() {
        // With minimum size 0, the pool is a ring. After ensureCapacity(4, 10), index 5 falls in
        // the same slot as index 1 (5 mod 4 = 1). The slot's element is recycled and handed back
        // rather than a new one being created.
        CountingPool pool = new CountingPool(4, 0);
        pool.ensureCapacity(4, 10);
        Object first = pool.getElement(1);
        assertNotNull(first);
        assertSame(first, pool.getElement(1));
        assertTrue(pool.recycled.isEmpty());

        assertSame(first, pool.getElement(5));
        assertEquals(1, pool.recycled.size());
        assertEquals(1, pool.created);

        Object second = pool.getElement(2);
        // Growing to capacity 8 keeps elements at their indices: 5 still returns the first element
        // and 2 the second. Exactly two elements have been created in all.
        pool.ensureCapacity(8, 10);
        assertSame(first, pool.getElement(5));
        assertSame(second, pool.getElement(2));
        assertEquals(2, pool.created);
    }

    /**
     * Accepts every nested scroll and keeps only the vertical distances from the latest
     * onNestedScroll call.
     */
    static class ScrollParent extends FrameLayout {
        int consumed;
        int unconsumed;

        ScrollParent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            return true;
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            consumed = dyConsumed;
            unconsumed = dyUnconsumed;
        }
    }

    @Test
    public void nestedScrollWebViewHandsTheParentConsumedAndUnconsumedDistances() {
        ScrollParent parent = new ScrollParent(context);
        NestedScrollWebView webView = new NestedScrollWebView(context);
        parent.addView(webView);
        // Starting 10 px down leaves only 10 px to scroll back up. A 30 px downward drag (y from
        // 500 to 530) therefore consumes -10 and hands the remaining -20 to the parent.
        webView.scrollTo(0, 10);
        long now = SystemClock.uptimeMillis();
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 500, 0));
        webView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 0, 530, 0));
        assertEquals(-10, parent.consumed);
        assertEquals(-20, parent.unconsumed);
    }

    /**
     * Always reports ready. tryShow logs "shown" and returns the given result, and the action
     * passed to show logs "action", so the event order reveals when the helper runs the action.
     */
    static class TestInterstitial extends InterstitialHelperBase {
        final InterstitialRunMode mode;
        final boolean shows;
        final List<String> events = new ArrayList<String>();

        TestInterstitial(InterstitialRunMode mode, boolean shows) {
            this.mode = mode;
            this.shows = shows;
        }

        boolean showAndRecord() {
            // resumeAudio is static, so it is set true before every show; each case can then check
            // whether show or a callback cleared it.
            resumeAudio = true;
            return show(new Runnable() {
                @Override
                public void run() {
                    events.add("action");
                }
            });
        }

        @Override
        protected boolean showInterstitial(Activity pActivity) {
            return shows;
        }

        @Override
        protected InterstitialRunMode getRunMode() {
            return mode;
        }

        @Override
        protected boolean isReady() {
            return true;
        }

        @Override
        protected boolean tryShow() {
            events.add("shown");
            return shows;
        }

        @Override
        protected void dismiss() {
        }
    }

    @Test
    public void interstitialRunsTheActionWhenItsModeSays() {
        // RUN_BEFORE_SHOWING runs the action before the interstitial is shown and clears
        // resumeAudio.
        TestInterstitial before = new TestInterstitial(InterstitialRunMode.RUN_BEFORE_SHOWING, true);
        assertTrue(before.showAndRecord());
        assertEquals("[action, shown]", before.events.toString());
        assertFalse(InterstitialHelperBase.resumeAudio);

        TestInterstitial after = new TestInterstitial(InterstitialRunMode.RUN_AFTER_SHOWING, true);
        after.showAndRecord();
        assertEquals("[shown, action]", after.events.toString());

        // RUN_ON_CLOSED waits for the close. A failure runs nothing, resumeAudio stays true, and
        // only the first of two onClosed calls runs the action.
        TestInterstitial onClosed = new TestInterstitial(InterstitialRunMode.RUN_ON_CLOSED, true);
        onClosed.showAndRecord();
        assertTrue(InterstitialHelperBase.resumeAudio);
        onClosed.onFailed();
        assertEquals("[shown]", onClosed.events.toString());
        onClosed.onClosed();
        onClosed.onClosed();
        assertEquals("[shown, action]", onClosed.events.toString());

        // RUN_ON_CLOSED_OR_FAILED also runs the action on failure, and it clears resumeAudio.
        TestInterstitial onFailed = new TestInterstitial(InterstitialRunMode.RUN_ON_CLOSED_OR_FAILED, true);
        onFailed.showAndRecord();
        onFailed.onFailed();
        assertEquals("[shown, action]", onFailed.events.toString());
        assertFalse(InterstitialHelperBase.resumeAudio);

        // When the interstitial cannot show, show returns false but still runs the action at once,
        // even in RUN_ON_CLOSED mode.
        TestInterstitial failing = new TestInterstitial(InterstitialRunMode.RUN_ON_CLOSED, false);
        assertFalse(failing.showAndRecord());
        assertEquals("[shown, action]", failing.events.toString());
    }

    @Test
    public void glideTargetAndModule() {
        final Request[] held = new Request[1];
        // Both setRequest and getRequest go through the RequestProvider, which the held array
        // makes visible.
        ClearingTarget<Object> target = new ClearingTarget<Object>(new RequestProvider() {
            @Override
            public Request getRequest() {
                return held[0];
            }

            @Override
            public void setRequest(Request request) {
                held[0] = request;
            }
        });
        // A dynamic proxy supplies a Request whose methods return null, which is enough for
        // identity checks.
        Request request = (Request) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Request.class},
                (proxy, method, args) -> null);
        target.setRequest(request);
        assertSame(request, held[0]);
        assertSame(request, target.getRequest());

        // Glide's ManifestParser reads modules declared in the manifest, and exactly one,
        // GlideConfiguration, must be registered.
        List<GlideModule> modules = new ManifestParser(context).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);
    }

    /**
     * Canvas with a chosen hardware flag and a fixed maximum bitmap size of 4096 by 8192.
     */
    static class LimitCanvas extends Canvas {
        final boolean hardware;

        LimitCanvas(boolean hardware) {
            this.hardware = hardware;
        }

        @Override
        public boolean isHardwareAccelerated() {
            return hardware;
        }

        @Override
        public int getMaximumBitmapWidth() {
            return 4096;
        }

        @Override
        public int getMaximumBitmapHeight() {
            return 8192;
        }
    }

    @Test
    public void maxTextureSizeLayoutRecordsAHardwareCanvasOnItsFirstDraw() {
        // A software canvas leaves the static limits at 2048, but still switches the layout to
        // willNotDraw, so it stops drawing after its first draw.
        TextureLimits.maxBitmapWidth = 2048;
        TextureLimits.maxBitmapHeight = 2048;
        MaxTextureSizeLinearLayout software = new MaxTextureSizeLinearLayout(context, null);
        assertFalse(software.willNotDraw());
        software.onDraw(new LimitCanvas(false));
        assertEquals(2048, TextureLimits.maxBitmapWidth);
        assertTrue(software.willNotDraw());

        // A hardware canvas copies its 4096 by 8192 limits into TextureLimits.
        new MaxTextureSizeLinearLayout(context, null).onDraw(new LimitCanvas(true));
        assertEquals(4096, TextureLimits.maxBitmapWidth);
        assertEquals(8192, TextureLimits.maxBitmapHeight);
    }

    @Test
    public void setDimensionRatioKeepsSiblingConstraints() {
        View item = LayoutInflater.from(context).inflate(R.layout.view_holder, null);
        View image = item.findViewById(R.id.first_view);
        // A 16:9 ratio on an image laid out 1600 px wide gives 1600 × 9 / 16 = 900 px of height.
        // Setting the ratio must leave the title's constraint to the image's bottom in place.
        ViewUtils.setDimensionRatio(image, "16:9");
        ConstraintLayout.LayoutParams title = (ConstraintLayout.LayoutParams) item.findViewById(R.id.second_view).getLayoutParams();
        assertEquals(R.id.first_view, title.topToBottom);
        item.measure(MeasureSpec.makeMeasureSpec(1608, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        assertEquals(1600, image.getWidth());
        assertEquals(900, image.getHeight());
    }

    @Test
    public void setBaselinePaddingSetsBottomPaddingFromTheDescent() {
        TextView label = new TextView(context);
        label.setTextSize(40);
        Paint.FontMetricsInt metrics = label.getPaint().getFontMetricsInt();
        // Turns font padding off and sets the bottom padding to the target minus the descent, so
        // 100 gives 100 - descent. Using the descent itself as the target yields metrics.bottom
        // rather than zero.
        ViewUtils.setBaselinePadding(label, 100);
        assertFalse(label.getIncludeFontPadding());
        assertEquals(100 - metrics.descent, label.getPaddingBottom());
        ViewUtils.setBaselinePadding(label, metrics.descent);
        assertEquals(metrics.bottom, label.getPaddingBottom());
    }
}
