package com.lanvelor.fnsdk.core;

/**
 * Answers a call of the framework or of a plug-in.
 */
public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}
