package com.welvaren.base.plugin.base.login.views.forgetpwd.base;

import android.content.Context;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.login.view.BaseView;

/**
 * The forgot-password screen: the form that sends the reset mail, and the "mail sent" screen.
 * The caller constructs it, calls {@link #initView(Context)}, then {@link #setType(int)}.
 */
public abstract class BaseForgetPwdView extends BaseView {

	/** The type the screen was opened with; it goes out with submit and resend. */
	protected int mType;
	protected LinearLayout.LayoutParams mLinearParams;

	public BaseForgetPwdView(Context context) {
		super(context);
	}

	public abstract void initView(Context context);

	protected abstract void showForgetPwdView();

	protected abstract void showForgetPwdRepeatView();

	public int getType() {
		return mType;
	}

	/** 7 shows the form, any other type the "mail sent" screen. */
	public void setType(int type) {
		mType = type;
		if (type == 7) {
			showForgetPwdView();
		} else {
			showForgetPwdRepeatView();
		}
	}
}
