/*
 * Template for screens: onCreate calls the subclass's setContentView before touching the action
 * bar, so the layout exists first. Subclasses tune behaviour by overriding hooks for the toolbar,
 * the Up arrow, whether Up returns or goes home, and the title and type reported to
 * AnalyticsLogger. Every resume stages, commits, logs and flushes a Screen event in one fixed
 * sequence.
 */
package com.mivorio.dev694692.app789559;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of every screen: sets the content view, the action bar with its title and Up arrow, and
 * logs the screen when it resumes.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Called from onCreate after the framework's onCreate and before the action bar is configured.
     */
    protected abstract void setContentView();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean getHandleCustomWindowColor();

    /**
     * Defaults: toolbar shown, no Up arrow, and Up treated as leaving for the home screen.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isParentReachable() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected String getActivityTitleForAnalytics() {
        // String.valueOf turns a null title into the text "null".
        return String.valueOf(getTitle());
    }

    protected String getActivityTypeForAnalytics() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gives null, and the toolbar hooks then have no effect.
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A detail screen goes back to the screen it came from, any other to the home screen.
            if (!isDetailActivity()) {
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and closes the screens
                // above it, instead of stacking a new home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            // Both paths finish this screen, so Up never leaves it on the back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parameter and attribute both use the key Screen, the first holding the title and the
        // second the type. Calling commit and then logEvent makes this event carry them, plus any
        // values other code committed that no event has consumed yet.
        AnalyticsLogger.addParameter("Screen", getActivityTitleForAnalytics());
        AnalyticsLogger.addAttribute("Screen", getActivityTypeForAnalytics());
        AnalyticsLogger.commit();
        AnalyticsLogger.logEvent("Screen");
        AnalyticsLogger.flush();
    }

    /**
     * Tells whether Up leads somewhere: the home screen lists the activity's class among its
     * entries. The style is the theme family the caller was built for; it does not change the
     * answer.
     */
    public static class NavigationHelper {
        public boolean isReachable(MivorioActivity activity, String style) {
            String[] parents = activity.getParentClassNamesArray();
            // A null parents array counts as not reachable, and the match compares simple names
            // only.
            return parents != null && Arrays.asList(parents).contains(activity.getClass().getSimpleName());
        }
    }
}
