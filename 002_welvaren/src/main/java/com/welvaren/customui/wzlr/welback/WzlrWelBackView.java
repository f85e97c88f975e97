/*
 * Builds the three "welcome back" login panels by hand in code and reports taps on them to the
 * base view's mViewListener. initView creates the shared child views once. The three show...Real
 * methods each call clearViews and then attach a subset of those same views into parentLayout. The
 * temp and temp-bind panels add a list of account-binding rows that BindTypeAdapter fills; the
 * temp panel also adds a switch button above that list. The normal panel has only the switch and
 * continue buttons. Taps on the two buttons and on list rows become LoginActionCodes actions
 * tagged with the welcome-back view code.
 */
package com.welvaren.customui.wzlr.welback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.Region;
import com.welvaren.base.plugin.base.bind.BindTypeConfig;
import com.welvaren.base.plugin.base.LocaleUtils;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.pages.views.welback.BaseWelBackView;
import com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentTextView;
import com.welvaren.customui.wzlr.WzlrLoginUiConfig;

import java.util.ArrayList;

public class WzlrWelBackView extends BaseWelBackView {
	/**
	 * View ids used as RelativeLayout anchors in BELOW, ALIGN_LEFT, ALIGN_TOP and similar rules,
	 * so each must stay unique inside the content root for those rules to find the right sibling.
	 */
	private static final int ID_LAYOUT_CONTENT = 10201;
	private static final int ID_IV_AVATAR = 10202;
	private static final int ID_TV_WELBACK = 10203;
	private static final int ID_TV_USERNAME = 10204;
	private static final int ID_TV_HINT = 10205;
	private static final int ID_LV_BIND_WAY = 10206;
	private static final int ID_IV_SWITCH = 10207;

	/**
	 * Sizes are in dp and pass through dpToPx when used; the root width is not final because
	 * initView widens it for Korean.
	 */
	private static int LAYOUT_WELBACK_BG_WIDTH = 300;
	private static final int LAYOUT_WELBACK_BG_HEIGHT = 356;
	private static int LAYOUT_CONTENT_ROOT_WIDTH = 218;
	private static final int LAYOUT_CONTENT_ROOT_HEIGHT = 344;

	private static int LAYOUT_WELBACK_BG2_WIDTH = 272;
	private static final int LAYOUT_WELBACK_BG2_HEIGHT = 268;
	private static int LAYOUT_CONTENT_ROOT2_WIDTH = 208;
	private static final int LAYOUT_CONTENT_ROOT2_HEIGHT = 232;

	private static final int VIEW_USER_NAME_WIDTH = 128;
	private static final int VIEW_BTN_SWITCH_WIDTH = 72;
	private static final int LAYOUT_BINDWAY_HEIGHT = 120;

	/**
	 * Substrings looked for in a row's icon file name, which getView stores as the icon's tag; the
	 * email row's icon "binding_without_4399.png" matches the first one.
	 */
	private static final String TYPE_BIND_EMAIL = "4399";
	private static final String TYPE_BIND_TWITTER = "twitter";
	private static final String TYPE_BIND_FB = "facebook";
	private static final String TYPE_BIND_GP = "google";
	private static final String TYPE_BIND_APPLE = "apple";
	
	/**
	 * Asset names loaded through DrawableLoader; the temp panel uses the first switch image and
	 * the normal panel the second.
	 */
	private static final String WELBACK_BTN_TEMP_SWITCH = "welback_btn_temp_switch.png";
	private static final String WELBACK_BTN_NORMAL_SWITCH = "welback_btn_normal_switch.png";
	private static final String WELBACK_BTN_CONTINUE = "welback_btn_continue.png";

	private TextView mTvWelback;
	private TextView mTvUserName;
	private TextView mTvHint;
	private ListView mListBindType;
	private FrameLayout.LayoutParams mFrameParams;
	private RelativeLayout.LayoutParams mRelativeParams;
	private LinearLayout.LayoutParams mLinearParams;

	private RelativeLayout mContentRootLayout,mContentLayout;
	private ImageView mIvAvatar;
	ImageView mIvSwitch, mIvConfirm;

