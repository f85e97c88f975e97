package com.welvaren.customui.wzlr;

/** Sizes of the wzlr skin, in dp. */
public class WzlrLoginUiConfig {
	public static final int VIEW_MAIN_BTN_WIDTH = 200;
}
