package com.welvaren.base.plugin.base.login.views.logout.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes;
import com.welvaren.base.plugin.base.login.view.BaseView;

/**
 * The logout dialog: a picture and a logout button. The caller gets the dialog's root from
 * {@link #getView(String)}.
 */
public abstract class BaseLogoutView extends BaseView {

	/** The picture area. */
	protected FrameLayout btnFrame;
	protected ImageView btnLogout;

	public BaseLogoutView(Context context) {
		super(context);
	}

	/**
	 * Builds the dialog and returns its root.
	 *
	 * @param picres the game's drawable to show, or "" for the default picture
	 */
	public abstract ViewGroup createView(Context context, String picres);

	/** Builds the dialog with that picture; its logout button reports the logout. */
	public View getView(String picres) {
		ViewGroup root = createView(mContext, picres);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mViewListener != null) {
					mViewListener.onClick(LoginActionCodes.MODULE_LOGOUT, LoginActionCodes.ACTION_LOGOUT, false, null);
				}
			}
		});
		return root;
	}
}
