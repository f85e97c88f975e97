package com.lanvelor.fnsdk.lib.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework's API table: the game's plug-ins register the APIs they serve.
 */
public class FNSDK {
    private static final Map<String, Api> APIS = new HashMap<>();

    /** An API served by a plug-in. */
    public interface Api {
        void invoke(FNParam param);
    }

    /**
     * Registers the plug-in serving api; null withdraws it.
     */
    public static void register(String api, Api handler) {
        APIS.put(api, handler);
    }

    public static boolean isSupport(String api) {
        return APIS.get(api) != null;
    }

    public static void invoke(String api, FNParam param) {
        APIS.get(api).invoke(param);
    }
}
