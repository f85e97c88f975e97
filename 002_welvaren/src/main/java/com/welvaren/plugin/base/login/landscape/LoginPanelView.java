/*
 * Builds and switches a landscape account panel with a login/register tab row, an email and
 * password form, an agreement row and a social sign-in panel, all inside the inherited
 * parentLayout. initView creates every widget once, and the show...Real methods only change
 * images, hints, visibility and panel size, so they need initView to have run first. Clicks go to
 * listener objects that receive this panel, and they call back into methods such as
 * showEmailDropdown, hideEmailDropdown and fillUserAccount. A full-panel overlay holds a ListView
 * of saved email accounts, fed by UserListAdapter from mEmailUserList, which loadEmailUserList
 * refreshes from the BaseLoginAdapterImpl singleton.
 */
package com.welvaren.plugin.base.login.landscape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputView;
import com.welvaren.base.plugin.base.login.ui.input.InputView;
import com.welvaren.base.plugin.base.login.ui.input.PasswordInputView;
import com.welvaren.base.plugin.base.login.view.custom.base.BaseLoginView;
import com.welvaren.base.plugin.base.social.SocialLoginManager;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ViewStyler;
import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the BaseLoginView view hooks by editing the shared widget tree in place. Switching
 * modes never adds or removes views, so every widget a mode hides must be shown again by the mode
 * that needs it.
 */
public class LoginPanelView extends BaseLoginView {

	/**
	 * Ids of the three direct children of parentLayout. contentViewId matters most, because
	 * thirdPartyContainer is placed with a BELOW rule that refers to it.
	 */
	public static int contentViewId = 100663297;
	public static int tabContainerId = 100663298;
	public static int thirdPartyContainerId = 100663299;

	LinearLayout tabContainer;

	ImageView loginTab;

	ImageView registerTab;

	EmailInputView emailInput;

	PasswordInputView passwordInput;

	ImageView confirmImage;

	private LinearLayout thirdPartyLayout;
	ImageView googleButton;

	ImageView facebookButton;

	ImageView twitterButton;

	ImageView appleButton;

	ImageView tryButton;

	ImageView agreeCheckBox;

	private LinearLayout formLayout;

	private LinearLayout thirdPartyContainer;
	TextView termsText;

	/**
	 * Static, so every panel instance shares one pair. They are loaded on the first initView,
	 * before the adapter is attached, and each list row builds its delete-button selector from
	 * them.
	 */
	protected static Drawable defaultDeleteDrawable = null;
	protected static Drawable pressedDeleteDrawable = null;
	/**
	 * Starts true to match the point.png icon set on agreeCheckBox in initView. setAgreed keeps
	 * this flag and the icon in step.
	 */
	boolean agreed = true;

	private LinearLayout loginTabLayout;
	private LinearLayout registerTabLayout;

	private TextView agreeText;

	ListView emailListView;

	private RelativeLayout dropdownLayout;

	Button resendButton;

	private UserListAdapter userListAdapter;

	private View divider;

	/**
	 * Reassigned for each input label, so the two labels never share one LayoutParams object.
	 */
	private ViewGroup.LayoutParams inputLayoutParams;

	private Context context;

	private ArrayList<EmailUserInfo> emailUserList = null;

	public LoginPanelView(Context context) {
		super(context);
	}

	@Override
	public void initView(Context context) {
		// Kept for the show...Real methods, which convert dp sizes after initView has returned.
		this.context = context;
		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Fills the parent, but its children are only 50dp tall, and formLayout's 50dp top margin
		// places the form just under that tab row.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tabContainer.setLayoutParams(params);
		tabContainer.setId(tabContainerId);
		parentLayout.addView(tabContainer);

		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(context, 210));
		// This top margin is read again further down when the dropdown list is positioned, so a
		// change here moves the list with it.
		layoutParams.topMargin = DimensionUtils.dip2px(context, 50);
		formLayout.setLayoutParams(layoutParams);
		formLayout.setId(contentViewId);
		formLayout.setPadding(DimensionUtils.dip2px(context, 16), 0,
				DimensionUtils.dip2px(context, 16), 0);

		parentLayout.addView(formLayout);

		thirdPartyContainer = new LinearLayout(context);
		thirdPartyContainer.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Resolves against the id given to formLayout above, so the social panel always starts
		// right under the 210dp form.
		containerParams.addRule(RelativeLayout.BELOW, contentViewId);
		thirdPartyContainer.setLayoutParams(containerParams);
		thirdPartyContainer.setId(thirdPartyContainerId);
		parentLayout.addView(thirdPartyContainer);

