package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.widget.TextView;

/** A text view shown in one colour while active and in another while not. */
public class ToggleTextView extends TextView {

	private static final int ACTIVE_COLOR = 0xFF1F1F1F;
	private static final int INACTIVE_COLOR = 0xFF9E9E9E;

	public ToggleTextView(Context context) {
		super(context);
	}

	public void setActive(boolean active) {
		setTextColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
	}
}
