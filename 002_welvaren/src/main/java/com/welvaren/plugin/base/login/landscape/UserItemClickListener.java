package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** A row of {@link LoginPanelView}'s account list: fills in that account and closes the list. */
class UserItemClickListener implements View.OnClickListener {

	private final LoginPanelView view;

	UserItemClickListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.fillUserAccount(((LoginPanelView.EmailUserItemHolder) v.getTag()).userInfo);
		view.hideEmailDropdown();
	}
}
