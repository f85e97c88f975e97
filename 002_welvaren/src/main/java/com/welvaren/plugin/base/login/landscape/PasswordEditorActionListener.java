package com.welvaren.plugin.base.login.landscape;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** {@link LoginPanelView}'s password field: the keyboard's go or done acts as the confirm button. */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {

	private final LoginPanelView view;

	PasswordEditorActionListener(LoginPanelView view) {
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
			return view.confirmImage.performClick();
		}
		return false;
	}
}
