/*
 * Groups banner helpers: the slide-out direction enum and a check on the global animator duration
 * scale.
 */
package com.mivorio.dev694692.app789559;

import android.content.Context;
import android.provider.Settings;

public final class Banners {

    /** The way a banner slides out of view. */
    public enum Direction { UP, DOWN, NONE }

    public static class DeviceHelper {
        /** False when the system's animator duration scale is off. */
        public static boolean isAnimationEnabled(Context context) {
            // A missing setting reads as 1.0, so animations count as enabled by default.
            return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
        }
    }
}
