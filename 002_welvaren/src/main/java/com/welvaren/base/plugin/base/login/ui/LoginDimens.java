package com.welvaren.base.plugin.base.login.ui;

/** Sizes shared by the login screens, in dp. */
public class LoginDimens {
	public static final int ICON_SIZE = 24;
}
