/*
 * Stand-in for the welvaren sign-in service (the SDK's account server and Google, Facebook,
 * Twitter and Apple sign-in), which can't be had here. See LoginFacadeInner.
 */
package com.welvaren.facade;

import android.content.Context;

public class SsjjFacadeFactory {

	private static final LoginFacadeInner sLoginFacade = new LoginFacadeInner();

	/** The host hands in its context, with which the facade opens pages. */
	public static void init(Context context) {
		sLoginFacade.mContext = context.getApplicationContext();
	}

	public static LoginFacadeInner getLoginFacadeInner() {
		return sLoginFacade;
	}
}
