/*
 * Adapts AppLovin MAX rewarded video ads to the AbsAdv plugin interface, while banner,
 * interstitial and release do nothing. init stores the activity, creates the per-unit map and
 * starts the SDK, applying privacy flags from FNToolConfig once initialization completes.
 * hasLoadedVideo or the load action in invokeExt call loadVideoAd, which builds an SsjjMaxReward
 * for an ad unit, attaches a listener and registers it in mRewardAdMap. showVideoAD later looks
 * that unit up and shows it only if ready. Results go to the listener saved by showVideoAD and are
 * posted on the UI thread through mActivity, so init must run before any other call.
 */
package com.lanvelor.fnsdk.tool.ad_max;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.core.log2.FNLog2Manager;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AppLovin Max 聚合广告
 */

public class AdvMax extends AbsAdv {
    
    /**
     * Impression and click event names, each sent both to the FNSDK event log and to
     * FNLog2Manager.
     */
    private static final String EVENT_NAME_AD_IMPRESSION = "sy_ad_impression";
    private static final String EVENT_NAME_AD_CLICK = "sy_ad_click";
    /**
     * Action name that invokeExt compares against to request a rewarded ad load.
     */
    private static final String FUNC_LOAD_VIDEO_AD = "";
    private static final String FUNC_SET_AD_UID = "fnadv_setAdUid";
    private static final String FUNC_MUTE_AUDIO = "fnadv_muteAudio";
    /**
     * Keys read from the caller's params by showVideoAD, hasLoadedVideo and invokeExt. An empty
     * unit ID falls back to FNToolConfig.rewardId.
     */
    private static final String KEY_AD_UNIT_ID = "AdUnitID";
    private static final String KEY_AD_PLACEMENT_ID = "AdPlacementId";
    /**
     * Set only in init. playVideoCallbackOnMainThread posts through it, so callbacks arriving
     * before init would have no activity.
     */
    private Activity mActivity;
    /**
     * Listener from the most recent showVideoAD call. Every later reward or display-failure result
     * goes to it, even when it comes from a different ad unit.
     */
    private SsjjFNListener rewardListener;

    /**
     * Holds one SsjjMaxReward per ad unit ID. loadVideoAd replaces the entry on every load, so the
     * map always holds the newest wrapper for a unit.
     */
    private Map<String,SsjjMaxReward> mRewardAdMap;

    public AdvMax() {
        super("ad_max");
    }

