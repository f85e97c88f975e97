// Stand-in for the AppLovin MAX SDK, used by the tests and the example: no ad network is reached.
package com.applovin.mediation;

/**
 * What the user earned by watching a rewarded ad.
 */
public class MaxReward {
    private final String label;
    private final int amount;

    public MaxReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
