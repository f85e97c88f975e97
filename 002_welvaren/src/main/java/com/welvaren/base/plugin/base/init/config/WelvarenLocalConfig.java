package com.welvaren.base.plugin.base.init.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's local settings. A game sets them before it shows a screen.
 */
public class WelvarenLocalConfig {
	/** The user agreement page; when empty the protocol view uses its own. */
	public static String sUserAgreementUrl = "";
	/** The privacy policy page; when empty the protocol view uses its own. */
	public static String sUserPrivacyUrl = "";
	/** The sign-in providers this game offers: "google", "facebook", "twitter", "apple". */
	public static Set<String> sLoginProviders = new HashSet<>(Arrays.asList("google", "facebook", "twitter", "apple"));
	/** Whether the SDK runs for the Japanese area. */
	public static boolean sJapanArea = false;
}
