/*
 * Keeps analytics state in static maps shared by the whole app, with every method synchronized on
 * the class so calls from any thread apply whole. Values move in three steps: staged maps, then
 * committed maps that the next logEvent captures and clears, then the event list that flush writes
 * out and empties.
 */
package com.mivorio.dev694692.app789559;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the app's analytics events. Parameters and attributes are staged, commit() fixes them
 * for the next event, and flush() writes the recorded events to the Android log. No analytics
 * service is contacted.
 */
public final class AnalyticsLogger {
    public static final String TAG = "AnalyticsLogger";

    /**
     * Staged values wait here until commit. A later put with the same key replaces the earlier
     * value, and the linked maps keep insertion order for the log text.
     */
    private static final Map<String, String> stagedParameters = new LinkedHashMap<String, String>();
    private static final Map<String, String> stagedAttributes = new LinkedHashMap<String, String>();
    private static final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private static final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private static final List<String> events = new ArrayList<String>();

    private AnalyticsLogger() {
    }

    public static synchronized void addParameter(String key, String value) {
        stagedParameters.put(key, value);
    }

    public static synchronized void addAttribute(String key, String value) {
        stagedAttributes.put(key, value);
    }

    public static synchronized void commit() {
        // Committed values merge over any that an earlier commit left and no event consumed; a
        // staged key overrides the committed one.
        parameters.putAll(stagedParameters);
        attributes.putAll(stagedAttributes);
        stagedParameters.clear();
        stagedAttributes.clear();
    }

    public static synchronized void logEvent(String name) {
        // The maps print through their toString, e.g. one committed Screen=Feed pair in each gives
        // "Screen parameters={Screen=Feed} attributes={Screen=Feed}".
        events.add(name + " parameters=" + parameters + " attributes=" + attributes);
        parameters.clear();
        attributes.clear();
    }

    public static synchronized void flush() {
        for (String event : events) {
            Log.i(TAG, event);
        }
        events.clear();
    }
}
