/*
 * Routes a tap on a login-grid button by that button's string tag: the 4399Login tag opens the
 * view's email form, guest registers a fast account, and each other tag starts that provider's
 * sign-in through the login facade.
 */
package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.facade.LoginFacadeInner;
import com.welvaren.facade.SsjjFacadeFactory;

/** The buttons of {@link LandscapeLoginView}'s login grid, told apart by their login type tag. */
class LoginTypeClickListener implements View.OnClickListener {

	private final LandscapeLoginView view;

	LoginTypeClickListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		LoginFacadeInner facade = SsjjFacadeFactory.getLoginFacadeInner();
		// The tag must be a non-null String: a null tag makes the switch throw, and a tag with no
		// case does nothing.
		switch ((String) v.getTag()) {
			case "4399Login":
				view.showEmailLoginView();
				break;
			case "twitterLogin":
				facade.twitterLogin();
				break;
			case "appleLogin":
				facade.appleLogin();
				break;
			case "facebookLogin":
				facade.facebookLogin(false);
				break;
			case "googleLogin":
				facade.googleLogin(false);
				break;
			case "guestLogin":
				facade.registerFast();
				break;
		}
	}
}
