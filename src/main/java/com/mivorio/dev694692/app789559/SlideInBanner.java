/*
 * Inflates a layout chosen by the subclass, adds it to a container and, for UP or DOWN when the
 * device has animations enabled, schedules it to slide away. Subclasses supply getLayoutId,
 * isEnabled and onViewInflated; onAttach, onStart and onStop are empty hooks. show returns true
 * only once a view has been inflated and added.
 */
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideInBanner {
    BannerManager manager;
    boolean active = false;
    private boolean closed = false;

    protected void onAttach(Activity activity) {
    }

    protected abstract boolean isEnabled();

    protected void onStart(Activity activity) {
    }

    protected void onStop(Activity activity) {
    }

    protected abstract boolean onViewInflated(Activity activity, View view);

    public boolean show(Activity parent, ViewGroup container, Banners.Direction hideAnimationDirection) {
        if (parent == null || container == null) {
            return false;
        }
        View view = null;
        LayoutInflater inflater = parent.getLayoutInflater();
        int layoutId = getLayoutId();
        // When isEnabled is false or there is no inflater, nothing is inflated and show returns
        // false without touching the container.
        if (isEnabled() && inflater != null) {
            view = inflater.inflate(layoutId, null);
            if (view != null) {
                onViewInflated(parent, view);
            }
        }
        if (view == null) {
            return false;
        }
        // From here the banner stays visible: a direction other than UP or DOWN schedules no hide,
        // and a null direction throws NullPointerException at the switch.
        container.addView(view);
        // Slide the banner out of view after 20 seconds
        switch (hideAnimationDirection) {
            case UP:
                if (Banners.DeviceHelper.isAnimationEnabled(parent)) {
                    // A no-argument Handler binds to the calling thread's Looper, so show must run
                    // on a thread that has one.
                    Handler handler = new Handler();
                    // Y goes from 0 to -1.0 of the banner's own height, moving it up by its full
                    // height over 500 ms on an accelerating curve, starting 20000 ms after show.
                    TranslateAnimation hideAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    hideAnimation.setDuration(500L);
                    hideAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                    hideAnimation.setAnimationListener(new HideBannerListener(view));
                    handler.postDelayed(new HideBannerTask(view, hideAnimation), 20000L);
                }
                break;
            case DOWN:
                if (Banners.DeviceHelper.isAnimationEnabled(parent)) {
                    Handler handler = new Handler();
                    // Same as UP except Y ends at +1.0 of its own height, so the banner moves
                    // down.
                    TranslateAnimation hideAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    hideAnimation.setDuration(500L);
                    hideAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                    hideAnimation.setAnimationListener(new HideBannerListener(view));
                    handler.postDelayed(new HideBannerTask(view, hideAnimation), 20000L);
                }
                break;
            default:
                break;
        }
        return true;
    }

    protected abstract int getLayoutId();
}
