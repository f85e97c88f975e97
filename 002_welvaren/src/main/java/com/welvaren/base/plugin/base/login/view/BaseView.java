package com.welvaren.base.plugin.base.login.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.login.ui.action.LoginViewListener;
import com.welvaren.base.plugin.base.utils.DimensionUtils;

/**
 * What every SDK screen keeps: its context, its root layout and the listener its caller hands in.
 * The root carries FrameLayout params from the start, since the screens read and change them.
 */
public abstract class BaseView {

	protected Context mContext;
	protected RelativeLayout parentLayout;
	/** Public so that the screens' listener classes can report through it. */
	public LoginViewListener mViewListener;

	public BaseView(Context context) {
		mContext = context;
		parentLayout = new RelativeLayout(context);
		parentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setViewListener(LoginViewListener listener) {
		mViewListener = listener;
	}

	/** The root for the caller to attach. */
	public View getView() {
		return parentLayout;
	}

	protected int dpToPx(float dp) {
		return DimensionUtils.dpToPx(mContext, dp);
	}
}
