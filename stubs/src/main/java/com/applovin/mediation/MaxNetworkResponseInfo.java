// Stand-in for the AppLovin MAX SDK, used by the tests and the example: no ad network is reached.
package com.applovin.mediation;

/**
 * One network's answer in a waterfall; error is null when it loaded.
 */
public class MaxNetworkResponseInfo {
    private final String mediatedNetwork;
    private final String adLoadState;
    private final long latencyMillis;
    private final String credentials;
    private final MaxError error;

    public MaxNetworkResponseInfo(String mediatedNetwork, String adLoadState, long latencyMillis, String credentials, MaxError error) {
        this.mediatedNetwork = mediatedNetwork;
        this.adLoadState = adLoadState;
        this.latencyMillis = latencyMillis;
        this.credentials = credentials;
        this.error = error;
    }

    public String getMediatedNetwork() {
        return mediatedNetwork;
    }

    public String getAdLoadState() {
        return adLoadState;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }

    public String getCredentials() {
        return credentials;
    }

    public MaxError getError() {
        return error;
    }
}
