package com.welvaren.base.plugin.base.login.ui.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.widget.ImageView;

import com.welvaren.base.plugin.base.login.ui.LoginDimens;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ViewStyler;

/** The account row: an email field with a button that opens the list of saved accounts. */
public class EmailInputView extends InputView {

	public final ImageView dropdownButton;
	/** The button's picture while the list is closed, and while it is open. */
	public final Drawable collapsedIcon;
	public final Drawable expandedIcon;

	public EmailInputView(Context context) {
		super(context, "帳號");
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		collapsedIcon = context.getDrawable(android.R.drawable.arrow_down_float);
		expandedIcon = context.getDrawable(android.R.drawable.arrow_up_float);
		dropdownButton = new ImageView(context);
		int size = DimensionUtils.dpToPx(context, LoginDimens.ICON_SIZE);
		ViewStyler.setSize(dropdownButton, size, size);
		dropdownButton.setScaleType(ImageView.ScaleType.CENTER);
		dropdownButton.setImageDrawable(collapsedIcon);
		layout.addView(dropdownButton);
	}
}
