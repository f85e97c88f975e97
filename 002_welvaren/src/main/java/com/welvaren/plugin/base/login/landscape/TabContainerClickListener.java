package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** The row behind {@link LoginPanelView}'s tabs: a tap there closes the account list. */
class TabContainerClickListener implements View.OnClickListener {

	private final LoginPanelView view;

	TabContainerClickListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.hideEmailDropdown();
	}
}
