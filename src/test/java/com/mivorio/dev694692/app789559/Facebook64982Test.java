/*
 * Drives the Facebook64982 web screen through its WebView and reads what Robolectric's shadow
 * recorded instead of rendering pages. Each test builds a fresh activity. Loading is checked
 * through the last loaded URL. Link handling is checked by calling the installed WebViewClient
 * directly and popping started intents in order. Refresh, back and downloads are checked through
 * the shadow's invocation counters and listeners. The last test controls banner timing by
 * advancing the main looper's clock.
 */
package com.mivorio.dev694692.app789559;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Facebook64982Test {

    /**
     * Every test reaches the WebView through this id, so the layout must keep it as webView1.
     */
    private static WebView webView(Facebook64982 screen) {
        return screen.findViewById(R.id.webView1);
    }

    @Test
    public void loadsTheConfiguredPageTheNavigationPageOrTheSavedState() {
        Facebook64982 screen = Robolectric.setupActivity(Facebook64982.class);
        // With no extras and no saved state, the URL comes from the Facebook64982_webview_content
        // string.
        assertEquals(screen.getString(R.string.Facebook64982_webview_content), shadowOf(webView(screen)).getLastLoadedUrl());

        Intent intent = new Intent().putExtra(IntentUtils.NAVIGATION_PAGE, "/about.html");
        Facebook64982 page = Robolectric.buildActivity(Facebook64982.class, intent).setup().get();
        assertEquals("file:///android_asset/Facebook64982/about.html", shadowOf(webView(page)).getLastLoadedUrl());

        // A pushed history entry is carried by the saved bundle, and restoring from that bundle
        // loads the entry instead of the configured page.
        shadowOf(webView(screen)).pushEntryToHistory("https://m.facebook.com/events");
        Bundle saved = new Bundle();
        screen.onSaveInstanceState(saved);
        Facebook64982 restored = Robolectric.buildActivity(Facebook64982.class).setup(saved).get();
        assertEquals("https://m.facebook.com/events", shadowOf(webView(restored)).getLastLoadedUrl());
    }

    @Test
    public void linksGoToTheAppsThatTakeThem() {
        Facebook64982 screen = Robolectric.setupActivity(Facebook64982.class);
        WebView webView = webView(screen);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Spaces, brackets and dashes are removed from the number before the dial intent is built:
        // tel:+1 (555) 010-99 becomes tel:+155501099.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+1 (555) 010-99"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+155501099", dial.getDataString());
        // about:blank replays the last link. After the dial link it starts the same dial intent
        // again, and after a web page it reloads that page, as the end of this test shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, "about:blank"));
        assertEquals("tel:+155501099", shadowOf(screen).getNextStartedActivity().getDataString());

        // sms: opens as VIEW, while smsto: opens as SENDTO.
        assertTrue(client.shouldOverrideUrlLoading(webView, "sms:555?body=hi"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "smsto:555"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).getNextStartedActivity().getAction());

        // Each pair holds the tapped link and the data string expected in the VIEW intent. YouTube
        // links lose their query and fragment, so vnd.youtube:abc123?t=30#top opens as
        // vnd.youtube:abc123; the others pass through unchanged.
        String[][] viewed = {
            {"mailto:a@example.com?subject=Hi", "mailto:a@example.com?subject=Hi"},
            {"geo:0,0?q=Lisbon", "geo:0,0?q=Lisbon"},
            {"market://details?id=x", "market://details?id=x"},
            {"vnd.youtube:abc123?t=30#top", "vnd.youtube:abc123"},
        };
        for (String[] link : viewed) {
            assertTrue(client.shouldOverrideUrlLoading(webView, link[0]));
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }

        assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://Youtube169762/list"));
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(Youtube169762.class.getName(), other.getComponent().getClassName());
        assertEquals("/list", other.getStringExtra(IntentUtils.NAVIGATION_PAGE));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://NoSuchScreen/x"));
        assertEquals("Failed to open mivorio://NoSuchScreen/x", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Ordinary web links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/page"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "about:blank"));
        assertEquals("https://m.facebook.com/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void menuBackAndDownloads() {
        Facebook64982 screen = Robolectric.setupActivity(Facebook64982.class);
        WebView webView = webView(screen);
        // The refresh menu item reloads exactly once.
        shadowOf(screen).clickMenuItem(R.id.refresh);
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        shadowOf(webView).setCanGoBack(true);
        // Back goes back in WebView history when it can and consumes the key.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // A download opens as a VIEW intent typed by the reported MIME type; the screen does not
        // fetch the file.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 10);
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("application/pdf", download.getType());
    }

    @Test
    public void standInBannerSlidesUpAfterTwentySecondsWhenAnimationsAreOn() {
        Facebook64982 screen = Robolectric.setupActivity(Facebook64982.class);
        // The banner slot starts with the stand_in_banner child at index 0, so a shown banner is
        // added after it at index 1.
        ViewGroup adLayout = (ViewGroup) screen.findViewById(R.id.contentAdLayout);
        assertEquals(R.id.stand_in_banner, adLayout.getChildAt(0).getId());

        assertTrue(new StandInBanner().show(screen, adLayout, Banners.Direction.UP));
        View banner = adLayout.getChildAt(1);
        // After 19 seconds the banner is still visible; two more seconds pass the 20-second mark,
        // and by then it is gone.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());

        // With an animator duration scale of 0, the new banner (the third child) is still visible
        // after 21 seconds, so the hide only happens when animations are on.
        Settings.Global.putFloat(screen.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        assertTrue(new StandInBanner().show(screen, adLayout, Banners.Direction.UP));
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, adLayout.getChildAt(2).getVisibility());
    }
}
