/*
 * Holds the integer codes a screen passes as module and action to LoginViewListener.onClick, plus
 * getters that return some of them. Module and action codes share values, such as 1 for both
 * MODULE_LOGIN and ACTION_BACK, so a code means something only together with the argument it is
 * passed as.
 */
package com.welvaren.base.plugin.base.login.ui.action;

/**
 * The module and action codes the screens report to their {@link LoginViewListener}.
 */
public class LoginActionCodes {

	/**
	 * Module codes run from 1 to 4, one per kind of screen.
	 */
	public static final int MODULE_LOGIN = 1;
	public static final int MODULE_WEL_BACK = 2;
	public static final int MODULE_LOGOUT = 3;
	public static final int MODULE_PROTOCOL = 4;

	/**
	 * Action codes run from 1 to 15 without gaps and are distinct from each other.
	 */
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_RESEND = 3;
	public static final int ACTION_CLOSE = 4;
	public static final int ACTION_FORGET_PWD = 5;
	public static final int ACTION_SWITCH_ACCOUNT = 6;
	public static final int ACTION_CONTINUE = 7;
	public static final int ACTION_BIND_EMAIL = 8;
	public static final int ACTION_BIND_FACEBOOK = 9;
	public static final int ACTION_BIND_GOOGLE = 10;
	public static final int ACTION_BIND_APPLE = 11;
	public static final int ACTION_BIND_TWITTER = 12;
	public static final int ACTION_LOGOUT = 13;
	public static final int ACTION_AGREE = 14;
	public static final int ACTION_DISAGREE = 15;

	public static int getLoginModule() {
		return MODULE_LOGIN;
	}

	public static int getBackAction() {
		return ACTION_BACK;
	}

	public static int getSubmitAction() {
		return ACTION_SUBMIT;
	}

	public static int getResendAction() {
		return ACTION_RESEND;
	}

	/**
	 * Returns a module code, MODULE_WEL_BACK, not an action code.
	 */
	public static int viewWelBack() {
		return MODULE_WEL_BACK;
	}

	public static int actionSwitchAccount() {
		return ACTION_SWITCH_ACCOUNT;
	}

	public static int actionContinue() {
		return ACTION_CONTINUE;
	}

	public static int actionBindEmail() {
		return ACTION_BIND_EMAIL;
	}

	public static int actionBindFacebook() {
		return ACTION_BIND_FACEBOOK;
	}

	public static int actionBindGoogle() {
		return ACTION_BIND_GOOGLE;
	}

	public static int actionBindApple() {
		return ACTION_BIND_APPLE;
	}

	public static int actionBindTwitter() {
		return ACTION_BIND_TWITTER;
	}
}
