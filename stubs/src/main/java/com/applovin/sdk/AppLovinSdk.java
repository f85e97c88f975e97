// Stand-in for the AppLovin MAX SDK, used by the tests and the example: no ad network is reached.
package com.applovin.sdk;

import android.content.Context;

/**
 * The SDK of one application: initialising answers at once.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context app;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private boolean debuggerShown;

    /** Called once the SDK is initialised. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context app) {
        this.app = app;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new AppLovinSdk(app);
        }
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void showMediationDebugger() {
        debuggerShown = true;
    }

    public boolean isMediationDebuggerShown() {
        return debuggerShown;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
