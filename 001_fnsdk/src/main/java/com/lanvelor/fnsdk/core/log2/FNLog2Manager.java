package com.lanvelor.fnsdk.core.log2;

import com.lanvelor.fnsdk.core.LogUtil;

/**
 * Records game events. The event log server can't be had, so events are written to the log.
 */
public class FNLog2Manager {
    private static final FNLog2Manager INSTANCE = new FNLog2Manager();

    public static FNLog2Manager getInstance() {
        return INSTANCE;
    }

    public void logGameEvent(String event, String params) {
        LogUtil.i("game event: " + event + " " + params);
    }
}
