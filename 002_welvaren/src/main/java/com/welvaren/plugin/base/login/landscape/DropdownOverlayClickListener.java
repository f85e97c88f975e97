package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** The layer behind {@link LoginPanelView}'s account list: a tap outside the list closes it. */
class DropdownOverlayClickListener implements View.OnClickListener {

	private final LoginPanelView view;

	DropdownOverlayClickListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.hideEmailDropdown();
	}
}
