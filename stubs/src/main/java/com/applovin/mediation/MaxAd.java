// Stand-in for the AppLovin MAX SDK, used by the tests and the example: no ad network is reached.
package com.applovin.mediation;

/**
 * A loaded ad of one unit.
 */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdWaterfallInfo waterfall;

    public MaxAd(String adUnitId, MaxAdWaterfallInfo waterfall) {
        this.adUnitId = adUnitId;
        this.waterfall = waterfall;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return waterfall;
    }
}
