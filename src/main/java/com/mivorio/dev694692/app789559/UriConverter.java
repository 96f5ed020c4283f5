/*
 * Adjusts URIs before they are used.
 */
package com.mivorio.dev694692.app789559;

import android.net.Uri;

public final class UriConverter {

    /** With BitFlags' flag set the URI is kept whole; without it its query and fragment are dropped. */
    public static Uri applyOptions(Uri uri, int options) {
        if (BitFlags.isFlagSet(options)) {
            return uri;
        }
        // Cuts at whichever of '?' or '#' comes first: "a/b?x=1#y" gives "a/b", and "a#y?z" gives
        // "a".
        String text = uri.toString();
        int end = text.length();
        for (char c : new char[] {'?', '#'}) {
            int index = text.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return Uri.parse(text.substring(0, end));
    }

    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
