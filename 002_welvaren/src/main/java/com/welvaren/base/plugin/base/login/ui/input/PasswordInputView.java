/*
 * Builds the password row of a login form on top of InputView: the edit field hides its text and
 * offers a Go action on the keyboard, and a check box added after the field switches between
 * hidden and plain text.
 */
package com.welvaren.base.plugin.base.login.ui.input;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** The password row: the password is hidden, and shown while {@link #visibilityToggle} is checked. */
public class PasswordInputView extends InputView {

	public final CheckBox visibilityToggle;

	public PasswordInputView(Context context) {
		super(context, "密碼");
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		editText.setImeOptions(EditorInfo.IME_ACTION_GO);
		visibilityToggle = new CheckBox(context);
		visibilityToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Checked shows the text as typed and unchecked masks it again; only the
				// transformation changes, so the input type stays password.
				editText.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
			}
		});
		layout.addView(visibilityToggle);
	}
}
