package com.welvaren.base.plugin.base.init.resource;

/**
 * The text shown for a key. The keys are the default-language texts and no translation tables
 * ship, so the key is the text.
 */
public class StringResolver {

	public static String resolve(String key) {
		return key;
	}

	public static String getString(String key) {
		return resolve(key);
	}
}
