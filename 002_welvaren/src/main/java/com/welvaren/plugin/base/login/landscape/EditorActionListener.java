package com.welvaren.plugin.base.login.landscape;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** {@link LandscapeLoginView}'s password field: the keyboard's go or done acts as the login button. */
class EditorActionListener implements TextView.OnEditorActionListener {

	private final LandscapeLoginView view;

	EditorActionListener(LandscapeLoginView view) {
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
			return view.loginButton.performClick();
		}
		return false;
	}
}
