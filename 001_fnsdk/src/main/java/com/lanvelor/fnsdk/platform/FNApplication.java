package com.lanvelor.fnsdk.platform;

import android.app.Application;

/**
 * The framework's Application; a plug-in's Application extends it.
 */
public class FNApplication extends Application {
}
