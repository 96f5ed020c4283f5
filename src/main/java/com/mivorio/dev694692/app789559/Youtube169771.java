/*
 * Configures one feed-list screen by overriding hooks of YouTubeActivityBase: feed URL and title
 * come from this class's string resources, grid and decoration settings are fixed constants, and
 * the adapter is an AspectRatioAdapter given "16:9". onCreate sets the toolbar title and links the
 * swipe_container pull gesture to loadFeed(true), while the indicator methods switch that layout's
 * spinner. The navigation helper and binding utils are static, so all instances share one of each.
 */
package com.mivorio.dev694692.app789559;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Youtube169771 extends YouTubeActivityBase {
    /** Shared helper that checks whether the parent activity can be reached. */
    private static MivorioActivity.NavigationHelper parentChecker = new MivorioActivity.NavigationHelper();

    /** A static cache for the resolved binding utils. */
    private static DefaultItemBindingUtils itemBindingUtils = null;

    /** The container layout */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected final void showRefreshIndicator() {
        // If the layout had no swipe_container view this field is null and both indicator methods
        // do nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected final void hideRefreshIndicator() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Youtube169771_youtube_feed_url);
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // Built on the first call, then reused from the static field by every instance; nothing
        // resets it.
        if (itemBindingUtils == null) {
            itemBindingUtils = new DefaultItemBindingUtils();
        }
        return itemBindingUtils;
    }

    // Activity lifecycle methods

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById below returns null unless super.onCreate has already set a content view
        // that holds swipe_container.
        setToolbarTitle(R.string.Youtube169771_activity_title);

    	// Lookup the swipe refresh container view
        swipeRefreshLayout = findViewById(R.id.swipe_container);
    	// Setup refresh listener which triggers new data loading
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Called when the user finishes a pull gesture, not when showRefreshIndicator
                    // sets the spinner itself.
                    Youtube169771.this.loadFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.youtube_list_options_menu, menu);
        // The menu is inflated before the base class's result decides whether it is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
    	// Uses the shared static helper with this activity and the literal "material".
    	return parentChecker.isReachable(this, "material");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.youtube_main);
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180f;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0f;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        // One span more in landscape than in portrait, 5 against 4.
        return 5;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected float getDecorationSize() {
        return 4f;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Returns a new adapter per call, given this activity and the "16:9" ratio string.
        return new AspectRatioAdapter(this, "16:9");
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Reads the string resource also used for the toolbar title in onCreate.
        return getString(R.string.Youtube169771_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "YouTube";
    }
}
