/*
 * Animation listener that acts only when an animation ends, setting its view to GONE so the banner
 * stops taking layout space; start and repeat events are ignored.
 */
package com.mivorio.dev694692.app789559;

import android.view.View;
import android.view.animation.Animation;

/** Hides the banner once its hide animation ends. */
public class HideBannerListener implements Animation.AnimationListener {
    private final View view;

    public HideBannerListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
