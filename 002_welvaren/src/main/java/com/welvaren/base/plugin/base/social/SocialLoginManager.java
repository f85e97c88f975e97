package com.welvaren.base.plugin.base.social;

import android.view.View;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;

import java.util.Map;

/**
 * Which sign-in providers the game offers, and their buttons on the login screens.
 */
public class SocialLoginManager {

	private static final SocialLoginManager sInstance = new SocialLoginManager();

	public static SocialLoginManager getInstance() {
		return sInstance;
	}

	public boolean isEnabled(String provider) {
		return WelvarenLocalConfig.sLoginProviders.contains(provider);
	}

	/** Shows each provider's button when that provider is enabled and hides it otherwise. */
	public void setViews(Map<String, View> views) {
		for (Map.Entry<String, View> entry : views.entrySet()) {
			entry.getValue().setVisibility(isEnabled(entry.getKey()) ? View.VISIBLE : View.GONE);
		}
	}

	public void registerButtons(Map<String, View> buttons) {
		setViews(buttons);
	}
}
