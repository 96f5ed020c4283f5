/*
 * Small URI helpers that classify schemes and make links readable in messages.
 */
package com.mivorio.dev694692.app789559;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public final class UriUtils {
    private static final List<String> WEB_VIEW_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript");
    private static final int MAX_DISPLAY_LENGTH = 60;

    public static boolean isMivorioUri(Uri uri) {
        // The scheme match is case-sensitive here, unlike shouldLoadInWebView.
        return "mivorio".equals(uri.getScheme());
    }

    /** The URI decoded, for a message. */
    public static String getDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** tel:+1 (555) 010-99 gives tel:+155501099. */
    public static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart().trim();
        // Only a leading plus survives among the non-digits; spaces, brackets, dashes and letters
        // are all dropped.
        StringBuilder dial = new StringBuilder(number.startsWith("+") ? "+" : "");
        for (char c : number.toCharArray()) {
            if (Character.isDigit(c)) {
                dial.append(c);
            }
        }
        return Uri.parse("tel:" + dial);
    }

    public static boolean shouldLoadInWebView(Uri uri) {
        String scheme = uri.getScheme();
        // A relative URI has no scheme, so it is never loaded in the web view; the scheme is
        // lower-cased first, so "HTTPS" matches.
        return scheme != null && WEB_VIEW_SCHEMES.contains(scheme.toLowerCase());
    }

    public static String shortenForDisplay(String text) {
        // Longer texts keep 59 characters plus an ellipsis, so the result is at most 60
        // characters; e.g. 61 characters become 59 plus "…".
        return text.length() > MAX_DISPLAY_LENGTH ? text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026" : text;
    }
}
