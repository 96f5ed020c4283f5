/*
 * Checks which store link Market244611.runIntent opens for a given device and what it logs under
 * the analytics tag. Each test starts from a cleared log. The device maker comes from
 * Build.MANUFACTURER, set by reflection. Whether anything can take the market link is controlled
 * through the shadow package manager together with activity checking.
 */
package com.mivorio.dev694692.app789559;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Market244611Test {
    private static final String APP = "com.mivorio.dev694692.app789559";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
    }

    /**
     * Collects only messages under AnalyticsLogger.TAG, in order, so a test can compare the whole
     * log as one string.
     */
    private List<String> marketLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsLogger.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void opensTheStoreAppAndLogsTheEvent() {
        new Market244611().runIntent(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + APP, intent.getDataString());
        assertEquals("[Market parameters={Market=market://details?id=" + APP + "} attributes={Market=Google Play}]",
                marketLog().toString());
    }

    @Test
    public void opensThePlayWebPageWhenNoStoreAppIsInstalled() {
        String web = "http://play.google.com/store/apps/details?id=" + APP;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser is registered, and only for the web URL. With activity checking on, the
        // market link finds no handler, so runIntent falls back to the play.google.com page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        new Market244611().runIntent(app);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void amazonAndSamsungDevicesUseTheirStores() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        new Market244611().runIntent(app);
        assertEquals("amzn://apps/android?p=" + APP, shadowOf(app).getNextStartedActivity().getDataString());

        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "samsung");
        new Market244611().runIntent(app);
        assertEquals("samsungapps://ProductDetail/" + APP, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void amazonSublinkWithoutAppIdShowsToastAndStillLogs() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        final Resources resources = app.getResources();
        // Replaces only the sublink string with a developer page that carries no app id; every
        // other string passes through unchanged.
        final Resources developerPage = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.Market244611_sublink ? "developer?id=Mivorio" : resources.getString(id);
            }
        };
        // runIntent reads the sublink through getApplicationContext().getResources(), so the
        // override sits on the application context this wrapper returns.
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return new ContextWrapper(app) {
                    @Override
                    public Resources getResources() {
                        return developerPage;
                    }
                };
            }
        };
        // With no app id there is no link to open: nothing starts and a toast reports the failure.
        // An event with empty parameters and attributes is still logged.
        new Market244611().runIntent(context);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
        assertEquals("[Market parameters={} attributes={}]", marketLog().toString());
    }
}
