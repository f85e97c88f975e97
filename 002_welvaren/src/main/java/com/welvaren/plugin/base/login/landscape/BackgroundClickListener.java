package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** The layer behind {@link LandscapeLoginView}'s account list: a tap outside the list closes it. */
class BackgroundClickListener implements View.OnClickListener {

	private final LandscapeLoginView view;

	BackgroundClickListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.hideAccountList();
	}
}
