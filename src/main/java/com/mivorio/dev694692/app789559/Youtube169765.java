/*
 * Provides a YouTube feed screen by overriding YouTubeActivityBase hooks with constant values:
 * toolbar on, grid span and decoration settings, a 16:9 AspectRatioAdapter, and the feed URL from
 * the Youtube169765_youtube_feed_url string. onCreate runs the base setup before it sets the
 * toolbar title and connects the swipe_container pull-to-refresh to loadFeed(true). Because the
 * navigation helper and the item binding utils are static, all instances of this class share them.
 */
package com.mivorio.dev694692.app789559;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

public class Youtube169765 extends YouTubeActivityBase {

    /**
     * A single helper for every instance; isParentReachable gives it this activity and the
     * "material" key.
     */
    private static MivorioActivity.NavigationHelper navigationHelper = new MivorioActivity.NavigationHelper();

    /**
     * Made once, on the first getItemBindingUtils call from any instance, then handed back
     * unchanged to all later callers while the process runs.
     */
    private static DefaultItemBindingUtils itemBindingUtils;
    /**
     * Null until onCreate looks it up, and null for good when the layout has no swipe_container
     * view; the indicator hooks allow for this.
     */
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        return 5;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected float getDecorationSize() {
        return 4.0f;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Youtube169765_youtube_feed_url);
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new AspectRatioAdapter(this, "16:9");
    }

    @Override
    protected final void showRefreshIndicator() {
        // Skipped while refreshLayout is null, so calls before onCreate assigns it, or on a layout
        // missing swipe_container, change nothing.
        if (refreshLayout != null) refreshLayout.setRefreshing(true);
    }

    @Override
    protected final void hideRefreshIndicator() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString (R.string.Youtube169765_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "YouTube";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Youtube169765_activity_title);

//get the SwipeRefreshLayout object from layout
        refreshLayout = findViewById(R.id.swipe_container);

//get the refresh layout and attached RefreshLayout.OnRefreshListener to it
        if(refreshLayout != null) refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Run by SwipeRefreshLayout on a pull-down; the spinner stays on until
            // setRefreshing(false), which only hideRefreshIndicator calls here.
            @Override
            public void onRefresh() {
// Forces reloading of data
                loadFeed(true);
            }
        });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.youtube_main);
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if(itemBindingUtils == null) itemBindingUtils = new DefaultItemBindingUtils();
        return itemBindingUtils;
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
//inflate menu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.youtube_list_options_menu, menu);

        // Returning the base result after inflating keeps the base class in charge of the outcome;
        // Android shows the menu only for a true value.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The activity_000_classes array resource is read again on every call, with no caching.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
