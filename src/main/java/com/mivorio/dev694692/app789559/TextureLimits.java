/*
 * Mutable static limits in pixels, 2048 by 2048 until new values are recorded.
 */
package com.mivorio.dev694692.app789559;

/** The largest bitmap a canvas takes, as MaxTextureSizeLinearLayout last recorded it. */
public final class TextureLimits {
    public static int maxBitmapWidth = 2048;
    public static int maxBitmapHeight = 2048;
}