		loginTabLayout = new LinearLayout(this.context);
		// The starting backgrounds match login mode: the login tab gets the two-colour pair and
		// the register tab a single colour used twice. The register and bind modes swap the two
		// pairs.
		loginTabLayout.setBackgroundDrawable(ViewStyler.leftTabBackground(context,
				-1212892, -668033));

		ViewStyler.setSizeWeight(loginTabLayout,
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils
						.dip2px(context, 50), 1);
		loginTab = new ImageView(this.context);
		ViewStyler.setSizeWeightMargins(loginTab,
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(
						context, 30), 1, 0, DimensionUtils.dip2px(context, 10), 0, 0);
		loginTab.setImageDrawable(DrawableLoader.load("base_login_vip_title_text_cur.png"));
		loginTab.setOnClickListener(this.viewClickListener);
		loginTabLayout.addView(loginTab);
		tabContainer.addView(loginTabLayout);

		registerTabLayout = new LinearLayout(this.context);

		registerTabLayout.setBackgroundDrawable(ViewStyler.rightTabBackground(context,
				-11063513, -11063513));
		ViewStyler.setSizeWeight(registerTabLayout,
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils
						.dip2px(context, 50), 1);
		registerTab = new ImageView(this.context);
		ViewStyler.setSizeWeightMargins(registerTab,
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(
						context, 30), 1, 0, DimensionUtils.dip2px(context, 10), 0, 0);
		registerTab.setOnClickListener(this.viewClickListener);
		registerTab.setImageDrawable(DrawableLoader
				.load("base_register_vip_title_text.png"));
		registerTabLayout.addView(registerTab);
		tabContainer.addView(registerTabLayout);

