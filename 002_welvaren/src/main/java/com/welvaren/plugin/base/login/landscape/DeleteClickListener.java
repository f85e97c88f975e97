package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

/** A row's delete button in {@link LandscapeLoginView}'s account list: removes that saved account. */
class DeleteClickListener implements View.OnClickListener {

	private final LandscapeLoginView view;

	DeleteClickListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		LandscapeLoginView.AccountItemHolder holder = (LandscapeLoginView.AccountItemHolder) v.getTag();
		BaseLoginAdapterImpl.getInstance().removeEmailUser(holder.account.username);
		view.refreshAccountList();
		EmailForm.notifyChanged(view.accountList);
	}
}
