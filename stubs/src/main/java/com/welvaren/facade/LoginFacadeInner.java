/*
 * Stand-in for the welvaren sign-in service, which can't be had here. Every sign-in succeeds at
 * once: the user is recorded as signed in, and an email account joins the accounts saved on this
 * device with the password hash it was given. No server or provider is reached.
 */
package com.welvaren.facade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

public class LoginFacadeInner {

	Context mContext;
	private int mGuestCount;

	public void login(String userName, String md5Password, boolean autoLogin) {
		signInEmail(userName, md5Password);
	}

	public void register(String userName, String md5Password) {
		signInEmail(userName, md5Password);
	}

	public void bindRegister(String userName, String md5Password) {
		signInEmail(userName, md5Password);
	}

	public void registerFast() {
		signIn("guest" + (++mGuestCount));
	}

	public void googleLogin(boolean silent) {
		signIn("google user");
	}

	public void facebookLogin(boolean silent) {
		signIn("facebook user");
	}

	public void twitterLogin() {
		signIn("twitter user");
	}

	public void appleLogin() {
		signIn("apple user");
	}

	/** Opens the page in the browser. */
	public void showRule(String url, String title, boolean showTitle, boolean fullScreen) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	private void signInEmail(String userName, String md5Password) {
		signIn(userName);
		BaseLoginAdapterImpl.getInstance().saveEmailUser(userName, md5Password);
	}

	private void signIn(String userName) {
		BaseLoginAdapterImpl.getInstance().onLoginSuccess(userName);
	}
}
