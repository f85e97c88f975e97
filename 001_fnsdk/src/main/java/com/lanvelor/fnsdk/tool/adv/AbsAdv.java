/*
 * Defines what an advertising plug-in must provide: a tag fixed at construction, setup and
 * teardown, banner, interstitial and rewarded-video calls, a video readiness query, and a hook for
 * plug-in specific actions. Every ad call answers through an SsjjFNListener.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

/**
 * An advertising plug-in of the framework.
 */
public abstract class AbsAdv {
    /**
     * Given once by the subclass constructor and never changed here.
     */
    protected final String tag;

    public AbsAdv(String tag) {
        this.tag = tag;
    }

    public abstract void init(Activity activity);

    public abstract void release();

    public abstract void showBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void closeBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void showInterstitialAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    /**
     * Returns nothing, so its outcome reaches the caller only through listener.
     */
    public abstract void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    /** Answers 0 when the video is loaded, 1 when not. */
    public abstract void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    /** Runs a plug-in specific action. */
    public abstract boolean invokeExt(Activity activity, String action, SsjjFNParams params, SsjjFNListener listener);
}
