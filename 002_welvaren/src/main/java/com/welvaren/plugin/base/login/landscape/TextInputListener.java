package com.welvaren.plugin.base.login.landscape;

import com.welvaren.base.plugin.base.login.ui.input.InputView;

/** {@link LandscapeLoginView}'s input rows: an edit marks the row changed. */
class TextInputListener implements InputView.InputListener {

	/** The view is not read: the edited row comes with each call. */
	TextInputListener(LandscapeLoginView view) {
	}

	@Override
	public void onInputChanged(InputView input) {
		input.changed = true;
	}
}
