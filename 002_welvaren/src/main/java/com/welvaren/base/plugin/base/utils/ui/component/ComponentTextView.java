package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.widget.TextView;

/** The SDK's plain text view. */
public class ComponentTextView extends TextView {

	public ComponentTextView(Context context) {
		super(context);
	}
}
