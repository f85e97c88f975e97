package com.welvaren.base.plugin.base.login.ui.view.protocol;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes;
import com.welvaren.base.plugin.base.login.view.BaseView;
import com.welvaren.facade.SsjjFacadeFactory;

/**
 * The protocol window: the user agreement and privacy policy, to agree or disagree with. It builds
 * itself when constructed; the caller attaches {@link #getView()}.
 */
public abstract class BaseProtocolView extends BaseView {

	protected LinearLayout mRootLayout;
	/** Opens the user agreement. */
	protected View mProtocolOne;
	/** Opens the privacy policy. */
	protected View mProtocolTwo;
	protected Button mBtnAgree;
	protected Button mBtnDisAgree;

	/** Set on the two protocol views and the two buttons by {@link #initView(Context)}. */
	protected View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == mProtocolOne) {
				SsjjFacadeFactory.getLoginFacadeInner().showRule(getProtocolOneUrl(),
						StringResolver.resolve("會員規章協議"), false, false);
			} else if (v == mProtocolTwo) {
				SsjjFacadeFactory.getLoginFacadeInner().showRule(getProtocolTwoUrl(),
						StringResolver.resolve("隱私協議"), false, false);
			} else if (mViewListener != null) {
				int action = v == mBtnAgree ? LoginActionCodes.ACTION_AGREE : LoginActionCodes.ACTION_DISAGREE;
				mViewListener.onClick(LoginActionCodes.MODULE_PROTOCOL, action, false, null);
			}
		}
	};

	public BaseProtocolView(Context context) {
		super(context);
		initView(context);
	}

	/** Builds the window into {@link #mRootLayout}; the constructor runs it. */
	protected abstract void initView(Context context);

	/** The user agreement page. */
	protected abstract String getProtocolOneUrl();

	/** The privacy policy page. */
	protected abstract String getProtocolTwoUrl();

	@Override
	public View getView() {
		return mRootLayout;
	}
}
