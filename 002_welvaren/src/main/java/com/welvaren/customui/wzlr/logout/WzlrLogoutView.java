/*
 * Builds the logout panel in a single createView call. A fixed-size outer frame holds a background
 * panel, which holds a picture area with a logout button placed below it. The picture comes from
 * picres when that loads and from a default image otherwise. createView fills the inherited
 * btnFrame and btnLogout fields and returns the outer frame for the caller to attach.
 */
package com.welvaren.customui.wzlr.logout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.views.logout.base.BaseLogoutView;
import com.welvaren.base.plugin.base.utils.DimensionUtils;

public class WzlrLogoutView extends BaseLogoutView {

	/**
	 * All sizes are in dp and are converted with DimensionUtils.toPx as the views are built; the
	 * outer frame (324 by 344) is larger than the panel (316 by 324).
	 */
	private static final int LAYOUT_CONTENT_ROOT_HEIGHT = 324;
	private static int LAYOUT_CONTENT_ROOT_WIDTH = 316;
	private static int VIEW_LOGOUT_BG_WIDTH = 324;
	private static final int VIEW_LOGOUT_BG_HEIGHT = 344;

	private static final int LAYOUT_CONTENT_HEIGHT = 136;
	private static final int VIEW_BTN_LOGOUT_HEIGHT = 36;

	private static final String LOGOUT_BTN_LOGOUT = "logout_btn_logout.png";

	/**
	 * A fixed id for btnFrame, which lets the logout button be positioned BELOW it inside the
	 * RelativeLayout panel.
	 */
	private static final int ID_LAYOUT_CONTENT = 10401;
	
	private FrameLayout mParentLayout;
	private RelativeLayout mContentRootLayout;
	
	public WzlrLogoutView(Context context) {
		super(context);
	}
	
	@Override
	public ViewGroup createView(Context context, String picres) {
		RelativeLayout.LayoutParams parentParams;		
		mParentLayout = new FrameLayout(context);
		parentParams = new RelativeLayout.LayoutParams( DimensionUtils.toPx(context,VIEW_LOGOUT_BG_WIDTH), DimensionUtils.toPx(context,VIEW_LOGOUT_BG_HEIGHT));
		mParentLayout.setLayoutParams(parentParams);
		
		mContentRootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams contentRootParams = 
				new RelativeLayout.LayoutParams(DimensionUtils.toPx(context, LAYOUT_CONTENT_ROOT_WIDTH), DimensionUtils.toPx(context, LAYOUT_CONTENT_ROOT_HEIGHT));
		contentRootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		contentRootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		contentRootParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		contentRootParams.leftMargin = DimensionUtils.toPx(context, 12);
		mParentLayout.addView(mContentRootLayout,contentRootParams);
		mContentRootLayout.setBackground(DrawableLoader.loadDrawable("logout_bg.png"));
		
		btnFrame = new FrameLayout(context);
		btnFrame.setId(ID_LAYOUT_CONTENT);
		
		// The full width, minus the 24 and 44 dp side margins. The picture area spans from 104 to
		// 240 dp below the panel top.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DimensionUtils.toPx(context, LAYOUT_CONTENT_HEIGHT));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.topMargin = DimensionUtils.toPx(context, 104);
		layoutParams.leftMargin = DimensionUtils.toPx(context, 24);
		layoutParams.rightMargin = DimensionUtils.toPx(context, 44);
		mContentRootLayout.addView(btnFrame,layoutParams);
		
		// Falls back to the default image when no picture is given or it cannot be loaded
		Drawable iconBack = null;
		if (!"".equals(picres)) {
			iconBack = DrawableLoader.loadCustomDrawable(context, picres);
		}
		iconBack = (iconBack == null) ? DrawableLoader.loadDrawable("base_authlogout_img_default.png") : iconBack;

		// The picture is applied as the frame's background, so it is drawn to fill the 136 dp tall
		// area.
		btnFrame.setBackgroundDrawable(iconBack);

		btnLogout = new ImageView(context);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DimensionUtils.toPx(context, VIEW_BTN_LOGOUT_HEIGHT));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// It sits 28 dp below the picture area, which ends 240 dp from the panel top, so the
		// button spans 268 to 304 dp, inside the panel's 324 dp height. With 48 and 72 dp side
		// margins on the 316 dp panel it is 196 dp wide.
		layoutParams.addRule(RelativeLayout.BELOW,ID_LAYOUT_CONTENT);
		layoutParams.topMargin = DimensionUtils.toPx(context, 28);
		layoutParams.leftMargin = DimensionUtils.toPx(context, 48);
		layoutParams.rightMargin = DimensionUtils.toPx(context, 72);
		mContentRootLayout.addView(btnLogout,layoutParams);
		btnLogout.setBackground(DrawableLoader.loadDrawable(LOGOUT_BTN_LOGOUT));
		
		return mParentLayout;
	}

}
