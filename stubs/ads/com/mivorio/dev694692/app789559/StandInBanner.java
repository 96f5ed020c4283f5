// Stand-in for an ad network's banner: no ad network is served here, so this banner shows a plain
// placeholder box with the word "Ad" (layout stand_in_banner) wherever AdManager places a banner.
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.view.View;

public class StandInBanner extends SlideInBanner {

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected boolean onViewInflated(Activity activity, View view) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stand_in_banner;
    }
}
