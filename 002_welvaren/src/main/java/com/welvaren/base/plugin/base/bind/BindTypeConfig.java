package com.welvaren.base.plugin.base.bind;

import com.welvaren.base.plugin.base.social.SocialLoginManager;

/**
 * The providers an account can be bound to: those the game enables for sign-in.
 */
public class BindTypeConfig {

	private static final String[] BIND_TYPES = {"twitter", "facebook", "google", "apple"};
	private static final BindTypeConfig sInstance = new BindTypeConfig();

	public static BindTypeConfig getInstance() {
		return sInstance;
	}

	public boolean isBindTypeEnabled(String type) {
		return SocialLoginManager.getInstance().isEnabled(type);
	}

	public int getBindTypeCount() {
		int count = 0;
		for (String type : BIND_TYPES) {
			if (isBindTypeEnabled(type)) {
				count++;
			}
		}
		return count;
	}
}
