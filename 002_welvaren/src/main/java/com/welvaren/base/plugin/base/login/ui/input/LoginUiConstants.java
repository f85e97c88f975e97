package com.welvaren.base.plugin.base.login.ui.input;

/** Colours and spacing shared by the login forms. */
public class LoginUiConstants {
	/** The border of input boxes and drop lists. */
	public static int borderColor = 0xFFDADADA;
	/** The height of a form row, in dp. */
	public static int formSpacing = 45;
}
