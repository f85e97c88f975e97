// Stand-in for the AppLovin MAX SDK, used by the tests and the example: no ad network is reached.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Collections;

/**
 * A rewarded ad of one unit. A non-empty unit id loads, an empty one fails; load results
 * arrive later on the main looper, as from a network.
 */
public class MaxRewardedAd {
    private static final int NO_FILL = 204;
    private static final int NOT_READY = -24;

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                MaxError noFill = new MaxError(NO_FILL, "No fill", null);
                listener.onAdLoadFailed(adUnitId, new MaxError(NO_FILL, "No fill", waterfall("FAILED_TO_LOAD", noFill)));
            } else {
                ready = true;
                listener.onAdLoaded(new MaxAd(adUnitId, waterfall("AD_LOADED", null)));
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    /** Shows the loaded ad through to its reward and hiding; placement only names where it shows. */
    public void showAd(String placement) {
        MaxAd ad = new MaxAd(adUnitId, null);
        if (!ready) {
            listener.onAdDisplayFailed(ad, new MaxError(NOT_READY, "Ad not ready", null));
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward("coin", 1));
        listener.onAdHidden(ad);
    }

    private static MaxAdWaterfallInfo waterfall(String loadState, MaxError networkError) {
        MaxNetworkResponseInfo response = new MaxNetworkResponseInfo("stand-in", loadState, 0, "", networkError);
        return new MaxAdWaterfallInfo("default", "none", 0, Collections.singletonList(response));
    }
}