    @Override
    public void init(final Activity activity) {
        mActivity = activity;
        mRewardAdMap = new LinkedHashMap<>();
        // The mediation provider is set on the SDK instance before initializeSdk starts.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                List<String> amazonAdUnitIds = configuration.getEnabledAmazonAdUnitIds();
                if( amazonAdUnitIds != null) {
                    for(String s : amazonAdUnitIds) {
                        LogUtil.i("是否是测试模式：" + s);
                    }
                }
                LogUtil.i("是否是测试模式：" + configuration.isTestModeEnabled() + "," + configuration.getCountryCode());
                // Privacy flags are applied inside the completion callback, after the SDK has
                // initialized.
                AppLovinPrivacySettings.setHasUserConsent( FNToolConfig.hasUserConsent, activity );
                AppLovinPrivacySettings.setIsAgeRestrictedUser( FNToolConfig.isAgeRestrictedUser, activity );
                AppLovinPrivacySettings.setDoNotSell( FNToolConfig.doNotSell, activity );
                // The mediation debugger and verbose logging open when the config test flag is set
                // or a marker file exists on external storage.
                if (FNToolConfig.isTest || isHasAdTestFile()){
                    AppLovinSdk.getInstance(activity).showMediationDebugger();
                    AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(true);
                }
            }
        });
    }

    @Override
    public void release() {
        
    }

    @Override
    public void showBannerAD(final Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() { //must be run on ui thread
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void closeBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        
    }

    @Override
    public void showInterstitialAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        
    }

    /**
     * Resolves the unit ID, falling back to FNToolConfig.rewardId when unitId is empty, and
     * creates a fresh wrapper with a listener that reports rewards and reloads after each show or
     * display failure. It then registers the wrapper and starts loading. A null activity returns
     * before anything is created.
     */
    private void loadVideoAd(final Activity activity,String unitId) {
        if (activity == null){
            LogUtil.i("参数错误，activity为空");
            return ;
        }
        final String adUnitID = TextUtils.isEmpty(unitId) ? FNToolConfig.rewardId : unitId;
        // A new wrapper is created on every call and captured by the listener below, so the
        // loading flag cleared in each callback is the one for this load.
        final SsjjMaxReward maxReward = new SsjjMaxReward(activity,adUnitID);
        MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                LogUtil.i("onUserRewarded:" + ad.getAdUnitId() + ",coin:" + reward.getAmount());
                SsjjFNParams params = new SsjjFNParams();
                params.put("rewardName", reward.getLabel());
                params.put("rewardAmount", "" + reward.getAmount());
                // Reports success with code 0 and message "get", with the reward label and amount
                // as strings. For example, an amount of 10 becomes rewardAmount "10".
                playVideoCallbackOnMainThread(0, "get", params);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                LogUtil.i("onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                LogUtil.i("onRewardedVideoCompleted");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.i("onAdLoaded");
                // Clearing the flag lets hasLoadedVideo see the ad as ready instead of still
                // loading. Everything after this line only logs waterfall details.
                maxReward.setLoadingState(false);
                // Optional ad review metadata
                MaxAdWaterfallInfo waterfall = ad.getWaterfall();
                // Waterfall metadata is optional, and when it is absent the logging is skipped.
                if ( waterfall == null ) return;

                LogUtil.i("Waterfall Name: " + waterfall.getName() + " and Test Name: " + waterfall.getTestName());

                // A detailed breakdown of the mediation waterfall for a given ad
                LogUtil.i("Waterfall latency was: " + waterfall.getLatencyMillis() + " milliseconds");
                for ( MaxNetworkResponseInfo adResponse : waterfall.getNetworkResponses() )
                {
                    // Builds one multi-line log entry per mediated network, appending the error
                    // only when that network reported one.
                    String builder = "Network -> " + adResponse.getMediatedNetwork() + "\n"
                            + "...adLoadState: " + adResponse.getAdLoadState() + "\n"
                            + "...latency: " + adResponse.getLatencyMillis() + " milliseconds" + "\n"
                            + "...credentials: " + adResponse.getCredentials();

                    MaxError error = adResponse.getError();
                    if ( error != null )
                    {
                        builder += "\n...error: " + error;
                    }
                    LogUtil.i(builder);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                LogUtil.i("onAdDisplayed");
                logEventLog(EVENT_NAME_AD_IMPRESSION);
                logYdEvent(EVENT_NAME_AD_IMPRESSION,"");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.i("onAdHidden");
                // After the ad closes, the old entry is dropped and loadVideoAd creates and loads
                // a new wrapper for the same unit. The next showVideoAD therefore finds a fresh
                // ad. Any exception here is only printed.
                maxReward.setLoadingState(false);
                try {
                    //播放完成，隐藏广告后需要新建实例类MaxRewardedAd，并且loadAd
                    mRewardAdMap.remove(ad.getAdUnitId());
                    loadVideoAd(activity,adUnitID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.i("onAdClicked");
                logEventLog(EVENT_NAME_AD_CLICK);
                logYdEvent(EVENT_NAME_AD_CLICK,"");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.i("onAdLoadFail:" + adUnitId + "maxError:" + error.getCode());
                LogUtil.i("errorMsg:" + error.getMessage());
                // A load failure only clears the flag and logs. There is no callback and no retry,
                // so the next hasLoadedVideo call is what starts another load.
                maxReward.setLoadingState(false);
                // Optional ad review metadata
                MaxAdWaterfallInfo waterfall = error.getWaterfall();
                if ( waterfall == null ) return;

                LogUtil.i("Waterfall Name: " + waterfall.getName() + " and Test Name: " + waterfall.getTestName());
                // A detailed breakdown of the mediation waterfall for a given ad

                LogUtil.i("Waterfall latency was: " + waterfall.getLatencyMillis() + " milliseconds");
                for ( MaxNetworkResponseInfo adResponse : waterfall.getNetworkResponses() )
                {
                    String builder = "Network -> " + adResponse.getMediatedNetwork() + "\n"
                            + "...adLoadState: " + adResponse.getAdLoadState() + "\n"
                            + "...latency: " + adResponse.getLatencyMillis() + " milliseconds" + "\n"
                            + "...credentials: " + adResponse.getCredentials();

                    MaxError adError = adResponse.getError();
                    if ( adError != null )
                    {
                        builder += "\n...error: " + adError;
                    }
                    LogUtil.i(builder);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.i("onAdLoadFail:" + ad.getAdUnitId() + "maxError:" + error.getCode());
                LogUtil.i("errorMsg:" + error.getMessage());
                maxReward.setLoadingState(false);
                // Reports failure with code 1 and the SDK's message, then starts loading a
                // replacement for the same unit right away.
                playVideoCallbackOnMainThread(1, error.getMessage(), new SsjjFNParams());
                loadVideoAd(activity,adUnitID);
            }
        };
        // The listener is attached before loadAd so that the load callbacks reach it.
        maxReward.setListener(adListener);
        
        try {
            LogUtil.i("Start load video ad");
            // Remove followed by put replaces any earlier wrapper for the unit and moves the key
            // to the end of the LinkedHashMap order.
            mRewardAdMap.remove(adUnitID);
            mRewardAdMap.put(adUnitID,maxReward);
            maxReward.loadAd();
        }catch (Exception e){
            e.printStackTrace();
            // If loadAd throws, the flag is reset so a later hasLoadedVideo call will try again
            // rather than wait on a load that never started.
            maxReward.setLoadingState(false);
        }
    }
    

    @Override
    public void showVideoAD(final Activity activity, final SsjjFNParams params, SsjjFNListener listener) {
        // The listener is stored before the readiness check, so the not-ready failure below also
        // goes to it.
        rewardListener = listener;
        String unitId ;
        String placementId;
        if (params != null){
            // The placement may be null or empty, and SsjjMaxReward.showAd then shows without a
            // placement.
            unitId = TextUtils.isEmpty(params.get(KEY_AD_UNIT_ID))? FNToolConfig.rewardId : params.get(KEY_AD_UNIT_ID);
            placementId = params.get(KEY_AD_PLACEMENT_ID);
        }else {
            unitId = FNToolConfig.rewardId;
            placementId = "";
        }
        SsjjMaxReward maxReward = mRewardAdMap.get(unitId);

        // A unit that is not ready is reported as a failure and no load is started here. Loading
        // happens only through hasLoadedVideo or the load action.
        if (maxReward != null && maxReward.isReady()) {
            maxReward.showAd(placementId);
        }else {
            LogUtil.e("视频未加载完成，请稍后重试");
            playVideoCallbackOnMainThread(1,"视频未加载完成，请稍后重试",new SsjjFNParams());
        }
    }

    /**
     * Does nothing until showVideoAD has stored a listener. Null params are replaced by an empty
     * SsjjFNParams before the callback.
     */
    private void playVideoCallbackOnMainThread(final int code, final String msg, final SsjjFNParams params) {
        if (rewardListener != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardListener.onCallback(code, msg, params == null ? new SsjjFNParams() : params);
                }
            });
    }

    @Override
    public void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        // Resolves the unit ID the same way showVideoAD does.
        String unitId = FNToolConfig.rewardId;
        if (params != null){
            unitId = TextUtils.isEmpty(params.get(KEY_AD_UNIT_ID))? FNToolConfig.rewardId : params.get(KEY_AD_UNIT_ID);
        }
        SsjjMaxReward maxReward = mRewardAdMap.get(unitId);

        // With no listener, readiness is only logged and no load is started.
        if (listener == null) {
            LogUtil.e("SsjjFNListener is null! Video is ready ? " + (maxReward != null && maxReward.isReady()));
            return;
        }
        
        // 0: ready, 1: not ready
        int hasCached = maxReward != null && maxReward.isReady() ? 0 : 1;
        listener.onCallback(hasCached, "", new SsjjFNParams());

        // Example: on the first call the map is empty, so code 1 is reported and a load starts. A
        // second call during loading reports 1 without starting a duplicate load. After
        // onAdLoaded, the call reports 0.
        if (hasCached != 0) {
            if (maxReward != null && maxReward.isLoading()){
                LogUtil.i("视频未加载完成,并且视频加载中");
            }else {
                LogUtil.i("视频未加载完成,开始加载："+unitId);
                loadVideoAd(activity,unitId);
            }
            
        }
    }

    @Override
    public boolean invokeExt(Activity activity, String action, SsjjFNParams params, SsjjFNListener listener) {
        // Handles the load action and returns true. Callback code 0 means the load was started,
        // not that it finished.
        if (FUNC_LOAD_VIDEO_AD.equals(action)) {
            try {
                String unitId = "";
                if (params != null){
                    unitId = TextUtils.isEmpty(params.get(KEY_AD_UNIT_ID))? FNToolConfig.rewardId : params.get(KEY_AD_UNIT_ID);
                    // This can only happen when FNToolConfig.rewardId is empty as well. When
                    // params is null, unitId stays empty and loadVideoAd applies the fallback
                    // itself.
                    if (TextUtils.isEmpty(unitId)){
                        if (listener != null) {
                            listener.onCallback(1,"AdUnitID is Empty",null);
                        }
                        return true ;
                    }
                }
                loadVideoAd(activity,unitId);
                
                if (listener != null) {
                    listener.onCallback(0, "", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onCallback(1, e.getMessage(), null);
                }
            }
            return true;
        } else if(FUNC_SET_AD_UID.equalsIgnoreCase(action)) {
            setAdvUid(activity, params.get("uid"));
            return false;
        } else if(FUNC_MUTE_AUDIO.equalsIgnoreCase(action)) {
            mute(activity, params.get("isMute", false));
            return false;
        }

        return false;
    }

    /**
     * Sets the mute flag on the shared SDK settings, so it applies to ads shown afterwards.
     */
    private void mute(Activity activity, boolean isMute){//静音
        AppLovinSdkSettings sdkSettings = AppLovinSdk.getInstance(activity).getSettings();
        sdkSettings.setMuted( isMute );
    }

    /**
     * An empty uid is ignored. Otherwise it is passed to the SDK as the extra parameter
     * "uid2_token".
     */
    private void setAdvUid(Activity activity, String uid){
        if(!TextUtils.isEmpty(uid)) {
            AppLovinSdk.getInstance(activity).getSettings().setExtraParameter("uid2_token", uid);
        }
    }

    /**
     * Checks for a marker file under the external storage root, whose name comes from
     * SsjjFNUtility.dd. Any Throwable, such as a denied storage access, results in false.
     */
    public static boolean isHasAdTestFile() {//判断是否存在测试标记文件
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        try {
            return new File(sdcard + SsjjFNUtility.dd("")).exists();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Uses hw_api_logEventLog when it is supported and the event is non-empty, otherwise
     * hw_api_eventLog when that is supported. If neither is supported, nothing is logged.
     */
    private void logEventLog( String event ){
        if( FNSDK.isSupport( "hw_api_logEventLog" ) && !TextUtils.isEmpty(event)) {
            FNParam params = new FNParam();
            params.put("hw_param_logEventName", event);
            FNSDK.invoke("hw_api_logEventLog", params);
        }else if( FNSDK.isSupport( "hw_api_eventLog" ) )
        {
            FNParam param = new FNParam();
            param.put( "hw_param_log_eventName", event );
            FNSDK.invoke( "hw_api_eventLog", param );
        }
    }
    
    /**
     * Both callers pass an empty string as params.
     */
    private void logYdEvent(String event,String params){
        FNLog2Manager.getInstance().logGameEvent(event,params);
    }
}
