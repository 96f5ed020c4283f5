/*
 * Tries banners in the order given to the constructor and stops at the first whose show returns
 * true.
 */
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.view.ViewGroup;

/** Shows the first of its banners that can be shown. */
public class BannerManager {
    private final SlideInBanner[] banners;

    public BannerManager(SlideInBanner... banners) {
        this.banners = banners;
    }

    public boolean show(Activity activity, ViewGroup container, Banners.Direction hideAnimationDirection) {
        for (SlideInBanner banner : banners) {
            if (banner.show(activity, container, hideAnimationDirection)) {
                // Only the banner that showed gets the back reference and the active mark; banners
                // that declined stay untouched, and false means none showed.
                banner.manager = this;
                banner.active = true;
                return true;
            }
        }
        return false;
    }
}
