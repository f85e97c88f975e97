package com.welvaren.base.plugin.base.login.ui.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ViewStyler;
import com.welvaren.base.plugin.base.utils.ui.component.ToggleTextView;

/**
 * One labelled row of a login form: the label, then the edit field. The screens add {@link #layout}
 * and mark {@link #changed} through their {@link InputListener}.
 */
public class InputView {

	/** The colour of the lines under and around the rows. */
	public static int lineColor = LoginUiConstants.borderColor;
	/** The height of a row, in dp. */
	public static int rowHeight = LoginUiConstants.formSpacing;

	public final LinearLayout layout;
	public final ToggleTextView label;
	public final EditText editText;
	/** Set once the user edits the row. */
	public boolean changed;

	private InputListener mInputListener;

	/** Told each time the text of a row changes. */
	public interface InputListener {
		void onInputChanged(InputView input);
	}

	protected InputView(Context context, String labelKey) {
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		ViewStyler.setSize(layout, ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, rowHeight));

		label = new ToggleTextView(context);
		label.setText(StringResolver.resolve(labelKey));
		layout.addView(label);

		editText = new EditText(context);
		ViewStyler.setLayout(editText, 0, ViewGroup.LayoutParams.MATCH_PARENT, 1,
				DimensionUtils.dpToPx(context, 10), 0, 0, 0);
		editText.setBackground(null);
		editText.setSingleLine(true);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mInputListener != null) {
					mInputListener.onInputChanged(InputView.this);
				}
			}
		});
		layout.addView(editText);
	}

	public void setInputListener(InputListener listener) {
		mInputListener = listener;
	}
}
