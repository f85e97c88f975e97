package com.welvaren.net;

/** The SDK's web pages. A game sets its own; these are placeholders. */
public class URLLibrary {
	public static String USER_REGISTER_PROTOCOL = "https://example.com/member-rules";
	public static String USER_PRIVACY = "https://example.com/privacy";
}