		LinearLayout inputLayoutView = new LinearLayout(this.context);
		ViewStyler.setSize(inputLayoutView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		inputLayoutView.setOrientation(LinearLayout.VERTICAL);
		inputLayoutView.setGravity(Gravity.CENTER);
		formLayout.addView(inputLayoutView);

		this.emailInput = new EmailInputView(this.context);
		this.emailInput.editText.setHint(StringResolver
				.resolve("\u8acb\u8f38\u51654399\u624b\u904a\u6703\u54e1\u5e33\u865f"));
		// Tapping the dropdown arrow goes through emailDropdownClickListener, which opens or
		// closes the saved-account list.
		this.emailInput.dropdownButton
				.setOnClickListener(this.emailDropdownClickListener);

		// The password input below gets the same inputListener instance, so one listener sees
		// edits from both fields.
		this.emailInput.setInputListener(this.inputListener);

		this.inputLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.emailInput.label.setLayoutParams(this.inputLayoutParams);
		// The size is already converted by dip2px. A scaled unit here would scale the size twice.
		this.emailInput.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 16));
		this.emailInput.label.setActive(true);
		inputLayoutView.addView(this.emailInput.layout);

		this.divider = new View(this.context);
		ViewStyler.setSize(this.divider,
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(
						context, 1));
		this.divider.setBackgroundColor(InputView.lineColor);

		ImageView emailUnderline = new ImageView(this.context);
		ViewStyler.setSize(emailUnderline,
				ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(context, 6));
		emailUnderline.setBackgroundDrawable(DrawableLoader.load(
				"bottom.png"));

		inputLayoutView.addView(emailUnderline);
		this.passwordInput = new PasswordInputView(this.context);
		this.passwordInput.editText.setHint(StringResolver
				.resolve("\u8acb\u8f38\u5165\u767b\u5165\u5bc6\u78bc"));
		// Lets the keyboard action on the password field be handled by
		// passwordEditorActionListener.
		this.passwordInput.editText.setOnEditorActionListener(this.passwordEditorActionListener);
		this.passwordInput.setInputListener(this.inputListener);

		this.inputLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.passwordInput.label.setLayoutParams(this.inputLayoutParams);
		this.passwordInput.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 16));
		this.passwordInput.label.setActive(true);
		inputLayoutView.addView(this.passwordInput.layout);

		ImageView passwordUnderline = new ImageView(this.context);
		ViewStyler.setSize(passwordUnderline,
				ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(context, 6));
		passwordUnderline.setBackgroundDrawable(DrawableLoader.load(
				"bottom.png"));
		inputLayoutView.addView(passwordUnderline);

		LinearLayout inputLayout = new LinearLayout(this.context);
		ViewStyler.setSize(inputLayout,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		inputLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Acts as the submit control. Its image is replaced by each mode (login, register, bind),
		// while the click still goes to viewClickListener.
		this.confirmImage = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.confirmImage,
				ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(context, 40), 0,
				DimensionUtils.dip2px(context, 13), 0, 0);
		this.confirmImage
				.setImageDrawable(DrawableLoader.load("base_login_in_confirm_portrait.png"));
		this.confirmImage.setOnClickListener(this.viewClickListener);
		inputLayout.addView(this.confirmImage);

		formLayout.addView(inputLayout);

		LinearLayout linearLayout = new LinearLayout(this.context);
		ViewStyler.setSizeGravityMargins(linearLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DimensionUtils.dip2px(context, 5), 0, 0);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// An ImageView used as a checkbox, where the background image shows the state. setAgreed
		// switches it between point.png and off.png.
		this.agreeCheckBox = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.agreeCheckBox, DimensionUtils.dip2px(
				context, 18), DimensionUtils.dip2px(context, 18), 0, DimensionUtils.dip2px(context, 5), 0, 0);
		this.agreeCheckBox
				.setBackgroundDrawable(DrawableLoader.load("point.png"));
		this.agreeCheckBox.setOnClickListener(this.viewClickListener);
		linearLayout.addView(this.agreeCheckBox);

		this.agreeText = new TextView(this.context);
		ViewStyler.setSizeMargins(this.agreeText,
				ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dip2px(context, 33), DimensionUtils.dip2px(context, 5), DimensionUtils.dip2px(context, 7), 0, 0);
		this.agreeText.setPadding(0, 0, 0, 0);
		this.agreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 12));
		this.agreeText
				.setTextColor(-5921371);
		this.agreeText
				.setText(StringResolver
						.resolve("\u6211\u5df2\u95b1\u8b80\u4e26\u63a5\u53d7\u6240\u6709"));
		// Stays hidden until a show...Real method makes it visible.
		this.agreeText.setVisibility(View.GONE);

		this.termsText = new TextView(this.context);
		ViewStyler.setSizeMargins(this.termsText,
				ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dip2px(context, 33), 
				0, DimensionUtils.dip2px(context, 7), 0, 0);
		this.termsText.setPadding(0, 0, 0, 0);
		this.termsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 11));
		this.termsText
				.setTextColor(-13330444);
		this.termsText
				.setText(StringResolver.resolve("\u6703\u54e1\u898f\u7ae0\u548c\u96b1\u79c1\u5354\u8b70"));
		// Like agreeText, this is hidden here and shown by each show method.
		this.termsText.setVisibility(View.GONE);
		this.termsText.setOnClickListener(this.viewClickListener);
		
		ViewStyler.applyFont(this.context, this.termsText, "SawarabiGothic-Regular.ttf");
		linearLayout.addView(this.termsText);
		linearLayout.addView(this.agreeText);
		formLayout.addView(linearLayout);

		// A 155dp panel holding the social sign-in controls. Register and bind modes set it to
		// GONE, and login mode shows it again.
		this.thirdPartyLayout = new LinearLayout(this.context);
		this.thirdPartyLayout.setBackgroundDrawable(ViewStyler.panelBackground(
				context, -332061, -3096400));

		thirdPartyLayout.setOrientation(LinearLayout.VERTICAL);
		ViewStyler.setSize(thirdPartyLayout,
				LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dip2px(
						context, 155));
		TextView googleTitle = new TextView(this.context);
		googleTitle.setTextColor(Color.BLACK);
		googleTitle.setText("Google でログイン");
		googleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 13));
		ViewStyler.setSizeMargins(googleTitle,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dip2px(context, 25), DimensionUtils.dip2px(context, 5), 0, 0);
		thirdPartyLayout.addView(googleTitle);

		this.googleButton = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.googleButton,
				ViewGroup.LayoutParams.MATCH_PARENT, 
				DimensionUtils.dip2px(context, 40), 
				DimensionUtils.dip2px(context, 25), DimensionUtils.dip2px(context, 5), DimensionUtils.dip2px(context, 25), 0);
		this.googleButton.setBackgroundDrawable(DrawableLoader
				.load("google.png"));
		thirdPartyLayout.addView(this.googleButton);

		this.googleButton.setOnClickListener(this.viewClickListener);

		TextView snsTitle = new TextView(this.context);
		snsTitle.setTextColor(Color.BLACK);
		snsTitle.setText("SNS でログイン");
		snsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 13));
		ViewStyler.setSizeMargins(snsTitle,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dip2px(context, 25), DimensionUtils.dip2px(context, 8), 0, 0);
		thirdPartyLayout.addView(snsTitle);

		// A centred row of four 62x38dp buttons. The first has a 2dp left margin and the others
		// 16dp each, so the row is 4*62 + 2 + 3*16 = 298dp wide, which leaves 52dp of a 350dp-wide
		// panel to split between the sides.
		LinearLayout snsSocialLayout = new LinearLayout(this.context);
		snsSocialLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		ViewStyler.setSizeGravity(snsSocialLayout, ViewGroup.LayoutParams.MATCH_PARENT, 
				DimensionUtils.dip2px(context, 64), Gravity.CENTER);
		snsSocialLayout.setOrientation(LinearLayout.HORIZONTAL);

		this.facebookButton = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.facebookButton, DimensionUtils.dip2px(
						context, 62), DimensionUtils.dip2px(context, 38), DimensionUtils.dip2px(context, 2), DimensionUtils.dip2px(context, 10), 0, 0);
		this.facebookButton.setBackgroundDrawable(DrawableLoader.load("facebook.png"));
		this.facebookButton.setOnClickListener(this.viewClickListener);
		this.twitterButton = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.twitterButton, DimensionUtils.dip2px(
						context, 62), 
						DimensionUtils.dip2px(context, 38), 
						DimensionUtils.dip2px(context, 16), 
						DimensionUtils.dip2px(context, 10), 0, 0);
		this.twitterButton.setBackgroundDrawable(DrawableLoader
				.load("twitter.png"));
		this.twitterButton.setOnClickListener(this.viewClickListener);

		this.appleButton = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.appleButton,
				DimensionUtils.dip2px(context, 62), DimensionUtils.dip2px(context, 38), 
				DimensionUtils.dip2px(context, 16), DimensionUtils.dip2px(context, 10), 0, 0);
		this.appleButton.setBackgroundDrawable(DrawableLoader.load("base_apple_login_btn_portrait.png"));
		this.appleButton.setOnClickListener(this.viewClickListener);
		
		this.tryButton = new ImageView(this.context);
		ViewStyler.setSizeMargins(this.tryButton, DimensionUtils.dip2px(
				context, 62), DimensionUtils.dip2px(context, 38), 
				DimensionUtils.dip2px(context, 16), DimensionUtils.dip2px(context, 10), 0, 0);
		this.tryButton.setBackgroundDrawable(DrawableLoader
				.load("try.png"));
		this.tryButton.setOnClickListener(this.viewClickListener);
		
		snsSocialLayout.addView(this.facebookButton);
		snsSocialLayout.addView(this.twitterButton);
		snsSocialLayout.addView(this.appleButton);
		snsSocialLayout.addView(this.tryButton);
		thirdPartyLayout.addView(snsSocialLayout);

		thirdPartyContainer.addView(thirdPartyLayout);

		// Hidden here, and none of the show methods in this class make it visible.
		this.resendButton = new Button(this.context);
		ViewStyler.setSizeMargins(this.resendButton,
						LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils
								.dip2px(context, 40), 0, DimensionUtils.dip2px(context,
								10), 0, 0);
		this.resendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 20));
		this.resendButton
				.setTextColor(-7500403);
		this.resendButton.setText("重發信件");
		this.resendButton.setPadding(0, 0, 0, 0);
		this.resendButton.setVisibility(View.GONE);

		// Using two identical colours gives a flat fill, so the normal and pressed states differ
		// only in colour. Both get the same 3dp corners and 0.5dp stroke before
		// DrawableLoader.createSelector combines them.
		GradientDrawable normalDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.WHITE, Color.WHITE });
		GradientDrawable pressedDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						-1579033, -1579033 });

		normalDrawable.setCornerRadius(DimensionUtils
				.dip2px(context, 3));
		normalDrawable.setStroke(DimensionUtils.dip2px(context, 0.5F),
				-7500403);
		pressedDrawable.setCornerRadius(DimensionUtils
				.dip2px(context, 3));
		pressedDrawable.setStroke(DimensionUtils.dip2px(context, 0.5F),
				-7500403);

		Drawable drawable = DrawableLoader.createSelector(normalDrawable,
				pressedDrawable);

		this.resendButton.setBackgroundDrawable(drawable);

		this.resendButton.setOnClickListener(this.viewClickListener);
		formLayout.addView(this.resendButton);

		// 用户名下拉界面
		RelativeLayout nameContainer = new RelativeLayout(this.context);
		// The overlay covers the whole panel and is added after the other children, so it is drawn
		// on top. A tap outside the list reaches DropdownOverlayClickListener.
		nameContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		nameContainer.setOnClickListener(new DropdownOverlayClickListener(this));

		RelativeLayout nameLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Places the list just under the email row. The value is the form's 50dp top margin plus
		// (InputView.rowHeight - 5)dp, so with a row height of 45 the list would start 90dp down.
		listParams.topMargin = ((RelativeLayout.LayoutParams) formLayout
				.getLayoutParams()).topMargin
				+ DimensionUtils.dip2px(context,
						InputView.rowHeight - 5);
		listParams.height = this.dpToPx(138F);
		listParams.leftMargin = DimensionUtils.dip2px(context, 15);
		listParams.rightMargin = DimensionUtils.dip2px(context, 15);
		nameLayout.setLayoutParams(listParams);
		GradientDrawable listBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.WHITE, Color.WHITE });
		listBackground.setStroke(DimensionUtils.dip2px(context, 1),
				InputView.lineColor);
		nameLayout.setBackgroundDrawable(listBackground);
		// This 1dp padding keeps the ListView inside the 1dp stroke of the background, so the rows
		// do not paint over the border.
		int p = this.dpToPx(1F);
		nameLayout.setPadding(p, p, p, p);
		nameContainer.addView(nameLayout);
		this.dropdownLayout = nameContainer;
		parentLayout.addView(nameContainer);
		// Starts hidden. showEmailDropdown and hideEmailDropdown toggle it, and
		// isEmailDropdownShowing reads this visibility as the open state.
		this.dropdownLayout.setVisibility(View.GONE);

		// Only the first panel to initialise loads the images. Later instances reuse the static
		// drawables.
		if (defaultDeleteDrawable == null) {
			defaultDeleteDrawable = DrawableLoader
					.load("base_login_btn_del.png");
			pressedDeleteDrawable = DrawableLoader
					.load("base_login_btn_del_pressed.png");
		}

		ListView listView = new ListView(this.context);
		listView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		this.userListAdapter = new UserListAdapter();
		listView.setAdapter(this.userListAdapter);
		listView.setDivider(new ColorDrawable(-2434342));
		listView.setDividerHeight(DimensionUtils.dip2px(context, 1));
		// A transparent cache colour hint and a zero fading edge stop the list from drawing a dark
		// background or faded edges while it scrolls.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setFadingEdgeLength(0);
		listView.setScrollingCacheEnabled(false);
		listView.setFooterDividersEnabled(false);
		nameLayout.addView(listView);

		this.emailListView = listView;
		this.loginTab.setOnClickListener(this.viewClickListener);
		this.tabContainer.setOnClickListener(this.containerClickListener);
	}

	/**
	 * These listeners are created as field initialisers, and each one is handed this panel so it
	 * can call back into it.
	 */
	protected View.OnClickListener containerClickListener = new TabContainerClickListener(this);

	protected View.OnClickListener emailDropdownClickListener = new EmailDropdownClickListener(this);

	protected InputView.InputListener inputListener = new InputChangeListener(this);

	protected TextView.OnEditorActionListener passwordEditorActionListener = new PasswordEditorActionListener(this);

	protected View.OnClickListener itemClickListener = new UserItemClickListener(this);

	protected View.OnClickListener deleteClickListener = new UserDeleteClickListener(this);

	private View.OnClickListener viewClickListener = new PanelViewClickListener(this);

	@Override
	protected void showMainLoginViewReal() {
		// Changes the existing layout params of parentLayout in place, so parentLayout must
		// already have params, or the width assignment throws a NullPointerException.
		ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
		params.width = DimensionUtils.dip2px(context, 350);
		params.height = DimensionUtils.dip2px(context, 430);
		parentLayout.setLayoutParams(params);

		// Login mode uses a flat fill with no corner radii, unlike the register and bind modes,
		// which round the bottom corners.
		GradientDrawable formBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						-66572, -66572 });
		formLayout.setBackgroundDrawable(formBackground);

		registerTab.setImageDrawable(DrawableLoader
				.load("base_register_vip_title_text.png"));
		loginTab.setImageDrawable(DrawableLoader
						.load("base_login_vip_title_text_cur.png"));

		loginTabLayout.setBackgroundDrawable(ViewStyler
						.leftTabBackground(context, -1212892, -668033));
		registerTabLayout.setBackgroundDrawable(ViewStyler
						.rightTabBackground(context, -11063513, -11063513));
		confirmImage.setImageDrawable(DrawableLoader
						.load("base_login_in_confirm_portrait.png"));

		this.confirmImage.setVisibility(View.VISIBLE);
		this.thirdPartyLayout.setVisibility(View.VISIBLE);
		this.loginTab.setVisibility(View.VISIBLE);
		this.registerTab.setVisibility(View.VISIBLE);
		// The toggle is unchecked in login mode and checked in register and bind modes.
		this.passwordInput.visibilityToggle.setChecked(false);
		this.agreeCheckBox.setVisibility(View.VISIBLE);
		this.agreeText.setVisibility(View.VISIBLE);
		this.termsText.setVisibility(View.VISIBLE);
		this.emailInput.dropdownButton.setVisibility(View.VISIBLE);
		this.emailInput.editText
				.setHint(StringResolver.resolve("請輸入4399會員帳號"));
		passwordInput.editText
				.setHint(StringResolver.resolve("請輸入密碼"));

		// Rebuilt and registered with the SocialLoginManager singleton each time login mode is
		// shown. The keys are lower-case provider names, and tryButton is not included, so its
		// clicks are handled only by viewClickListener.
		Map<String, View> buttons = new HashMap<String, View>();
		buttons.put("google", this.googleButton);
		buttons.put("apple", this.appleButton);
		buttons.put("facebook", this.facebookButton);
		buttons.put("twitter", this.twitterButton);
		SocialLoginManager.getInstance().registerButtons(buttons);
	}

	@Override
	protected void showEmailLoginViewReal() {
	}

	@Override
	protected void showRegisterViewReal() {
		// Register mode uses the same 350x430dp size as login mode and differs only in styling and
		// content.
		ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
		params.width = DimensionUtils.dip2px(context, 350);
		params.height = DimensionUtils.dip2px(context, 430);
		parentLayout.setLayoutParams(params);

		GradientDrawable formBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						-66572, -66572 });
		float radius = DimensionUtils.dip2px(context, 5);
		// only the bottom corners are rounded
		formBackground.setCornerRadii(new float[] { 0, 0, 0, 0, radius, radius, radius, radius });
		formLayout.setBackgroundDrawable(formBackground);

		this.loginTabLayout.setBackgroundDrawable(ViewStyler.leftTabBackground(context,
						-11063513, -11063513));
		this.registerTabLayout.setBackgroundDrawable(ViewStyler.rightTabBackground(context,
						-1212892, -668033));

		confirmImage.setImageDrawable(DrawableLoader
						.load("base_register_confirm_portrait.png"));
		this.confirmImage.setVisibility(View.VISIBLE);
		this.thirdPartyLayout.setVisibility(View.GONE);
		this.loginTab.setVisibility(View.VISIBLE);
		this.registerTab.setVisibility(View.VISIBLE);
		registerTab.setImageDrawable(DrawableLoader
				.load("base_register_vip_title_text_cur.png"));
		loginTab.setImageDrawable(DrawableLoader
				.load("base_login_vip_title_text.png"));
		this.agreeCheckBox.setVisibility(View.VISIBLE);
		this.agreeText.setVisibility(View.VISIBLE);
		this.termsText.setVisibility(View.VISIBLE);
		this.emailInput.dropdownButton.setVisibility(View.GONE);
		// Clears both fields so that values typed in login mode do not carry over into
		// registration.
		this.emailInput.editText.setText("");
		this.passwordInput.editText.setText("");
		this.emailInput.editText
				.setHint(StringResolver.resolve("請輸入您常用的email信箱"));
		passwordInput.editText
				.setHint(StringResolver.resolve("請輸入登入密碼"));
		this.passwordInput.visibilityToggle.setChecked(true);
	}

	@Override
	protected void showBindRegViewReal() {
		// Bind mode makes the panel shorter, 260dp, because the social panel is hidden. Unlike
		// register mode, it leaves the visibility of the tabs and the confirm image as they were.
		ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
		params.width = DimensionUtils.dip2px(context, 350);
		params.height = DimensionUtils.dip2px(context, 260);
		parentLayout.setLayoutParams(params);

		GradientDrawable formBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						-66572, -66572 });
		float radius = DimensionUtils.dip2px(context, 5);
		// Uses the same radii as register mode: the first four values, for the top corners, are
		// zero.
		formBackground.setCornerRadii(new float[] { 0, 0, 0, 0, radius, radius, radius, radius });
		formLayout.setBackground(formBackground);

		registerTab.setImageDrawable(DrawableLoader
				.load("base_register_vip_title_text_cur.png"));
		loginTab.setImageDrawable(DrawableLoader
				.load("base_login_vip_title_text.png"));

		this.loginTabLayout.setBackground(ViewStyler.leftTabBackground(
				context, -11063513, -11063513));
		this.registerTabLayout.setBackground(ViewStyler.rightTabBackground(
				context, -1212892, -668033));
		confirmImage.setImageDrawable(DrawableLoader
				.load("base_register_bind_btn_portrait.png"));
		this.thirdPartyLayout.setVisibility(View.GONE);
		this.agreeCheckBox.setVisibility(View.VISIBLE);
		this.agreeText.setVisibility(View.VISIBLE);
		this.termsText.setVisibility(View.VISIBLE);
		this.emailInput.dropdownButton.setVisibility(View.GONE);
		emailInput.editText.setText("");
		this.passwordInput.editText.setText("");
		this.emailInput.editText
				.setHint(StringResolver.resolve("請輸入您常用的email信箱"));
		passwordInput.editText
				.setHint(StringResolver.resolve("請輸入登入密碼"));
		this.passwordInput.visibilityToggle.setChecked(true);
	}

	/**
	 * Builds one dropdown row. The holder is set as the tag on both the row and its delete button,
	 * so the item and delete listeners can get back the holder and the userInfo it currently
	 * shows.
	 */
	class EmailUserItemHolder {
		final FrameLayout itemLayout;
		final TextView userNameText;
		final ImageButton deleteButton;
		EmailUserInfo userInfo = null;

		EmailUserItemHolder(Context context) {
			itemLayout = new FrameLayout(context);
			// The row height equals the email input's row height, which the dropdown's top margin
			// above also uses.
			itemLayout.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, DimensionUtils.dip2px(context,
							InputView.rowHeight)));
			itemLayout.setBackgroundDrawable(DrawableLoader.createSelector(
							new ColorDrawable(Color.TRANSPARENT),
							new ColorDrawable(-1118482)));
			
			userNameText = new TextView(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			params.leftMargin = DimensionUtils.dip2px(context, 15);
			userNameText.setLayoutParams(params);
			userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(context, 16));
			userNameText.setTextColor(0xFF1F1F1F);
			userNameText.setSingleLine();
			// Long usernames stay on one line, are limited to about 14 ems and end in an ellipsis.
			userNameText.setMaxEms(14);
			userNameText.setEllipsize(TextUtils.TruncateAt.END);
			userNameText.setText("UserName");
			itemLayout.addView(userNameText);
			itemLayout.setOnClickListener(itemClickListener);
			itemLayout.setTag(this);

			// The 15dp padding enlarges the touch area around a 10dp icon, so the button is 10 +
			// 2*15 = 40dp square.
			int padding = DimensionUtils.dip2px(context, 15);
			deleteButton = new ImageButton(context);
			FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
					DimensionUtils.dip2px(context, 10) + (padding * 2),
					DimensionUtils.dip2px(context, 10) + (padding * 2));
			// A 23 - 15 = 8dp margin puts the visible icon's right edge 23dp from the row edge.
			deleteParams.rightMargin = DimensionUtils.dip2px(context, 23) - padding;
			deleteParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			deleteButton.setLayoutParams(deleteParams);
			deleteButton.setBackgroundDrawable(null);
			deleteButton.setScaleType(ImageView.ScaleType.FIT_XY);
			deleteButton.setImageDrawable(DrawableLoader.createSelector(
					LoginPanelView.defaultDeleteDrawable,
							LoginPanelView.pressedDeleteDrawable));
			deleteButton.setPadding(padding, padding, padding, padding);
			deleteButton.setTag(this);
			itemLayout.addView(deleteButton);
			deleteButton.setOnClickListener(deleteClickListener);
		}
	}

	/**
	 * Reads mEmailUserList on every call and keeps no copy of its own, so loadEmailUserList
	 * decides what the rows show.
	 */
	public class UserListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 when no list has been loaded yet.
			return mEmailUserList == null ? 0 : mEmailUserList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the EmailUserInfo. The record for a row is on its
			// holder instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new holder only when there is no view to recycle. Recycled rows are found
			// again through the tag.
			if (convertView == null) {
				EmailUserItemHolder itemHolder = new EmailUserItemHolder(
						emailListView.getContext());
				convertView = itemHolder.itemLayout;
				convertView.setTag(itemHolder);
			}

			EmailUserItemHolder holder = (EmailUserItemHolder) convertView
					.getTag();
			// Cleared first, so a holder keeps no record when the list is null or the position is
			// past its end.
			holder.userInfo = null;
			if ((mEmailUserList != null) && (position < mEmailUserList.size())) {
				EmailUserInfo userinfo = mEmailUserList.get(position);
				holder.userNameText.setText(userinfo.username);
				holder.userInfo = userinfo;
			}

			return convertView;
		}
	}

	@Override
	public void clearPassword() {

	}

	/**
	 * Records the choice and switches the checkbox image between point.png (agreed) and off.png
	 * (not agreed).
	 */
	public void setAgreed(boolean agree) {
		this.agreed = agree;
		if (agree) {
			this.agreeCheckBox.setBackground(DrawableLoader
					.load("point.png"));
		} else {
			this.agreeCheckBox.setBackground(DrawableLoader
					.load("off.png"));
		}
	}

	/**
	 * Replaces the reference with whatever list BaseLoginAdapterImpl returns, which may be null;
	 * getCount and refreshEmailDropdown both handle null.
	 */
	protected void loadEmailUserList() {
		mEmailUserList = BaseLoginAdapterImpl.getInstance()
				.getEmailUserList();
	}

	/**
	 * For null input it only clears the password and leaves the email text as it is. If a saved
	 * password exists, the masked placeholder is shown and auto-login is flagged. Both changed
	 * flags are cleared after the fields are filled, so the filled values count as unchanged.
	 */
	protected void fillUserAccount(EmailUserInfo userInfo) {
		if (userInfo == null) {
			this.passwordInput.editText.setText("");
		} else {
			emailInput.editText.setText(userInfo.username);
			if (!Ut.isStringEmpty(userInfo.password)) {
				this.mIsAutoLogin = true;
				// masked placeholder shown for a saved password
				this.passwordInput.editText.setText(PSW_MASK);
				this.emailInput.changed = false;
				this.passwordInput.changed = false;
			} else {
				this.mIsAutoLogin = false;
				this.passwordInput.editText.setText("");
			}
		}
	}

	/**
	 * Closes the list and puts the arrow back to its collapsed icon. It is safe to call when the
	 * list is already hidden.
	 */
	public void hideEmailDropdown() {
		this.dropdownLayout.setVisibility(View.GONE);
		this.emailInput.dropdownButton.setImageDrawable(this.emailInput.collapsedIcon);
	}

	/**
	 * Reloads the saved accounts before showing the list, switches the arrow to its expanded icon
	 * and passes the email field to hideImm.
	 */
	final void showEmailDropdown() {
		loadEmailUserList();
		this.dropdownLayout.setVisibility(View.VISIBLE);
		this.emailInput.dropdownButton.setImageDrawable(this.emailInput.expandedIcon);
		hideImm(this.emailInput.editText);
	}

	final boolean isEmailDropdownShowing() {
		return this.dropdownLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * When no saved accounts remain, it hides the dropdown arrow and closes a list that is open,
	 * so a user cannot open an empty list. Otherwise it shows the arrow again.
	 */
	public void refreshEmailDropdown() {
		loadEmailUserList();
		if (mEmailUserList == null || mEmailUserList.size() == 0) {
			this.emailInput.dropdownButton.setVisibility(View.GONE);
			if (isEmailDropdownShowing()) {
				hideEmailDropdown();
			}
		} else {
			this.emailInput.dropdownButton.setVisibility(View.VISIBLE);
		}
	}

}
