package com.welvaren.base.plugin.base.login.pages.views.welback;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.BaseView;

/**
 * The welcome-back screen shown to a signed-in user. The caller constructs it, calls
 * {@link #initView(Context)}, then one of the show methods.
 */
public abstract class BaseWelBackView extends BaseView {

	public BaseWelBackView(Context context) {
		super(context);
	}

	public abstract void initView(Context context);

	protected abstract void showTempWelBackViewReal();

	protected abstract void showTempBindWelBackViewReal();

	protected abstract void showNormalWelBackViewReal();

	/** For a guest account. */
	public void showTempWelBackView() {
		showTempWelBackViewReal();
	}

	/** For a guest account, asking it to bind. */
	public void showTempBindWelBackView() {
		showTempBindWelBackViewReal();
	}

	/** For a bound account. */
	public void showNormalWelBackView() {
		showNormalWelBackViewReal();
	}
}
