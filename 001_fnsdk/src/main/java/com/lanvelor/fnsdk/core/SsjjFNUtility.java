package com.lanvelor.fnsdk.core;

public class SsjjFNUtility {

    public static String dd(String s) {
        return s; // hidden strings are not decoded here: returns its argument unchanged
    }
}
