/*
 * Builds the password-recovery panel and switches it between two steps. initView creates every
 * child view once inside the inherited parentLayout. showForgetPwdView and showForgetPwdRepeatView
 * then restyle those same views for the send step and the resend step instead of rebuilding them.
 * One click listener turns taps on the back, submit and resend images into actions for the
 * inherited mViewListener, passing the trimmed user name and the current mType. The show methods
 * use views that initView creates, so initView has to run before either of them.
 */
package com.welvaren.customui.wzlr.forgetpwd;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.LocaleUtils;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.LoginDimens;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes;
import com.welvaren.base.plugin.base.login.views.forgetpwd.base.BaseForgetPwdView;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentTextView;
import com.welvaren.net.SsjjHaiWaiParams;

public class WzlrForgetPwdView extends BaseForgetPwdView {
	
	private TextView mTvProtocol;
	private TextView mTvTitleUserName;
	/**
	 * Holds the account name, refilled from BaseLoginAdapterImpl.sCurrentUserName in
	 * showForgetPwdView; the click listener sends its trimmed text.
	 */
	TextView mTvUserName;
	ImageView mIvBack;
	ImageView mBtnSubmit;
	ImageView mBtnSendRepeat;
	private LinearLayout layoutContent;
	private LinearLayout mLayoutInput;

