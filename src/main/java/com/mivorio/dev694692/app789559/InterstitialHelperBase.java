/*
 * Base for interstitial ad helpers. show() stores an action and runs it at the point the
 * subclass's run mode selects: before showing, after showing, when the ad closes, or when it
 * closes or fails. It also runs the action at once if tryShow fails. Subclasses report ad events
 * through onClosed and onFailed, and each path that runs the action also notifies AdManager that
 * the interstitial is done. The static audio fields are shared by every helper, and
 * AudioServiceReceiver fills them from playback broadcasts.
 */
package com.mivorio.dev694692.app789559;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static AudioItem pendingAudio;
    static AudioServiceReceiver audioReceiver;
    static boolean resumeAudio;
    static Context appContext;
    /**
     * Replaced on each show call; runPendingAction clears it after running, so a stored action
     * runs at most once.
     */
    private Runnable pendingAction;
    boolean enabled = true;

    protected abstract boolean showInterstitial(Activity pActivity);
    protected abstract InterstitialRunMode getRunMode();
    protected abstract boolean isReady();
    protected abstract boolean tryShow();
    protected abstract void dismiss();
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected void onHidden() {
    }

    protected final void onClosed() {
        // With RUN_ON_CLOSED, a tryShow that succeeded leaves the action stored until the ad
        // closes.
        if (getRunMode() == InterstitialRunMode.RUN_ON_CLOSED
            || getRunMode() == InterstitialRunMode.RUN_ON_CLOSED_OR_FAILED) {
            runPendingAction();
        }
        AdManager.onInterstitialDone();
    }
    
    protected final void onFailed() {
        if (getRunMode() == InterstitialRunMode.RUN_ON_CLOSED_OR_FAILED) {
            runPendingAction();
        }
        AdManager.onInterstitialDone();
    }
    
    /**
     * With RUN_BEFORE_SHOWING the action runs before tryShow, so a later failure finds nothing
     * left to run.
     */
    public final boolean show(Runnable pRunnable) {
        pendingAction = pRunnable;
        
        boolean result = false;
        InterstitialRunMode runMode = getRunMode();
        if (runMode == InterstitialRunMode.RUN_BEFORE_SHOWING) {
            runPendingAction();
            AdManager.onInterstitialDone();
        }
        
        if (this.tryShow()) {
            result = true;
        }
        
        if (!result || getRunMode() == InterstitialRunMode.RUN_AFTER_SHOWING) {
            // Run the action now if the show failed or it is meant to run after showing
            runPendingAction();
            AdManager.onInterstitialDone();
        }
        
        return result;
    }
    
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context pContext, Intent pIntent) {
            // A Paused state records the broadcast audio item only while resumeAudio is set, and
            // then clears the flag so later pauses are ignored.
            if (pIntent != null && "".equals(pIntent.getAction())) {
                String audioAction = pIntent.getStringExtra("");
                AudioPlayback.State action = AudioPlayback.State.valueOf(audioAction);
                switch (action) {
                case Paused:
                        if (InterstitialHelperBase.resumeAudio) {
                                InterstitialHelperBase.pendingAudio = pIntent.getParcelableExtra("");
                                InterstitialHelperBase.resumeAudio = false;
                        }
                        break;

                default:
                        break;
                }
            }
        }
        
    }

}
