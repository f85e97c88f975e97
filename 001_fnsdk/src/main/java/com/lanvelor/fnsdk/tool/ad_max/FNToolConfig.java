/*
 * Static plugin settings read by AdvMax: the default rewarded unit ID, privacy flags applied at
 * init, and the test flag that opens the debugger.
 */
package com.lanvelor.fnsdk.tool.ad_max;

public class FNToolConfig {
	public static String fn_pluginId  = "287";
	public static String fn_pluginTag = "ad_max";
	public static String VERSION = "20230719";
	public static String rewardId = "YOUR_MAX_REWARD_AD_UNIT_ID";
	public static boolean isHorizontal = true;
	public static boolean hasUserConsent = true;
	public static boolean isAgeRestrictedUser = false;
	public static boolean doNotSell = false;
	public static boolean isTest = false;
}
