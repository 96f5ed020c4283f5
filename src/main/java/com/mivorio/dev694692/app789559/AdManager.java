/*
 * Entry points for ads: a banner request builds a BannerManager over a single StandInBanner and
 * returns whether it showed. Finishing an interstitial clears the resumeAudio flag that
 * InterstitialHelperBase shares.
 */
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdManager {

    /** Shows a banner in the container; StandInBanner is the only network there is. */
    public static boolean setupBanner(Activity activity, ViewGroup container, Banners.Direction hideAnimationDirection) {
        return new BannerManager(new StandInBanner()).show(activity, container, hideAnimationDirection);
    }

    /** An interstitial is done: audio it paused is no longer waited for. */
    static void onInterstitialDone() {
        InterstitialHelperBase.resumeAudio = false;
    }
}
