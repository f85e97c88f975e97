package com.welvaren.plugin.base.login.landscape;

import android.view.View;

/** A row of {@link LandscapeLoginView}'s account list: fills in that account and closes the list. */
class ItemClickListener implements View.OnClickListener {

	private final LandscapeLoginView view;

	ItemClickListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.fillAccountInfo(((LandscapeLoginView.AccountItemHolder) v.getTag()).account);
		view.hideAccountList();
	}
}
