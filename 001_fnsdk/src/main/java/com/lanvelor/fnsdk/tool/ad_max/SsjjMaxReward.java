/*
 * Wraps one MaxRewardedAd per ad unit ID together with a loading flag that loadAd sets and that
 * AdvMax's listener callbacks clear.
 */
package com.lanvelor.fnsdk.tool.ad_max;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

class SsjjMaxReward {
    MaxRewardedAdListener rewardListener;
    private boolean isLoading;
    public MaxRewardedAd Ad;
    
    SsjjMaxReward(Activity activity,String adUnitId){
        // The ad object comes from MaxRewardedAd.getInstance for this unit and activity.
        Ad = MaxRewardedAd.getInstance( adUnitId , activity );
    }
    
    public void setListener(MaxRewardedAdListener listener){
        // A null listener is ignored, and whatever listener was set before stays attached.
        if (listener!=null){
            this.rewardListener = listener;
            Ad.setListener(rewardListener);
        }
    }
    
    public boolean isReady(){
        return Ad != null && Ad.isReady();
    }
    
    public void loadAd(){
        if (Ad != null){
            // The flag is set before loadAd so that a callback clearing it during the call is not
            // overwritten afterwards.
            setLoadingState(true);
            Ad.loadAd();
        }
    }

    public void showAd(String placementId){
        if (Ad != null){
            // A null or empty placement shows the ad without a placement name.
            if (TextUtils.isEmpty(placementId)){
                Ad.showAd();
            }else {
                Ad.showAd(placementId);
            }
        }
    }

    
    public boolean isLoading(){
        return isLoading;
    }

    public void setLoadingState(boolean state){
         isLoading = state;
    }
}
