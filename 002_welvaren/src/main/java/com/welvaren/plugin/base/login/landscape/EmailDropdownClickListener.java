package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** {@link LoginPanelView}'s dropdown button: opens or closes the list of saved accounts. */
class EmailDropdownClickListener implements View.OnClickListener {

	private final LoginPanelView view;

	EmailDropdownClickListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.isEmailDropdownShowing()) {
			view.hideEmailDropdown();
		} else {
			view.showEmailDropdown();
			EmailForm.notifyChanged(view.emailListView);
		}
	}
}
