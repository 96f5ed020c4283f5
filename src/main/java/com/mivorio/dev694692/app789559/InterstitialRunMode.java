/*
 * Four timings, from before the interstitial shows to after it closes or fails.
 */
package com.mivorio.dev694692.app789559;

/** When InterstitialHelperBase runs its caller's action. */
public enum InterstitialRunMode {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED
}
