package com.welvaren.base.plugin.base.login.data.model;

/** The signed-in user. */
public class UserInfo {
	public String userName = "";
}
