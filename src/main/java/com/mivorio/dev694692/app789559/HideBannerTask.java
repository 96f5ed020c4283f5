/*
 * Runnable that starts the given animation on the given view when run, so that a hide can be
 * scheduled for later rather than started at once.
 */
package com.mivorio.dev694692.app789559;

import android.view.View;
import android.view.animation.Animation;

/** Starts a banner's hide animation. */
public class HideBannerTask implements Runnable {
    private final View view;
    private final Animation animation;

    public HideBannerTask(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
