package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** {@link LandscapeLoginView}'s dropdown button: opens or closes the list of saved accounts. */
class DropdownClickListener implements View.OnClickListener {

	private final LandscapeLoginView view;

	DropdownClickListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.isAccountListVisible()) {
			view.hideAccountList();
		} else {
			view.showAccountList();
			EmailForm.notifyChanged(view.accountList);
		}
	}
}
