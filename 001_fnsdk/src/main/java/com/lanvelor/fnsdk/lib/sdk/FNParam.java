package com.lanvelor.fnsdk.lib.sdk;

import com.lanvelor.fnsdk.core.SsjjFNParams;

/**
 * Parameters of an FNSDK API call: a string map like the plug-ins' parameters.
 */
public class FNParam extends SsjjFNParams {
}
