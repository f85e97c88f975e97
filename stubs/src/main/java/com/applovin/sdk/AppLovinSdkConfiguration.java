// Stand-in for the AppLovin MAX SDK, used by the tests and the example: no ad network is reached.
package com.applovin.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * What initialising the SDK answers: no Amazon units, no test mode, the device's country.
 */
public class AppLovinSdkConfiguration {

    public List<String> getEnabledAmazonAdUnitIds() {
        return Collections.emptyList();
    }

    public boolean isTestModeEnabled() {
        return false;
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
