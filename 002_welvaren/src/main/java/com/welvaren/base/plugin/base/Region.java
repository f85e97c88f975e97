/*
 * Reports whether the SDK runs for the Japanese area, read from local config.
 */
package com.welvaren.base.plugin.base;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;

public class Region {

	public static boolean isJapanArea() {
		return WelvarenLocalConfig.sJapanArea;
	}
}
