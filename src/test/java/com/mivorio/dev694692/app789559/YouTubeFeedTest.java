/*
 * Runs the YouTube feed screens against a FeedServer started before each test and checks the
 * loaded list, refreshing and grid spans. The feed loads off the main thread, so waitFor polls a
 * condition while idling the main looper until it holds. The served feed holds three videos. The
 * grid tests read only the layout manager and do not wait for the feed.
 */
package com.mivorio.dev694692.app789559;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class YouTubeFeedTest {
    private FeedServer server;

    @Before
    public void startFeedServer() throws Exception {
        server = FeedServer.start();
    }

    /**
     * Up to 250 polls 20 ms apart, about five seconds in all, idling the main looper after each
     * sleep so that posted results reach the views. If the condition never holds, the final assert
     * fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView list(YouTubeActivityBase screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    private static Youtube169768 openLoadedScreen() throws InterruptedException {
        final Youtube169768 screen = Robolectric.setupActivity(Youtube169768.class);
        // The screen fetches the feed on creation, and an item count above zero marks the feed as
        // loaded.
        waitFor(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void showsEveryVideoOfTheFeedAndOpensTheTappedOne() throws Exception {
        Youtube169768 screen = openLoadedScreen();
        RecyclerView list = list(screen);
        assertEquals(3, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080 by 4000 creates the row views, so the first row's
        // children can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.second_view);
        TextView date = (TextView) list.getChildAt(0).findViewById(R.id.fourth_view);
        assertEquals("Getting started #3", title.getText().toString());
        assertEquals("2026-11-20T10:00:00+00:00", date.getText().toString());
        assertEquals("Behind the scenes #1", ((ItemStore) list.getAdapter()).getItem(2).getTitle());
        final ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.first_view);
        // The thumbnail loads asynchronously, so the test waits until the image view has a
        // drawable.
        waitFor(() -> thumbnail.getDrawable() != null);

        list.getChildAt(0).performClick();
        assertEquals("https://www.youtube.com/watch?v=5suKcNd8Zra",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void pullToRefreshFetchesAgainAndAFailedLoadKeepsTheVideos() throws Exception {
        final Youtube169768 screen = openLoadedScreen();
        final SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_container);
        // Reads the private mListener field so the refresh can be triggered without a touch
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Each refresh must make exactly one more request to the server.
        int before = server.requests.get();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(before + 1, server.requests.get());

        // With the server unavailable, the menu refresh fails. The toast names the feed URL, and
        // the three videos already loaded are kept.
        server.available = false;
        shadowOf(screen).clickMenuItem(R.id.refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(screen.getString(R.string.failed_to_open_url, screen.getString(R.string.Youtube169768_youtube_feed_url)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(3, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void portraitGridHasTheScreensPortraitSpans() {
        Youtube169762 screen = Robolectric.setupActivity(Youtube169762.class);
        GridLayoutManager grid = (GridLayoutManager) list(screen).getLayoutManager();
        // In portrait the grid has 4 spans, and the first item takes 3 of them.
        assertEquals(4, grid.getSpanCount());
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGridHasTheScreensLandscapeSpans() {
        Youtube169762 screen = Robolectric.setupActivity(Youtube169762.class);
        GridLayoutManager grid = (GridLayoutManager) list(screen).getLayoutManager();
        // The land qualifier switches to 5 spans, with the first item taking 2 of them.
        assertEquals(5, grid.getSpanCount());
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
    }
}
