/*
 * A Robolectric shadow for LoginFacadeInner: each @Implementation method runs in place of the
 * facade method of the same name and signature and appends a short string to calls. Because the
 * real methods do not run, no user is signed in and no email account is saved. Tests compare calls
 * to an expected list, so the order of requests counts.
 */
package com.welvaren.plugin.base.login.landscape;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.facade.LoginFacadeInner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records each sign-in the screens ask of the facade, in place of signing in. */
@Implements(LoginFacadeInner.class)
public class RecordingFacade {

	/**
	 * Static, so it is shared by every test in the run; clear() must run between tests.
	 */
	static final List<String> calls = new ArrayList<>();

	/** Forgets the calls and the saved accounts. */
	static void clear() {
		calls.clear();
		// Saved accounts outlive a test, so leftovers from earlier tests would otherwise show up
		// in the dropdown.
		for (EmailUserInfo user : BaseLoginAdapterImpl.getInstance().getEmailUserList()) {
			BaseLoginAdapterImpl.getInstance().removeEmailUser(user.username);
		}
	}

	@Implementation
	protected void login(String name, String md5, boolean autoLogin) {
		calls.add("login " + name + " " + md5);
	}

	@Implementation
	protected void register(String name, String md5) {
		calls.add("register " + name + " " + md5);
	}

	@Implementation
	protected void bindRegister(String name, String md5) {
		calls.add("bind " + name + " " + md5);
	}

	@Implementation
	protected void registerFast() {
		calls.add("guest");
	}

	@Implementation
	protected void googleLogin(boolean silent) {
		calls.add("google");
	}

	@Implementation
	protected void facebookLogin(boolean silent) {
		calls.add("facebook");
	}

	@Implementation
	protected void twitterLogin() {
		calls.add("twitter");
	}

	@Implementation
	protected void appleLogin() {
		calls.add("apple");
	}
}
