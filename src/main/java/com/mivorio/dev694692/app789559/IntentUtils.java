/*
 * Builds and fires view intents for links: store pages for particular device makers, plain URIs
 * with a browser fallback, this app's screens addressed by the mivorio scheme, and SMS. A missing
 * handler surfaces as ActivityNotFoundException from openInBrowser, and the callers here turn it
 * into a toast or a false return.
 */
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class IntentUtils {
    public static final String NAVIGATION_PAGE = "com.mivorio.dev694692.app789559.NAVIGATION_PAGE";
    private static final String DETAILS_PREFIX = "details?id=";

    public static boolean isAmazonDevice() {
        // The manufacturer match ignores case, so "AMAZON" counts too.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** "details?id=P" gives "android?p=P"; any other sublink names no app and gives "". */
    public static String getAmazonAppId(String sublink) {
        // E.g. "details?id=com.example" gives "android?p=com.example"; everything after the prefix
        // is copied verbatim, including any further query.
        return sublink.startsWith(DETAILS_PREFIX) ? "android?p=" + sublink.substring(DETAILS_PREFIX.length()) : "";
    }

    /** "details?id=P" gives the Samsung Apps page of P; any other sublink gives null. */
    public static String getSamsungAppsUri(Context context, String sublink) {
        // The context is not read.
        return sublink.startsWith(DETAILS_PREFIX) ? "samsungapps://ProductDetail/" + sublink.substring(DETAILS_PREFIX.length()) : null;
    }

    /** Opens uri in the app that takes it, else fallback in a browser, else shows a toast. */
    public static void openUriWithFallback(Context context, String uri, String fallback) {
        try {
            openInBrowser(context, uri);
        } catch (ActivityNotFoundException e) {
            try {
                openInBrowser(context, fallback);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openInBrowser(Context context, String url) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** mivorio://ClassName/path opens that screen of this app with the path as its page. */
    public static boolean openMivorioUri(Activity activity, Uri uri) {
        try {
            Class<?> screen = Class.forName(IntentUtils.class.getPackage().getName() + "." + uri.getHost());
            // Classes that exist but are not activities are refused, so the host can only open
            // screens.
            if (!Activity.class.isAssignableFrom(screen)) {
                return false;
            }
            // The path, with its leading slash, goes into the NAVIGATION_PAGE extra.
            activity.startActivity(new Intent(activity, screen).putExtra(NAVIGATION_PAGE, uri.getPath()));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** smsto links open a message to send, sms links are viewed. */
    public static Intent createSmsIntent(Uri uri, String scheme) {
        // Any scheme other than exactly "smsto", including null, yields ACTION_VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }
}
