package com.welvaren.base.plugin.base.login;

import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.data.model.UserInfo;

import java.util.ArrayList;

/**
 * The signed-in user and the email accounts signed in on this device, newest first.
 */
public class BaseLoginAdapterImpl {

	/** The name the forgot-password screen starts from. */
	public static String sCurrentUserName = "";

	private static final BaseLoginAdapterImpl sInstance = new BaseLoginAdapterImpl();

	private UserInfo mUserInfo = new UserInfo();
	private final ArrayList<EmailUserInfo> mEmailUsers = new ArrayList<>();

	public static BaseLoginAdapterImpl getInstance() {
		return sInstance;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	/** A copy of the saved email accounts. */
	public ArrayList<EmailUserInfo> getEmailUserList() {
		return new ArrayList<>(mEmailUsers);
	}

	/** Records the signed-in user. */
	public void onLoginSuccess(String userName) {
		UserInfo user = new UserInfo();
		user.userName = userName;
		mUserInfo = user;
	}

	/** Saves an email account, replacing an older entry of the same name. */
	public void saveEmailUser(String userName, String password) {
		removeEmailUser(userName);
		mEmailUsers.add(0, new EmailUserInfo(userName, password));
	}

	public void removeEmailUser(String userName) {
		for (int i = mEmailUsers.size() - 1; i >= 0; i--) {
			if (mEmailUsers.get(i).username.equals(userName)) {
				mEmailUsers.remove(i);
			}
		}
	}
}