	/**
	 * Shared by the three clickable images and matched by reference against the fields, so only
	 * the views created in initView trigger a branch; with a null mViewListener a tap does
	 * nothing.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mViewListener != null) {
				// When the type is already 7, back leaves through the listener; from any other
				// type the first tap only switches the type to 7, so a second tap is needed to
				// leave.
				if (v == mIvBack) {
					// 返回
					if (getType() == 7) {
						mViewListener.onClick(LoginActionCodes.getLoginModule(), LoginActionCodes.getBackAction(), false, null);
					} else {
						setType(7);
					}
				} else if (v == mBtnSubmit) {
					// 送信
					SsjjHaiWaiParams action = new SsjjHaiWaiParams();
					// Trimming keeps leading or trailing spaces of the shown name out of the
					// action; mType goes in as an object under loginType.
					action.add("userName", mTvUserName.getText().toString().trim());
					action.addObj("loginType", mType);
					mViewListener.onClick(LoginActionCodes.getLoginModule(), LoginActionCodes.getSubmitAction(), false, action);
				} else if (v == mBtnSendRepeat) {
					// 重新送信
					SsjjHaiWaiParams action = new SsjjHaiWaiParams();
					// Carries the same two parameters as submit; only the action code from
					// getResendAction differs.
					action.add("userName", mTvUserName.getText().toString().trim());
					action.addObj("loginType", mType);
					mViewListener.onClick(LoginActionCodes.getLoginModule(), LoginActionCodes.getResendAction(), false, action);
				}
			}
		}
	};
	
	public WzlrForgetPwdView(Context context) {
		super(context);
	}
	@Override
	public void initView(Context context) {  	
        // The cast needs parentLayout to already carry FrameLayout.LayoutParams, otherwise it
        // throws ClassCastException; the panel is then fixed at 312 by 312 dp.
        FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
        parentParam.width = DimensionUtils.toPx(context, 312);
        parentParam.height = DimensionUtils.toPx(context, 312);
    	parentLayout.setLayoutParams(parentParam);

    	// Clearing first keeps a repeated initView call from stacking a second copy of the panel.
    	parentLayout.removeAllViews();
    	
    	layoutContent = new LinearLayout(context);	   	
    	layoutContent.setOrientation(LinearLayout.VERTICAL);
    	RelativeLayout.LayoutParams layoutContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    	layoutContent.setLayoutParams(layoutContentParams);
    	// The padding is uneven: 96 dp at the top pushes all content down, and the right side gets
    	// 32 dp against 16 dp on the left.
    	layoutContent.setPadding(DimensionUtils.toPx(context, 16), DimensionUtils.toPx(context, 96), DimensionUtils.toPx(context, 32), DimensionUtils.toPx(context, 8));
    	RelativeLayout.LayoutParams relativeParams =
    			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    	relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    	// The centered MATCH_PARENT params passed here replace the WRAP_CONTENT params set a few
    	// lines above, because addView with explicit params applies those.
    	parentLayout.addView(layoutContent,relativeParams);
    	
    	RelativeLayout layoutTop = new RelativeLayout(mContext);
    	RelativeLayout.LayoutParams layoutTopParams =
    			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    	layoutTop.setLayoutParams(layoutTopParams);

    	layoutContent.addView(layoutTop);

        mIvBack = new ImageView(context);
        mIvBack.setImageDrawable(DrawableLoader.loadDrawable("login_ic_back.png"));
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DimensionUtils.toPx(context, LoginDimens.ICON_SIZE),DimensionUtils.toPx(context, LoginDimens.ICON_SIZE));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        mIvBack.setLayoutParams(backParams);
        mIvBack.setScaleType(ScaleType.FIT_XY);
        mIvBack.setOnClickListener(onClick);
        layoutTop.addView(mIvBack);

        mLayoutInput = new LinearLayout(context);
        LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutInputParams.topMargin = DimensionUtils.toPx(context, 4);
        mLayoutInput.setLayoutParams(layoutInputParams);
        mLayoutInput.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutInput.setGravity(Gravity.CENTER);
        
        layoutContent.addView(mLayoutInput);
        
		mTvTitleUserName = new ComponentTextView(context);
		mTvTitleUserName.setText(StringResolver.getString("帳號") + ":");
		mTvTitleUserName.setTextColor(Color.parseColor("#ffffd200"));
		// Sizes are converted by dpToPx and applied as COMPLEX_UNIT_PX, so the text does not
		// follow the system font scale as sp units would.
		mTvTitleUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		mLayoutInput.addView(mTvTitleUserName, titleParams);
		
		mTvUserName = new ComponentTextView(context);
    	mTvUserName.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
    	mTvUserName.setSingleLine();
    	// A long name is cut with an ellipsis at the end instead of wrapping onto a second line.
    	mTvUserName.setEllipsize(TextUtils.TruncateAt.END);
		mTvUserName.setTextColor(Color.parseColor("#ffd7d7d7"));
		mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
		mTvUserName.setBackground(DrawableLoader.loadBackground("bg_text.png"));
		LinearLayout.LayoutParams userNameParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		userNameParams.leftMargin = DimensionUtils.toPx(context, 8);
		mLayoutInput.addView(mTvUserName, userNameParams);

		LinearLayout layoutCore = new LinearLayout(context);
		layoutCore.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		layoutCore.setOrientation(LinearLayout.HORIZONTAL);
		
		mTvProtocol = new ComponentTextView(context);
		mTvProtocol.setLineSpacing(4.0f, 1.0f);		

        // This one params object is given to both mTvProtocol and mBtnSendRepeat, so edits made
        // through mTvProtocol.getLayoutParams(), such as the 56 dp height, also reach the resend
        // button until showForgetPwdRepeatView gives it its own params.
        LinearLayout.LayoutParams coreParams = new LinearLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		coreParams.topMargin = DimensionUtils.toPx(context, 4);
		coreParams.leftMargin = DimensionUtils.toPx(context, 8);
		coreParams.rightMargin = DimensionUtils.toPx(context, 8);
		mTvProtocol.setLayoutParams(coreParams);
		mTvProtocol.setPadding(0, 0, 0, 0);
		mTvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 14));
		mTvProtocol.setText(StringResolver.getString("服務規章"));
		// Stays hidden until a show method sets its text and makes it visible.
		mTvProtocol.setVisibility(View.GONE);
		layoutCore.addView(mTvProtocol);
		layoutContent.addView(layoutCore);

        // No image or size is set here; each show method assigns both, with a different picture
        // per step.
        mBtnSubmit = new ImageView(context);
        mBtnSubmit.setScaleType(ScaleType.FIT_XY);
        mBtnSubmit.setOnClickListener(onClick);
    	layoutContent.addView(mBtnSubmit);
    	
    	mBtnSendRepeat = new ImageView(context);
    	mBtnSendRepeat.setScaleType(ScaleType.FIT_XY);
    	mBtnSendRepeat.setLayoutParams(coreParams);
    	mBtnSendRepeat.setImageDrawable(DrawableLoader.loadDrawable("btn_resend_mail.png"));
    	mBtnSendRepeat.setOnClickListener(onClick);
    	layoutContent.addView(mBtnSendRepeat);
	}
	@Override
	protected void showForgetPwdView() {
		parentLayout.setBackground(DrawableLoader.loadBackground("login_bg3.png"));
		// mLinearParams is an inherited field reused for several params objects; it is replaced
		// right after, so only the height change stays on mTvProtocol.
		mLinearParams = (LinearLayout.LayoutParams) mTvProtocol.getLayoutParams();
		mLinearParams.height = dpToPx(56);
		mTvProtocol.setLayoutParams(mLinearParams);

		// The submit button gets a fresh object, 42 dp tall with 24 dp side insets and 18 dp
		// above, so it shares no params with the text.
		mLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(42));
		mLinearParams.topMargin = dpToPx(18);
		mLinearParams.leftMargin = dpToPx(24);
		mLinearParams.rightMargin = dpToPx(24);
		mBtnSubmit.setLayoutParams(mLinearParams);
		mBtnSubmit.setImageDrawable(DrawableLoader.loadBackground("btn_send_mail.png"));
		mTvProtocol.setVisibility(View.VISIBLE);
		mTvProtocol.setTextColor(Color.WHITE);
		mTvProtocol.setText(StringResolver.getString("將向您註冊填寫的email信箱中發送信件"));
		mTvProtocol.setFocusable(false);
		
		// Refilled on every call from the static sCurrentUserName, replacing whatever the field
		// showed before.
		mTvUserName.setText(BaseLoginAdapterImpl.sCurrentUserName);
		mLayoutInput.setVisibility(View.VISIBLE);
		// In this step only submit is shown; the repeat step reverses this, hiding the name row
		// and showing resend.
		mBtnSendRepeat.setVisibility(View.GONE);
	}

	@Override
	protected void showForgetPwdRepeatView() {
		parentLayout.setBackground(DrawableLoader.loadBackground("login_bg2.png"));
		mLinearParams = (LinearLayout.LayoutParams) mTvProtocol.getLayoutParams();
		mLinearParams.height = dpToPx(56);
		mTvProtocol.setLayoutParams(mLinearParams);

		mLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(42));
		mLinearParams.topMargin = dpToPx(18);
		mLinearParams.leftMargin = dpToPx(24);
		mLinearParams.rightMargin = dpToPx(24);
		mBtnSubmit.setLayoutParams(mLinearParams);
		mBtnSubmit.setImageDrawable(DrawableLoader.loadBackground("btn_login_mail.png"));

		// Resend gets its own params with 10 dp above and below, which ends its sharing of
		// mTvProtocol's params.
		mLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(42));
		mLinearParams.topMargin = dpToPx(10);
		mLinearParams.bottomMargin = dpToPx(10);
		mLinearParams.leftMargin = dpToPx(24);
		mLinearParams.rightMargin = dpToPx(24);
		mBtnSendRepeat.setLayoutParams(mLinearParams);
		// The hint uses the title's yellow when the language code is jp, compared ignoring case,
		// and white for every other language.
		if ("jp".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())) {			
			mTvProtocol.setTextColor(Color.parseColor("#ffffd200"));
		} else {
			mTvProtocol.setTextColor(Color.WHITE);
		}
		mTvProtocol.setVisibility(View.VISIBLE);
		mTvProtocol.setText(StringResolver.getString("請登錄email信箱，按照信件內的提示重置您的密碼。"));
		mTvProtocol.setFocusable(false);
		mLayoutInput.setVisibility(View.GONE);
		mBtnSendRepeat.setVisibility(View.VISIBLE);
	}
}
