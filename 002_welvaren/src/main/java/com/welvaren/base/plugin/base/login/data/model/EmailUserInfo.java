package com.welvaren.base.plugin.base.login.data.model;

/** An email account saved on this device, with the password hash it signed in with. */
public class EmailUserInfo {
	public String username;
	public String password;

	public EmailUserInfo(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUserName() {
		return username;
	}

	public String getUserPsw() {
		return password;
	}
}
