/*
 * Builds the game's terms-consent screen: a vertical root with a background image, a centered
 * block holding six lines of Japanese consent text and two image links for the terms and the
 * privacy policy, and a bottom row with disagree and agree buttons. initView depends on
 * initRootLayout running first, because each later step adds into mRootLayout. Both image links
 * and both buttons share the inherited listener mOnClick. The two URL getters prefer values from
 * WelvarenLocalConfig and otherwise decode base64 constants.
 */
package com.welvaren.customui.wzlr.protocol;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.LocaleUtils;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.ui.view.protocol.BaseProtocolView;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentButton;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentTextView;
import com.welvaren.base.plugin.base.utils.ViewStyler;
import com.welvaren.utils.Ut;

/**
 * 协议窗口
 */
public class WzlrProtocolView extends BaseProtocolView {

	/**
	 * The six lines are joined with explicit newlines, so line breaks never depend on the view's
	 * width.
	 */
	public static final String PROTOCOL_TITLE_TEXT = "本ゲームをご利用いただくには、\n" +
			"「利用規約」及び「プライバシーポリシー」に\n" +
			"同意していただく必要があります。\n" +
			"「利用規約」及び「プライバシーポリシー」を\n" +
			"ご確認のうえ、「同意する」ボタンを押して、\n" +
			"ゲームをお楽しみください。";

	//协议URL base64
	private static final String URL_USER_PROTOCOL = "aHR0cHM6Ly9wcml2YWN5LjQzOTlqcC5jb20vdGVybXMv";
	/**
	 * Both constants are decoded only in the fallback branches of the URL getters below.
	 */
	private static final String URL_PRIVACY_PROTOCOL = "aHR0cHM6Ly9wcml2YWN5LjQzOTlqcC5jb20vcHJpdmFjeS8=";

	private LinearLayout mLayoutContentRoot;
	protected LinearLayout mLinearLayoutBottom;

	protected TextView mProtocolContent;

	public WzlrProtocolView(Context context) {
		super(context);
	}

	@Override
	protected void initView(Context context) {
		// mRootLayout is assigned here, so this call must precede the setBackground and addView
		// calls that use it.
		initRootLayout(context);

		mRootLayout.setBackground(DrawableLoader.load("login_bg5.png"));

		mLayoutContentRoot = new LinearLayout(context);
		mLayoutContentRoot.setOrientation(LinearLayout.VERTICAL);
		mLayoutContentRoot.setGravity(Gravity.CENTER);
		// Only the left side is padded, which shifts the centered content 20 dp to the right.
		mLayoutContentRoot.setPadding(dpToPx(20), 0, 0, 0);
		// The 300 by 240 content box sits inside the 324 by 344 root set up in initRootLayout.
		ViewStyler.setLayout(mLayoutContentRoot, DimensionUtils.scaledDp(context, 300), DimensionUtils.scaledDp(context, 240));

		mProtocolContent = new ComponentTextView(context);
		
		//日语环境使用专用字体
		if("jp".equals(LocaleUtils.getCurrentLanguage())){
			ViewStyler.setFont(mContext, mProtocolContent, "SawarabiGothic-Regular.ttf");
		}
		ViewStyler.applyDefaultStyle(mProtocolContent);		
		// These setters run after applyDefaultStyle, so their values are the ones that remain for
		// gravity, text, color and size.
		mProtocolContent.setGravity(Gravity.CENTER);
		mProtocolContent.setText(PROTOCOL_TITLE_TEXT);
		mProtocolContent.setTextColor(Color.parseColor("#FFFFFFFF"));
		// The PX unit makes the text view use the scaledDp result exactly as given.
		mProtocolContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.scaledDp(context, 11));
		// The first argument adds 5 pixels between lines and the multiplier of 1 keeps normal
		// spacing.
		mProtocolContent.setLineSpacing(5, 1);
		// The text block sizes to its six explicit lines.
		ViewStyler.setLayout(mProtocolContent, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0,dpToPx(68),0,0);

