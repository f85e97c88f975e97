package com.welvaren.plugin.base.login.landscape;

import android.view.View;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

/** A row's delete button in {@link LoginPanelView}'s account list: removes that saved account. */
class UserDeleteClickListener implements View.OnClickListener {

	private final LoginPanelView view;

	UserDeleteClickListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		LoginPanelView.EmailUserItemHolder holder = (LoginPanelView.EmailUserItemHolder) v.getTag();
		BaseLoginAdapterImpl.getInstance().removeEmailUser(holder.userInfo.username);
		view.refreshEmailDropdown();
		EmailForm.notifyChanged(view.emailListView);
	}
}
