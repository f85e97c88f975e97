package com.welvaren.base.plugin.base;

import java.util.Locale;

public class LocaleUtils {

	/** The SDK's language code for the device locale: "jp" for Japanese, the language code otherwise. */
	public static String getCurrentLanguage() {
		String language = Locale.getDefault().getLanguage();
		return "ja".equals(language) ? "jp" : language;
	}
}