		mProtocolOne = new ImageView(context);
		mProtocolOne.setOnClickListener(mOnClick);
        ((ImageView)mProtocolOne).setImageDrawable(DrawableLoader.load("protocol_text_user_agreement.png"));
		ViewStyler.setLayout(mProtocolOne, DimensionUtils.scaledDp(context, 162), DimensionUtils.scaledDp(context, 20), 0,dpToPx(4),0,0);
		
		mProtocolTwo = new ImageView(context);
		mProtocolTwo.setOnClickListener(mOnClick);
        ((ImageView)mProtocolTwo).setImageDrawable(DrawableLoader.load("protocol_text_privacy.png"));
		ViewStyler.setLayout(mProtocolTwo, DimensionUtils.scaledDp(context, 162), DimensionUtils.scaledDp(context, 20), 0,dpToPx(2),0,0);

		mLayoutContentRoot.addView(mProtocolContent);
		mLayoutContentRoot.addView(mProtocolOne);
		mLayoutContentRoot.addView(mProtocolTwo);

		mRootLayout.addView(mLayoutContentRoot);

		mLinearLayoutBottom = new LinearLayout(context);
		mLinearLayoutBottom.setGravity(Gravity.CENTER);
		// The button row spans the full root width.
		ViewStyler.setLayout(mLinearLayoutBottom, LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.scaledDp(context, 44), 0, dpToPx(4), 0, 0);
		// The right padding is 32 against 20 on the left, so the buttons sit slightly left of
		// center.
		mLinearLayoutBottom.setPadding(DimensionUtils.scaledDp(context, 20), 0, DimensionUtils.scaledDp(context, 32), 0);

		mBtnAgree = new ComponentButton(context);
		mBtnAgree.setOnClickListener(mOnClick);
		// A width of 0 with weight 1 on both buttons lets them split the row's width evenly.
		ViewStyler.setLayout(mBtnAgree, 0, DimensionUtils.scaledDp(context, 36), 1, dpToPx(4), 0, dpToPx(4), 0);
		mBtnAgree.setBackground(DrawableLoader.load("protocol_btn_agree.png"));

		mBtnDisAgree = new ComponentButton(context);
		mBtnDisAgree.setOnClickListener(mOnClick);
        ViewStyler.setLayout(mBtnDisAgree, 0, DimensionUtils.scaledDp(context, 36), 1, dpToPx(4), 0, dpToPx(4), 0);
        mBtnDisAgree.setBackground(DrawableLoader.load("protocol_btn_disagree.png"));

		// Disagree is added first, so it appears on the left and agree on the right.
		mLinearLayoutBottom.addView(mBtnDisAgree);
		mLinearLayoutBottom.addView(mBtnAgree);

		mRootLayout.addView(mLinearLayoutBottom);
	}

	private void initRootLayout(Context context) {
		mRootLayout = new LinearLayout(context);
		mRootLayout.setOrientation(LinearLayout.VERTICAL);

		// This size comes from dpToPx, while most other sizes in this class use
		// DimensionUtils.scaledDp.
		mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(324),
				dpToPx(344)));
		mRootLayout.setPadding(0, DimensionUtils.scaledDp(context, 36), 0, 0);
	}

	@Override
	protected String getProtocolOneUrl() {
		String result;
		// A non-empty configured URL wins; otherwise the encoded default is decoded again on every
		// call.
		if(!Ut.isStringEmpty(WelvarenLocalConfig.sUserAgreementUrl)){
			 result = WelvarenLocalConfig.sUserAgreementUrl;
		}else{
			result = Ut.decodeBase64ToString(URL_USER_PROTOCOL);
		}
		return result;
	}

	@Override
	protected String getProtocolTwoUrl() {
		String result;
		// This uses the same precedence as getProtocolOneUrl, with the privacy config value and
		// its own encoded fallback.
		if(!Ut.isStringEmpty(WelvarenLocalConfig.sUserPrivacyUrl)){
			result = WelvarenLocalConfig.sUserPrivacyUrl;
		}else{
			result = Ut.decodeBase64ToString(URL_PRIVACY_PROTOCOL);
		}
		return result;
	}
}
