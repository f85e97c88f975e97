package com.welvaren.plugin.base.login.landscape;

import com.welvaren.base.plugin.base.login.ui.input.InputView;

/** {@link LoginPanelView}'s input rows: an edit marks the row changed. */
class InputChangeListener implements InputView.InputListener {

	/** The view is not read: the edited row comes with each call. */
	InputChangeListener(LoginPanelView view) {
	}

	@Override
	public void onInputChanged(InputView input) {
		input.changed = true;
	}
}
