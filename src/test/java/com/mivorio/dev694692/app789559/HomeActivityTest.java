/*
 * Checks the home screen's list of screens, up navigation from a top-level screen, and the
 * analytics line written when a screen resumes. The list follows the activity_000_classes array
 * with one row per entry. In that list, the first row opens Youtube169762, the second-to-last
 * opens Facebook64982, and the last opens the store page for the app's own package.
 */
package com.mivorio.dev694692.app789559;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void listsEveryScreenAndOpensTheTappedOne() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ListView list = home.findViewById(R.id.home_list);
        String[] classes = home.getResources().getStringArray(R.array.activity_000_classes);
        assertEquals(classes.length, list.getAdapter().getCount());
        assertEquals(home.getString(R.string.Youtube169762_activity_title), list.getAdapter().getItem(0));

        // Clicks are simulated by position with a null view, and each click is followed by popping
        // the intent it started.
        list.performItemClick(null, 0, 0);
        assertEquals(Youtube169762.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, classes.length - 2, 0);
        assertEquals(Facebook64982.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, classes.length - 1, 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.mivorio.dev694692.app789559", store.getDataString());
    }

    @Test
    public void topLevelScreenShowsTitleAndUpLeadsHome() {
        // setup() carries the screen through create, start and resume, so its action bar is ready
        // to inspect.
        ActivityController<Facebook64982> controller = Robolectric.buildActivity(Facebook64982.class).setup();
        Facebook64982 screen = controller.get();
        ActionBar actionBar = screen.getSupportActionBar();
        assertEquals(screen.getString(R.string.Facebook64982_activity_title), actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // A menu item with android.R.id.home acts as up: it starts HomeActivity with CLEAR_TOP,
        // finishes the screen and returns true.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(screen.onOptionsItemSelected(up));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resumedScreenIsLogged() {
        // The log is cleared first, so only lines from this launch are searched.
        ShadowLog.clear();
        Robolectric.setupActivity(HomeActivity.class);
        // Idling runs any work the resume left on the main looper before the log is read. Any one
        // matching line under AnalyticsLogger.TAG is enough to pass.
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            logged |= item.msg.equals("Screen parameters={Screen=Mivorio} attributes={Screen=Home}");
        }
        assertTrue(logged);
    }
}
