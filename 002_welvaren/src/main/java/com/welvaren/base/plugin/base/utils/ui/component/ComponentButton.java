/*
 * A Button subclass built from code, with nothing added to the platform button.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.widget.Button;

/** The SDK's plain button. */
public class ComponentButton extends Button {

	public ComponentButton(Context context) {
		super(context);
	}
}
