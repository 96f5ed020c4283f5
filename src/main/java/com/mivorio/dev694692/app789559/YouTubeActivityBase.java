/*
 * Builds a grid screen for a feed: onCreate sizes a GridLayoutManager from subclass settings, adds
 * optional spacing and attaches an empty adapter, and onPostCreate triggers the first load.
 * Loading runs fetchFeed on a new thread and then posts back through mainHandler. On the main
 * thread a fresh adapter from createAdapter is filled through ItemStore and swapped in. Subclasses
 * supply the layout numbers, feed URL, adapter, refresh indicator and ItemBindingUtils, and the
 * adapter must implement ItemStore or the swap throws ClassCastException.
 */
package com.mivorio.dev694692.app789559;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the YouTube feed screens: shows the videos of the screen's feed in a grid built from
 * the screen's layout settings, and loads the feed off the main thread.
 */
public abstract class YouTubeActivityBase extends MivorioActivity {
    /**
     * Bound to the main looper so that worker-thread results touch views only on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate; loadFeed relies on it and on its adapter being non-null.
     */
    private RecyclerView recyclerView;

    protected abstract int getLayoutStyle();

    protected abstract boolean getLayoutMatchNaturalSpanSize();

    protected abstract int getLayoutMinSpans();

    protected abstract int getLayoutMaxSpansPortrait();

    protected abstract int getLayoutMaxSpansLandscape();

    protected abstract float getLayoutMinSpanSize();

    protected abstract float getLayoutMaxSpanSize();

    protected abstract int getLayoutColumns();

    protected abstract int getDecorationType();

    protected abstract float getDecorationSize();

    /**
     * Read once per load on the main thread, before the worker starts.
     */
    protected abstract String getFeedUrl();

    /**
     * Called once in onCreate and again for each successful load. Each call must return a new
     * adapter that starts empty and implements ItemStore, since setItem is called from index 0 and
     * must append.
     */
    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Called on the main thread when a load starts; hideRefreshIndicator follows once the load
     * succeeds or fails.
     */
    protected abstract void showRefreshIndicator();

    protected abstract void hideRefreshIndicator();

    public abstract ItemBindingUtils getItemBindingUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        // Landscape uses the landscape maximum, and any other orientation, including undefined,
        // uses the portrait one.
        final int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getLayoutMaxSpansLandscape() : getLayoutMaxSpansPortrait();
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        if (getLayoutMatchNaturalSpanSize()) {
            // An item takes as many spans as it needs to be at least the minimum span size wide.
            float spanWidth = getResources().getDisplayMetrics().widthPixels / (float) spanCount;
            // E.g. a screen 1080 px wide with 3 spans has spans 360 px wide; a 200 dp minimum at
            // density 2.625 is 525 px, and 525/360 rounds up to 2. The result is clamped to
            // 1..spanCount and is the same for every item, so here each row holds one item.
            final int itemSpans = Math.min(spanCount, Math.max(1, (int) Math.ceil(dpToPx(getLayoutMinSpanSize()) / spanWidth)));
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return itemSpans;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
        // Type 1 adds equal spacing on all four sides of each item, and other values add none;
        // neighbouring items therefore sit twice the spacing apart.
        if (getDecorationType() == 1) {
            final int spacing = (int) dpToPx(getDecorationSize());
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(spacing, spacing, spacing, spacing);
                }
            });
        }
        // The first adapter is empty, so loadFeed's item count check sees 0 and fetches.
        recyclerView.setAdapter(createAdapter());
    }

    /** The first load starts once the screen's own onCreate has found its refresh indicator. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadFeed(false);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh menu item forces a fetch even when videos are already shown.
        if (item.getItemId() == R.id.refresh) {
            loadFeed(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the feed and shows its videos. Without force, videos already shown are kept and
     * nothing is fetched; a failed load shows a toast and keeps what was shown.
     */
    protected void loadFeed(boolean force) {
        // Nothing tracks a load in progress: overlapping forced loads each post their own result,
        // and the last one to finish is shown.
        if (!force && recyclerView.getAdapter().getItemCount() > 0) {
            return;
        }
        showRefreshIndicator();
        // Read here on the main thread and captured for both the fetch and the failure toast.
        final String feedUrl = getFeedUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Item> items = fetchFeed(feedUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A new adapter is filled before it is attached, so the grid switches
                            // from the old items to the new ones in one step.
                            RecyclerView.Adapter adapter = createAdapter();
                            for (int i = 0; i < items.size(); i++) {
                                ((ItemStore) adapter).setItem(i, items.get(i));
                            }
                            recyclerView.setAdapter(adapter);
                            hideRefreshIndicator();
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // getString puts the feed URL into the failure message.
                            Toast.makeText(YouTubeActivityBase.this, getString(R.string.failed_to_open_url, feedUrl), Toast.LENGTH_SHORT).show();
                            hideRefreshIndicator();
                        }
                    });
                }
            }
        }).start();
    }

    /** Reads each entry of a YouTube Atom feed. */
    static List<Item> fetchFeed(String feedUrl) throws Exception {
        // Any status other than 200 becomes an IOException that names the status and the URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + feedUrl);
            }
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            // Names keep their prefix, so media:title is told apart from the entry's title.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, "UTF-8");
            List<Item> items = new ArrayList<Item>();
            // Fields of the current entry; they are reset at each entry start so that values never
            // carry over from one entry to the next.
            String title = null, description = null, link = null, imageUrl = null, date = null;
            boolean inEntry = false;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for text events, and the checks below skip them.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(name)) {
                        inEntry = true;
                        title = description = link = imageUrl = date = null;
                    } else if (!inEntry) {
                        continue;
                    } else if ("title".equals(name)) {
                        // nextText moves the parser to the matching end tag, so the loop continues
                        // with the next element.
                        title = parser.nextText();
                    } else if ("link".equals(name)) {
                        // When an entry has several link elements, the last href wins.
                        link = parser.getAttributeValue(null, "href");
                    } else if ("media:thumbnail".equals(name)) {
                        imageUrl = parser.getAttributeValue(null, "url");
                    } else if ("media:description".equals(name)) {
                        description = parser.nextText();
                    } else if ("published".equals(name)) {
                        date = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(name)) {
                    inEntry = false;
                    // Every closed entry is added, even if some of its fields stayed null.
                    items.add(new Item(title, description, link, imageUrl, date));
                }
            }
            return items;
        } finally {
            // Disconnecting in finally releases the connection after success, an HTTP error or a
            // parse failure alike.
            connection.disconnect();
        }
    }
}