	private RelativeLayout mLayoutItem;

	/**
	 * Rebuilt on every getView call and static, so all instances of this view share them; getCount
	 * reads the icon list once it exists.
	 */
	private static ArrayList<String> sBindIconList = null;
	private static ArrayList<String> sBindNameList = null;

	/**
	 * Shared by the switch and continue buttons and tells them apart by identity; with no
	 * mViewListener set, the tap is dropped.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == mIvSwitch) {
				if(mViewListener != null){
					mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionSwitchAccount(), false, null);
				}
			} else if (v == mIvConfirm) {
				if(mViewListener != null){
					mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionContinue(), false, null);
				}
			}
		}
	};

	/**
	 * Set on every list row layout; the row's tag is its ListItem, and the icon's tag carries the
	 * icon file name that getView set.
	 */
	private View.OnClickListener onClickListBindType = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			ListItem item = (ListItem) view.getTag();
			if (item != null) {
				String tagName = item.ivIcon.getTag().toString();
				// Checks run in this order and the first substring match wins, e.g.
				// "google_binding.png" misses the email and facebook keys and matches the google
				// key.
				if(tagName.contains(TYPE_BIND_EMAIL)){
					if (mViewListener != null) {
						mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionBindEmail(), false, null);
					}
				}else if(tagName.contains(TYPE_BIND_FB)){
					if (mViewListener != null) {
						mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionBindFacebook(), false, null);
					}
				}else if(tagName.contains(TYPE_BIND_GP)){
					if (mViewListener != null) {
						mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionBindGoogle(), false, null);
					}
				}else if(tagName.contains(TYPE_BIND_APPLE)){
					if (mViewListener != null) {
						mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionBindApple(), false, null);
					}
				} else if(tagName.contains(TYPE_BIND_TWITTER)){
					if (mViewListener != null) {
						mViewListener.onClick(LoginActionCodes.viewWelBack(), LoginActionCodes.actionBindTwitter(), false, null);
					}
				}
			}
		}
	};

	public WzlrWelBackView(Context context) {
		super(context);
	}

	/**
	 * Creates the reusable child views and wires their listeners, but attaches nothing; the
	 * show...Real methods attach them later. Those methods read these fields, so this must run
	 * before any of them.
	 */
	@Override
	public void initView(Context context) {

		mContentRootLayout = new RelativeLayout(context);
		mContentLayout = new RelativeLayout(context);
		mContentLayout.setId(ID_LAYOUT_CONTENT);

		// Writes a static field, so once a Korean locale is seen the wider root of 236 dp stays in
		// effect for every later instance in the process.
		if("ko".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())){
			WzlrWelBackView.LAYOUT_CONTENT_ROOT_WIDTH = 236;
		}

		mIvAvatar = new ImageView(context);
		mIvAvatar.setId(ID_IV_AVATAR);
		mIvAvatar.setImageDrawable(DrawableLoader.load("base_login_user.png"));

		mTvWelback = new ComponentTextView(context);
		mTvWelback.setId(ID_TV_WELBACK);
		mTvWelback.setText(StringResolver.getString("\u6b61\u8fce\u56de\u4f86") + "!");
		mTvWelback.setTextColor(Color.parseColor("#FFFFD200"));
		// Sizes go through dpToPx and are applied as raw pixels, so the text scales with screen
		// density but not with the user's font-size setting.
		mTvWelback.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));

		mTvUserName = new ComponentTextView(context);
		mTvUserName.setPadding(dpToPx(6), dpToPx(4), dpToPx(6), dpToPx(4));
		mTvUserName.setBackground(DrawableLoader.loadBackground("bg_text.png"));
		mTvUserName.setId(ID_TV_USERNAME);
		// Keeps long user names on one line within the fixed 128 dp width, ending them with an
		// ellipsis.
		mTvUserName.setSingleLine();
		mTvUserName.setEllipsize(TextUtils.TruncateAt.END);
		mTvUserName.setTextColor(Color.parseColor("#FFD7D7D7"));
		mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));

		mTvHint = new TextView(context);
		mTvHint.setId(ID_TV_HINT);
		mTvHint.setText(StringResolver.getString("\u7d81\u5b9a\u5e33\u865f\u53ef\u4ee5\u4fdd\u8b77\u60a8\u7684\u904a\u6232\u6578\u64da\u4e0d\u6703\u4e1f\u5931"));
		mTvHint.setTextColor(Color.parseColor("#FF00389A"));
		// The Japanese hint gets 9 instead of 10 so the longer text fits the root width.
		if("jp".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())){
			mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(9));
		}else{
			mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
		}

		mIvSwitch = new ImageView(context);
		mIvSwitch.setId(ID_IV_SWITCH);
		// FIT_XY stretches the switch image to whatever height the layout rules give the view,
		// which in the temp panel comes from the username box.
		mIvSwitch.setScaleType(ScaleType.FIT_XY);
		mIvSwitch.setOnClickListener(mOnClickListener);

		mListBindType = new ListView(context);
		mListBindType.setId(ID_LV_BIND_WAY);
		// The adapter's row count and contents come from BindTypeConfig and Region at the time
		// getView runs.
		BindTypeAdapter adapter = new BindTypeAdapter();
		mListBindType.setAdapter(adapter);
		// Transparent divider and cache hint, plus no fading edge, let the panel background show
		// through between and behind rows.
		mListBindType.setDivider(new ColorDrawable(Color.TRANSPARENT));
		mListBindType.setCacheColorHint(Color.TRANSPARENT);
		mListBindType.setFadingEdgeLength(0);
		mListBindType.setScrollbarFadingEnabled(false);
		mListBindType.setVerticalScrollBarEnabled(true);

		mIvConfirm = new ImageView(context);
		mIvConfirm.setScaleType(ScaleType.FIT_XY);
		mIvConfirm.setImageDrawable(DrawableLoader.load(WELBACK_BTN_CONTINUE));
		mIvConfirm.setOnClickListener(mOnClickListener);
	}

	/**
	 * Temp-account panel: the 300x356 dp "login_bg4.png" background with a content column 218 dp
	 * wide (236 dp for Korean) placed 80 dp from its top. Inside it are a welcome title, the user
	 * name with a switch button on the same line, a hint, the bind list and the continue button.
	 */
	@Override
	protected void showTempWelBackViewReal() {
		// Needed first because the same child views are added again below; Android rejects adding
		// a view that still has a parent.
		clearViews();

		parentLayout.setBackground(DrawableLoader.load("login_bg4.png"));
		mFrameParams = new FrameLayout.LayoutParams(dpToPx(LAYOUT_WELBACK_BG_WIDTH), dpToPx(LAYOUT_WELBACK_BG_HEIGHT));
		parentLayout.setLayoutParams(mFrameParams);

		// content
		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(LAYOUT_CONTENT_ROOT_WIDTH), dpToPx(LAYOUT_CONTENT_ROOT_HEIGHT));
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Leaves the top 80 dp of the background free; children then stack by BELOW rules anchored
		// on the ids from initView.
		mRelativeParams.topMargin = dpToPx(80);
		parentLayout.addView(mContentRootLayout, mRelativeParams);

		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mContentRootLayout.addView(mTvWelback, mRelativeParams);

		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(VIEW_USER_NAME_WIDTH), LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_WELBACK);
		mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT,ID_TV_WELBACK);
		mRelativeParams.topMargin = dpToPx(4);
		mContentRootLayout.addView(mTvUserName, mRelativeParams);
		// Fills in the name each time the panel is shown, so it reflects the user info current at
		// that moment.
		mTvUserName.setText(BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

		// Height 0 is replaced by the ALIGN_TOP and ALIGN_BOTTOM rules, so the switch button is
		// exactly as tall as the padded username box and sits 4 dp from the right edge.
		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(VIEW_BTN_SWITCH_WIDTH), 0);
		mRelativeParams.addRule(RelativeLayout.ALIGN_TOP,ID_TV_USERNAME);
		mRelativeParams.addRule(RelativeLayout.ALIGN_BOTTOM,ID_TV_USERNAME);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRelativeParams.rightMargin = dpToPx(4);
		mContentRootLayout.addView(mIvSwitch, mRelativeParams);
		mIvSwitch.setImageDrawable(DrawableLoader.load(WELBACK_BTN_TEMP_SWITCH));

		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_USERNAME);
		mRelativeParams.topMargin = dpToPx(4);
		mContentRootLayout.addView(mTvHint, mRelativeParams);

		// Fixed 120 dp height, so rows beyond what fits scroll inside the list, whose vertical
		// scrollbar stays visible because fading is off.
		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(LAYOUT_BINDWAY_HEIGHT));
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_HINT);
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.topMargin = dpToPx(10);
		mContentRootLayout.addView(mListBindType, mRelativeParams);

		// Continue button sits 8 dp below the list and takes its width from the shared UI config
		// with a fixed 36 dp height.
		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(WzlrLoginUiConfig.VIEW_MAIN_BTN_WIDTH), dpToPx(36));
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_LV_BIND_WAY);
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.topMargin = dpToPx(8);
		mContentRootLayout.addView(mIvConfirm, mRelativeParams);
	}

	/**
	 * Same background, sizes and order as the temp panel except that the switch button is left
	 * out. The hint uses a 6 dp top margin instead of 4, and the list an 8 dp margin instead of
	 * 10.
	 */
	@Override
	protected void showTempBindWelBackViewReal(){
		clearViews();

		parentLayout.setBackground(DrawableLoader.load("login_bg4.png"));
		mFrameParams = new FrameLayout.LayoutParams(dpToPx(LAYOUT_WELBACK_BG_WIDTH), dpToPx(LAYOUT_WELBACK_BG_HEIGHT));
		parentLayout.setLayoutParams(mFrameParams);

		// content
		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(LAYOUT_CONTENT_ROOT_WIDTH), dpToPx(LAYOUT_CONTENT_ROOT_HEIGHT));
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRelativeParams.topMargin = dpToPx(80);
		parentLayout.addView(mContentRootLayout, mRelativeParams);

		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mContentRootLayout.addView(mTvWelback, mRelativeParams);

		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(VIEW_USER_NAME_WIDTH), LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_WELBACK);
		mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_TV_WELBACK);
		mRelativeParams.topMargin = dpToPx(4);
		mContentRootLayout.addView(mTvUserName, mRelativeParams);
		mTvUserName.setText(BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_USERNAME);
		mRelativeParams.topMargin = dpToPx(6);
		mContentRootLayout.addView(mTvHint, mRelativeParams);

		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(LAYOUT_BINDWAY_HEIGHT));
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_HINT);
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.topMargin = dpToPx(8);
		mContentRootLayout.addView(mListBindType, mRelativeParams);

		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(WzlrLoginUiConfig.VIEW_MAIN_BTN_WIDTH), dpToPx(36));
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_LV_BIND_WAY);
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.topMargin = dpToPx(8);
		mContentRootLayout.addView(mIvConfirm, mRelativeParams);
	}
	
	/**
	 * Normal-account panel: the smaller 272x268 dp "login_bg2.png" background with a 208 dp wide
	 * root whose height wraps its content. It shows only the title, the user name, and the switch
	 * and continue buttons stacked at full width.
	 */
	@Override
	protected void showNormalWelBackViewReal() {
		clearViews();

		parentLayout.setBackground(DrawableLoader.load("login_bg2.png"));
		mFrameParams = new FrameLayout.LayoutParams(dpToPx(LAYOUT_WELBACK_BG2_WIDTH), dpToPx(LAYOUT_WELBACK_BG2_HEIGHT));
		parentLayout.setLayoutParams(mFrameParams);

		// content
		
		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(LAYOUT_CONTENT_ROOT2_WIDTH), LayoutParams.WRAP_CONTENT);
		// With CENTER_HORIZONTAL the left and right margins of 16 dp each narrow the space the
		// column is centred within rather than shifting it.
		mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRelativeParams.topMargin = dpToPx(80);
		mRelativeParams.leftMargin = dpToPx(16);
		mRelativeParams.rightMargin = dpToPx(16);
		parentLayout.addView(mContentRootLayout, mRelativeParams);
		
		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Title is pushed 10 dp down and 4 dp right; the username box follows it through
		// ALIGN_LEFT.
		mRelativeParams.topMargin = dpToPx(10);
		mRelativeParams.leftMargin = dpToPx(4);
		mContentRootLayout.addView(mTvWelback, mRelativeParams);
		
		mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(VIEW_USER_NAME_WIDTH), LayoutParams.WRAP_CONTENT);
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_WELBACK);
		mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT,ID_TV_WELBACK);
		mRelativeParams.topMargin = dpToPx(4);
		mContentRootLayout.addView(mTvUserName, mRelativeParams);
		mTvUserName.setText(BaseLoginAdapterImpl.getInstance().getUserInfo().userName);

		// Here the switch button is a full-width 36 dp bar placed 28 dp under the name, using the
		// normal switch image instead of the temp one.
		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(36));
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_USERNAME);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRelativeParams.rightMargin = dpToPx(16);
		mRelativeParams.topMargin = dpToPx(28);
		mContentRootLayout.addView(mIvSwitch, mRelativeParams);
		mIvSwitch.setImageDrawable(DrawableLoader.load(WELBACK_BTN_NORMAL_SWITCH));

		mRelativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(36));
		mRelativeParams.addRule(RelativeLayout.BELOW, ID_IV_SWITCH);
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRelativeParams.rightMargin = dpToPx(16);
		mRelativeParams.topMargin = dpToPx(4);
		mContentRootLayout.addView(mIvConfirm, mRelativeParams);
	}

	/**
	 * Empties every container the show methods fill, so each show call starts from a bare
	 * parentLayout and the shared children are detached again.
	 */
	private void clearViews() {
		mContentLayout.removeAllViews();
		mContentRootLayout.removeAllViews();
		parentLayout.removeAllViews();
	}

	/** fill data to the bind list */
	private class BindTypeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Until the first getView builds sBindIconList, the count is the email row plus the
			// configured bind types. After that, it is the size of the last list built, and since
			// that list is static it is shared by every instance.
			int count = 1 + BindTypeConfig.getInstance().getBindTypeCount();
			if(sBindIconList != null){
				count = sBindIconList.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row through its ListItem tag or builds a new one, then rebuilds the
		 * static name and icon lists and fills the row at this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItem item;
			if (convertView == null) {
				item = new ListItem(mListBindType.getContext());
				convertView = item.layoutItem;
				convertView.setTag(item);
			} else {
				item = (ListItem) convertView.getTag();
			}
			
			// Email is always row 0, and the other rows follow in a fixed order when enabled.
			// Outside Japan with all types on, that is Email, Twitter, FB, Google, Apple; in Japan
			// FB moves last, giving Email, Twitter, Google, Apple, FB.
			sBindIconList = new ArrayList<String>();
			sBindNameList = new ArrayList<String>();
			
			sBindIconList.add("binding_without_4399.png");
			sBindNameList.add(StringResolver.getString("\u7d81\u5b9a Email"));
			if(BindTypeConfig.getInstance().isBindTypeEnabled("twitter")){
				sBindNameList.add(StringResolver.getString("\u7d81\u5b9a Twitter"));
				sBindIconList.add("twitter_binding.png");
			}
			// The Facebook row is added at most once, because exactly one of the two isJapanArea
			// branches runs.
			if(!Region.isJapanArea()){
				if(BindTypeConfig.getInstance().isBindTypeEnabled("facebook")){
					sBindNameList.add(StringResolver.getString("\u7d81\u5b9a FB"));
					sBindIconList.add("facebook_binding.png");
				}
			}
			if(BindTypeConfig.getInstance().isBindTypeEnabled("google")){
				sBindNameList.add(StringResolver.getString("\u7d81\u5b9a Google"));
				sBindIconList.add("google_binding.png");
			}
			if(BindTypeConfig.getInstance().isBindTypeEnabled("apple")){
				sBindNameList.add(StringResolver.getString("\u7d81\u5b9a Apple"));
				sBindIconList.add("apple_binding.png");
			}
			if(Region.isJapanArea()){
				if(BindTypeConfig.getInstance().isBindTypeEnabled("facebook")){
					sBindNameList.add(StringResolver.getString("\u7d81\u5b9a FB"));
					sBindIconList.add("facebook_binding.png");
				}
			}
			
			if (sBindIconList != null) {
				// When the list was rebuilt shorter than the count the ListView asked for, an
				// out-of-range row is returned with its old contents instead of throwing on get.
				if(position >= sBindIconList.size()){
					return convertView;
				}
				String iconName = sBindIconList.get(position);
				String bindName = sBindNameList.get(position);
				item.tvTextName.setText(bindName);
				// The click handler later matches the TYPE_BIND_* keys against this file name, so
				// icon names decide which bind action a row triggers.
				item.ivIcon.setTag(iconName);
				item.ivIcon.setImageDrawable(DrawableLoader.load(iconName));
			}
			
			return convertView;
		}
	}

	/**
	 * Holds one list row: a name label on the left and an icon that stretches to fill the rest of
	 * the row. The whole row layout is the click target.
	 */
	class ListItem {
		final RelativeLayout layoutItem;
		final ComponentTextView tvTextName;
		final ImageView ivIcon;

		RelativeLayout.LayoutParams paramsFrame;

		ListItem(Context context) {
			layoutItem = new RelativeLayout(context);
			layoutItem.setPadding(0, dpToPx(4), 0, dpToPx(4));
			layoutItem.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Every row shares one listener, which reads the row's ListItem back from the tag that
			// getView's caller set.
			layoutItem.setOnClickListener(onClickListBindType);
			// The child views below are added through mLayoutItem, which at this point refers to
			// this row's own layout.
			mLayoutItem = layoutItem;
			tvTextName = new ComponentTextView(context);
			// The icon's RIGHT_OF rule needs this id, and it only has to be unique inside the row.
			tvTextName.setId(1111111);
			
			// Label widths differ by locale, 80 dp for Korean, 76 for Japanese and 64 otherwise.
			// The Korean label is also right-aligned so its text ends next to the icon.
			if ("ko".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())){
				tvTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 10));
				paramsFrame = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 80), LayoutParams.WRAP_CONTENT);
				tvTextName.setGravity(Gravity.RIGHT);
			}else if("jp".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())){
				tvTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 10));
				paramsFrame = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 76), LayoutParams.WRAP_CONTENT);
				tvTextName.setGravity(Gravity.LEFT);
			}else{
				tvTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 10));
				paramsFrame = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(context, 64), LayoutParams.WRAP_CONTENT);
				tvTextName.setGravity(Gravity.LEFT);
			}
			paramsFrame.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			paramsFrame.addRule(RelativeLayout.CENTER_VERTICAL);
			tvTextName.setLayoutParams(paramsFrame);
			tvTextName.setTextColor(Color.parseColor("#FFFFFFFF"));
			mLayoutItem.addView(tvTextName, paramsFrame);

			ivIcon = new ImageView(context);
			// Width 0 is replaced by RIGHT_OF plus ALIGN_PARENT_RIGHT, so the icon spans from 8 dp
			// past the label to the row's right edge at a fixed 22 dp height.
			paramsFrame = new RelativeLayout.LayoutParams(0, dpToPx(22));
			paramsFrame.leftMargin = DimensionUtils.dpToPx(context, 8);
			paramsFrame.addRule(RelativeLayout.RIGHT_OF, tvTextName.getId());
			paramsFrame.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivIcon.setLayoutParams(paramsFrame);
			// This initial tag is the ListItem itself; getView replaces it with the icon file name
			// when it fills a position inside the list.
			ivIcon.setTag(this);
			ivIcon.setScaleType(ScaleType.FIT_XY);
			mLayoutItem.addView(ivIcon, paramsFrame);

		}
	}

}
