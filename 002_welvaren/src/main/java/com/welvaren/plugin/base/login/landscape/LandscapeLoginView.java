/*
 * Builds a landscape login dialog entirely in code and switches three filled screens in and out of
 * the inherited parentLayout: a main screen with a grid of login-type buttons, an account/password
 * login screen, and a bind screen that reuses the same inputs. initView creates every widget once
 * and keeps it in fields, and each show...Real method empties parentLayout, titleBar and
 * contentLayout before re-adding only the widgets it needs. initView must therefore run before any
 * show method. Clicks and edits go to listener objects built in the constructor, each given this
 * view. The saved-account dropdown reads users into mEmailUserList through loadEmailUserList, and
 * AccountAdapter renders them with recycled AccountItemHolder rows.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.social.SocialLoginManager;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.view.custom.base.BaseLoginView;
import com.welvaren.base.plugin.base.login.ui.input.EmailInputView;
import com.welvaren.base.plugin.base.login.ui.input.InputView;
import com.welvaren.base.plugin.base.login.ui.input.LoginUiConstants;
import com.welvaren.base.plugin.base.login.ui.input.PasswordInputView;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ViewStyler;
import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.List;

/**
 * parentLayout, mEmailUserList, mIsAutoLogin, PSW_MASK, dpToPx and hideImm are used here but not
 * declared in this class, so they come from BaseLoginView; this subclass decides how widgets are
 * placed on each screen.
 */
public class LandscapeLoginView extends BaseLoginView {
	/**
	 * These are static, so every instance shares them. They are loaded only by the first initView
	 * call that finds deleteDrawable null, and each account row wraps the pair in a state drawable
	 * for its delete button.
	 */
	protected static Drawable deleteDrawable = null;
	protected static Drawable deletePressedDrawable = null;

	ImageView closeButton;
	private LinearLayout contentLayout;
	private RelativeLayout titleBar;
	private LinearLayout inputLayout;
	private LinearLayout buttonsLayout;
	private LinearLayout checkLayout;

	LinearLayout backButton;
	protected ImageView agreeCheckbox;
	protected TextView agreementText;
	TextView termsView;
	TextView forgotPasswordView;
 
	
	/**
	 * The context passed to initView, kept so the show methods can convert dp to pixels long after
	 * the widgets were built.
	 */
	private Context appContext;
	/**
	 * Pairs of drawable asset name and login-type tag. buildLoginButtons rebuilds the list each
	 * time the main screen is shown.
	 */
	private List<String[]> loginButtons; 
	EmailInputView accountInput;
	PasswordInputView passwordInput;
 

	/**
	 * Reassigned with a fresh instance before each label, so the account and password labels never
	 * share one params object.
	 */
	private LinearLayout.LayoutParams rowParams;
	
	private TextView titleText;
	ImageView loginButton;
	ImageView registerButton;
	
	
	ListView accountList;
	private RelativeLayout accountDropdownLayout;
	private AccountAdapter accountAdapter; 
	private ImageView backIcon;
	private ImageView accountUnderline;
	private ImageView passwordUnderline;
	 
	/**
	 * These strings are set as tags on the grid buttons in createLoginButtonGrid, so the shared
	 * login-type listener can tell which button was tapped from the view's tag.
	 */
	private final String ssjjLoginType = "4399Login";
	private final String twitterLoginType = "twitterLogin";
	private final String facebookLoginType = "facebookLogin";
	private final String googleLoginType = "googleLogin";
	private final String guestLoginType = "guestLogin";
	private final String appleLoginType = "appleLogin";
 
	/**
	 * Starts true to match the selected checkbox drawable that initView applies.
	 * setAgreementChecked keeps the flag and the drawable in step.
	 */
	protected boolean agreementChecked = true;

	protected View.OnClickListener itemClickListener;
	protected View.OnClickListener deleteClickListener;
	private View.OnClickListener viewClickListener;
	private View.OnClickListener loginTypeClickListener;
	protected View.OnClickListener dropdownClickListener;
	protected InputView.InputListener textWatcher;
	protected TextView.OnEditorActionListener editorActionListener;
	
	/**
	 * Creates one instance of each of the seven handlers, each holding this view. Widgets of the
	 * same kind built later in initView and in the account rows all share these handler objects.
	 */
	public LandscapeLoginView(Context context) {
		super(context);
		 
		itemClickListener = new ItemClickListener(this);
		deleteClickListener = new DeleteClickListener(this);
		viewClickListener = new ViewClickListener(this);
		loginTypeClickListener = new LoginTypeClickListener(this);
		dropdownClickListener = new DropdownClickListener(this);
		textWatcher = new TextInputListener(this); 
		editorActionListener = new EditorActionListener(this);
	}

	/**
	 * 创建视图
	 * @param context
	 */
	@Override
	public void initView(Context context) {
		// Every widget is built here and stored in a field, but none is attached to parentLayout;
		// the show methods place them.
		appContext = context;
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams contentLayoutLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentLayoutLp);
		
		// title
		RelativeLayout titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleBarLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleBar.setLayoutParams(titleBarLp);
		// The 12dp top padding keeps the title text and the side buttons clear of the dialog's top
		// edge.
		titleBar.setPadding(0, DimensionUtils.dpToPx(context, 12), 0, 0);
		this.titleBar = titleBar;

		TextView titleText = new TextView(context);
		ViewStyler.reset(titleText);
		ViewStyler.setSize(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleText.setText(StringResolver.resolve("新規登録"));
		titleText.setTextColor(Color.parseColor("#FFA972C5")); 
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 18));  
		this.titleText = titleText;

		// 后退
		ImageView backImageView = new ImageView(context);
		// The back arrow is drawn at 8x16dp inside a 32x24dp centred container, so the tap area is
		// larger than the icon itself.
		ViewStyler.setSize(backImageView, DimensionUtils.dpToPx(context, 8), DimensionUtils.dpToPx(context, 16));
		backImageView.setImageDrawable(DrawableLoader.loadDrawable("base_btn_back_landscape.png"));
		backIcon = backImageView;
		
		LinearLayout backButton = new LinearLayout(context);
		backButton.setOrientation(LinearLayout.HORIZONTAL);
		backButton
				.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(context, 32), DimensionUtils.dpToPx(context, 24)));
		backButton.addView(backImageView);
		backButton.setGravity(Gravity.CENTER);
		backButton.setOnClickListener(viewClickListener);
		this.backButton = backButton;
		
		//关闭
		ImageView closeImageView = new ImageView(context);
		ViewStyler.setSize(closeImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		closeImageView.setImageDrawable(DrawableLoader.loadDrawable("base_btn_close_landscape.png"));
		// The close button is not placed here; only showMainLoginViewReal adds it to the title
		// bar, with 20x20dp params.
		closeButton = closeImageView;
		closeButton.setOnClickListener(viewClickListener);
		
		// 输入布局
		LinearLayout inputLayout = new LinearLayout(context);
		ViewStyler.setMargins(closeImageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				0, DimensionUtils.dpToPx(context, 24), 0, 0);
		inputLayout.setOrientation(LinearLayout.VERTICAL);
		inputLayout.setGravity(Gravity.CENTER);
		this.inputLayout = inputLayout;

		// On the account row, the dropdown button opens the saved-account list and the shared text
		// watcher observes edits. Its label gets wrap-content params and 16dp text.
		accountInput = new EmailInputView(context);
		accountInput.editText.setHint(StringResolver.resolve("請輸入4399手遊會員帳號"));
		accountInput.dropdownButton.setOnClickListener(dropdownClickListener);
		accountInput.setInputListener(textWatcher);
		rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		accountInput.label.setLayoutParams(rowParams);
		accountInput.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 16));

		
		// A 6dp-tall underline image with 4dp side margins sits under each input field.
		ImageView accountUnderlineImg = new ImageView(context);
		ViewStyler.setMargins(accountUnderlineImg, LayoutParams.MATCH_PARENT, 
				DimensionUtils.dpToPx(context, 6), DimensionUtils.dpToPx(context, 4), 0, DimensionUtils.dpToPx(context, 4), 0);
		accountUnderlineImg.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));
		accountUnderline = accountUnderlineImg;
		
		
		passwordInput = new PasswordInputView(context);
		passwordInput.editText.setHint(StringResolver.resolve("請輸入登入密碼"));
		// Only the password field gets the editor action listener, so the keyboard action key is
		// handled from the last field of the form.
		passwordInput.editText.setOnEditorActionListener(editorActionListener);
		passwordInput.setInputListener(textWatcher);
		rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		passwordInput.label.setLayoutParams(rowParams); 
		passwordInput.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 16));

		ImageView passwordUnderlineImg = new ImageView(context);
		ViewStyler.setMargins(passwordUnderlineImg, LayoutParams.MATCH_PARENT, 
				DimensionUtils.dpToPx(context, 6), DimensionUtils.dpToPx(context, 4), 0, DimensionUtils.dpToPx(context, 4), 0);
		passwordUnderlineImg.setBackground(DrawableLoader.loadDrawable("base_edittext_bottom_landscape.png"));
		passwordUnderline = passwordUnderlineImg;
		
		// The adding order sets the top-to-bottom order on screen: account, its underline,
		// password, then its underline.
		inputLayout.addView(accountInput.layout);
		inputLayout.addView(accountUnderlineImg);
		inputLayout.addView(passwordInput.layout);
		inputLayout.addView(passwordUnderlineImg);
		 
		LinearLayout buttonsLayoutView = new LinearLayout(context);
		ViewStyler.setSize(buttonsLayoutView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonsLayoutView.setOrientation(LinearLayout.HORIZONTAL);
		this.buttonsLayout = buttonsLayoutView;
		
		// 注册按钮
		ImageView registerButton = new ImageView(context);
		ViewStyler.setSizeWeightMargins(registerButton, 0, DimensionUtils.dpToPx(context, 40), 1, 0,  
				DimensionUtils.dpToPx(context, 13), DimensionUtils.dpToPx(context, 8), 0);
		registerButton.setImageDrawable(DrawableLoader.loadDrawable("base_register_confirm_landscape.png"));
		registerButton.setOnClickListener(viewClickListener);
		registerButton.setScaleType(ScaleType.FIT_XY);
		this.registerButton = registerButton;
		buttonsLayout.addView(registerButton);

		
		// login
		ImageView loginButton = new ImageView(context);
		ViewStyler.setSizeWeightMargins(loginButton, 0, DimensionUtils.dpToPx(context, 40),  1, 
				DimensionUtils.dpToPx(context, 8),  DimensionUtils.dpToPx(context, 13), 0, 0);
		loginButton.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_landscape.png"));
		this.loginButton = loginButton;
		this.loginButton.setOnClickListener(viewClickListener);
		this.loginButton.setScaleType(ScaleType.FIT_XY);
		buttonsLayout.addView(loginButton);
		
		
		LinearLayout layout = new LinearLayout(context);
		ViewStyler.setAlignedMargins(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 
				Gravity.CENTER_HORIZONTAL, 0, DimensionUtils.dpToPx(context, 5), 0, 0);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		this.checkLayout = layout;
 

		// The checkbox starts with the selected drawable, which matches agreementChecked being
		// true at start. Its clicks go to the shared view listener.
		ImageView checkbox = new ImageView(context);
		ViewStyler.setMargins(checkbox,  DimensionUtils.dpToPx(context, 18),  DimensionUtils.dpToPx(context, 18), 0,  DimensionUtils.dpToPx(context, 5),
				0, 0);
		
		checkbox.setBackground(DrawableLoader.loadDrawable("base_login_checkbox_selected_landscape.png"));
		checkbox.setOnClickListener(viewClickListener);
		agreeCheckbox = checkbox;

		TextView agreementtext = new TextView(context);
		ViewStyler.setMargins(agreementtext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 
				DimensionUtils.dpToPx(context, 5), DimensionUtils.dpToPx(context, 7), 0, 0);
		agreementtext.setPadding(0, 0, 0, 0);
		agreementtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 12));
	    agreementtext.setTextColor(Color.parseColor("#FF4E4848"));
		agreementtext.setText(StringResolver.resolve("全て閲覧し了承します"));
		this.agreementText = agreementtext;
		
		// The terms link is a clickable TextView in a smaller blue font, loaded from a bundled
		// font file.
		TextView termstext = new TextView(context);
		ViewStyler.setMargins(termstext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, DimensionUtils.dpToPx(context, 7), 0, 0);
		termstext.setPadding(0, 0, 0, 0);
		termstext.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 11));
		termstext.setTextColor(Color.parseColor("#FF3B68B4"));
		termstext.setText(StringResolver.resolve("メンバー規約とプライベート協議"));
		ViewStyler.setFont(context, termstext, "SawarabiGothic-Regular.ttf");
		termstext.setOnClickListener(viewClickListener);
		this.termsView = termstext;
		
		// The checkbox, the agreement text and the terms link form one horizontal row, aligned
		// with Gravity.CENTER_HORIZONTAL below the buttons.
		this.checkLayout.addView(agreeCheckbox);
		this.checkLayout.addView(agreementText);
		this.checkLayout.addView(this.termsView);
		
		TextView forgottext = new TextView(context);
		ViewStyler.setAlignedMargins(forgottext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,  
				Gravity.CENTER, 0,  DimensionUtils.dpToPx(context, 6),  0, 0);
		forgottext.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 12));
		forgottext.setTextColor(Color.parseColor("#FF3B68B4"));
		forgottext.setText(StringResolver.resolve("パスワードを忘れた方?"));
		forgottext.setOnClickListener(viewClickListener);
		this.forgotPasswordView = forgottext;

		// The account dropdown is built as a full-size overlay whose own clicks go to
		// BackgroundClickListener. It holds a white bordered box that contains the list.
		RelativeLayout top = new RelativeLayout(context);
		top.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		top.setOnClickListener(new BackgroundClickListener(this));

		RelativeLayout container = new RelativeLayout(context);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The box's top margin is derived from LoginUiConstants.formSpacing. Its height is 138dp
		// through the inherited dpToPx, and it is inset 15dp on both sides.
		rlp.topMargin = DimensionUtils.dpToPx(context, LoginUiConstants.formSpacing * 2 - 18);

		rlp.height = dpToPx(138);
		rlp.leftMargin = DimensionUtils.dpToPx(context, 15);
		rlp.rightMargin = DimensionUtils.dpToPx(context, 15);

		container.setLayoutParams(rlp);
	 

		// Two equal white stops give a flat white fill. The 1dp stroke uses the shared border
		// colour, and the 1dp padding keeps the list inside that stroke.
		GradientDrawable containerBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
		containerBg.setStroke(DimensionUtils.dpToPx(context, 1), LoginUiConstants.borderColor);

		container.setBackgroundDrawable(containerBg);
		int lm = dpToPx(1);
		container.setPadding(lm, lm, lm, lm);
		top.addView(container);
		this.accountDropdownLayout = top;
		// The overlay starts hidden; showAccountList and hideAccountList toggle it.
		this.accountDropdownLayout.setVisibility(View.GONE);

		// The delete drawables load only on the first initView of the process; later views reuse
		// the static drawables.
		if (deleteDrawable == null) {
			deleteDrawable = DrawableLoader.loadDrawable("base_login_btn_del.png");
			deletePressedDrawable = DrawableLoader.loadDrawable("base_login_btn_del_pressed.png");
		}
 
		ListView listView = new ListView(context); 
		RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		listView.setLayoutParams(listLp);
		
		accountAdapter = new AccountAdapter(); 
		listView.setAdapter(accountAdapter); 
		accountList = listView;
		// Rows are separated by a 1dp light grey line. The transparent cache hint, zero fading
		// edge and disabled scrolling cache leave the white box visible behind the list while it
		// scrolls.
		accountList.setDivider(new ColorDrawable(0xffdadada)); 
		accountList.setDividerHeight(DimensionUtils.dpToPx(context, 1)); 
		accountList.setCacheColorHint(Color.TRANSPARENT); 
		accountList.setFadingEdgeLength(0); 
		accountList.setScrollingCacheEnabled(false);
		accountList.setFooterDividersEnabled(false);
		container.addView(accountList);

	}
 

	@Override
	protected void showMainLoginViewReal() {
		// All three containers must be cleared first. The same titleBar, titleText, closeButton
		// and form sections are reused by every screen, and Android throws if addView gets a view
		// that still has a parent.
		parentLayout.removeAllViews();
		titleBar.removeAllViews();
		contentLayout.removeAllViews();
		
		contentLayout.setPadding(DimensionUtils.dpToPx(appContext, 12), 0, DimensionUtils.dpToPx(appContext, 12), 0);
		
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		// The main screen is 332x252dp, with 12dp side padding on the content column.
		lp.height = DimensionUtils.dpToPx(appContext, 252);
		lp.width = DimensionUtils.dpToPx(appContext, 332);
		parentLayout.setLayoutParams(lp);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		parentLayout.addView(contentLayout, contentParams);
			 
		// The button list is rebuilt on every call, so each provider's enablement is read again
		// and a fresh grid is created to match.
		buildLoginButtons();
		GridLayout buttonsLayout = createLoginButtonGrid(appContext, loginButtons);
			
		TextView textView = new TextView(appContext);
		ViewStyler.setAlignedMargins(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL,
				DimensionUtils.dpToPx(appContext, 10), DimensionUtils.dpToPx(appContext, 12),
				DimensionUtils.dpToPx(appContext, 10), DimensionUtils.dpToPx(appContext, 10));
		ViewStyler.reset(textView);
		textView.setText(StringResolver.resolve("登録済みの場合、連携したアカウントでログインしてください。"));
		textView.setTextColor(Color.parseColor("#FF393838")); 
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(appContext, 14));
		 
		// The dialog gets a white background with radius 4.
		ViewStyler.setRoundedBackground(parentLayout, "#FFFFFF", 4);
	 
		// The main and email screens each set their own title on the shared titleText before
		// adding it.
		titleText.setText(StringResolver.resolve("引き継ぎ"));
		RelativeLayout.LayoutParams centerHorizontalParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerHorizontalParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleBar.addView(titleText, centerHorizontalParams);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(appContext, 20),
				DimensionUtils.dpToPx(appContext, 20));
		imageParams.setMargins(0, 0, DimensionUtils.dpToPx(appContext, 8), 0);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The close button is pinned to the right of the title bar at 20x20dp, with an 8dp right
		// margin.
		titleBar.addView(closeButton, imageParams);

		// From top to bottom the content is: title bar, hint text, then the button grid.
		contentLayout.addView(titleBar);
		contentLayout.addView(textView);
		contentLayout.addView(buttonsLayout);

	}
	
	@Override
	protected void showEmailLoginViewReal() {
		parentLayout.removeAllViews();
		titleBar.removeAllViews();
		contentLayout.removeAllViews();
		
		ViewStyler.setRoundedBackground(parentLayout, "#FFFFFF", 4);
		
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		// The login screen is 342x260dp.
		lp.height = DimensionUtils.dpToPx(appContext, 260);
		lp.width = DimensionUtils.dpToPx(appContext, 342);
		parentLayout.setLayoutParams(lp);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		parentLayout.addView(contentLayout, contentParams);
 
		titleText.setText(StringResolver.resolve("ログイン"));
		RelativeLayout.LayoutParams centerHorizontalParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerHorizontalParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleBar.addView(titleText, centerHorizontalParams);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(appContext, 32),
				DimensionUtils.dpToPx(appContext, 24));
		imageParams.setMargins(DimensionUtils.dpToPx(appContext, 6), 0, 0, 0);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The back button goes on the left of the title bar, in its 32x24dp area, with a 6dp left
		// margin.
		titleBar.addView(backButton, imageParams);

		// These lines undo what showBindRegViewReal changes. The dropdown and register buttons
		// become visible again, and the login button gets back its weighted layout and its login
		// drawable.
		accountInput.dropdownButton.setVisibility(View.VISIBLE);
		registerButton.setVisibility(View.VISIBLE);
		ViewStyler.setSizeWeightMargins(this.loginButton, 0, DimensionUtils.dpToPx(appContext, 40),  1, 
				DimensionUtils.dpToPx(appContext, 8),  DimensionUtils.dpToPx(appContext, 13), 0, 0);
		this.loginButton.setImageDrawable(DrawableLoader.loadDrawable("base_login_in_confirm_landscape.png"));
		
		// The password visibility toggle is unchecked each time this screen opens.
		passwordInput.visibilityToggle.setChecked(false);

		contentLayout.addView(titleBar);
		contentLayout.addView(inputLayout);
		contentLayout.addView(buttonsLayout);
		contentLayout.addView(checkLayout);
		// Only this screen adds the forgot-password link below the agreement row.
		contentLayout.addView(forgotPasswordView);
		
		// The overlay is added after contentLayout, so it draws on top of the form. It stays GONE
		// until showAccountList makes it visible.
		parentLayout.addView(accountDropdownLayout); 
	}
	
	@Override
	protected void showRegisterViewReal() {
		 
	}
	
	@Override
	protected void showBindRegViewReal() {
		parentLayout.removeAllViews();
		titleBar.removeAllViews();
		contentLayout.removeAllViews();
	 
		
		// On this screen the 8dp horizontal padding is set on parentLayout itself, and the dialog
		// is 332x250dp.
		parentLayout.setPadding(DimensionUtils.dpToPx(appContext, 8), 0, DimensionUtils.dpToPx(appContext, 8), 0);
		ViewStyler.setRoundedBackground(parentLayout, "#FFFFFF", 4);
		
		ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
		lp.height = DimensionUtils.dpToPx(appContext, 250);
		lp.width = DimensionUtils.dpToPx(appContext, 332);
		parentLayout.setLayoutParams(lp);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		parentLayout.addView(contentLayout, contentParams);
	 
		RelativeLayout.LayoutParams centerHorizontalParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerHorizontalParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleBar.addView(titleText, centerHorizontalParams);

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(appContext, 32),
				DimensionUtils.dpToPx(appContext, 24));
		imageParams.setMargins(DimensionUtils.dpToPx(appContext, 6), 0, 0, 0);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(backButton, imageParams);

		// The register button is hidden, and the login button becomes full width and 40dp tall
		// with the bind image, so one button fills the row. showEmailLoginViewReal restores the
		// two-button layout.
		registerButton.setVisibility(View.GONE);
		ViewStyler.setMargins(loginButton, LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(appContext, 40), 
				0, DimensionUtils.dpToPx(appContext, 13), 0, 0);
		loginButton.setImageDrawable(DrawableLoader.loadDrawable("base_register_bind_btn_landscape.png"));
		
		// The saved-account dropdown button is hidden here, and the forgot-password link is not
		// added to this screen.
		accountInput.dropdownButton.setVisibility(View.GONE); 

		contentLayout.addView(titleBar);
		contentLayout.addView(inputLayout);
		contentLayout.addView(buttonsLayout);
		contentLayout.addView(checkLayout); 
	}
	
	@Override
	public void clearPassword() {
		 
	}
	
	/**
	 * Collapses the overlay and sets the dropdown button back to its collapsed icon;
	 * showAccountList does the reverse.
	 */
	public void hideAccountList() { 
		accountDropdownLayout.setVisibility(View.GONE);
		accountInput.dropdownButton.setImageDrawable(accountInput.collapsedIcon);
	}
	
	/**
	 * Reloads the saved users. If the list is null or empty, the dropdown button is hidden and an
	 * open list is closed; otherwise the button is shown.
	 */
	public void refreshAccountList() { 
		loadEmailUserList();
		 
		if (mEmailUserList == null || mEmailUserList.size() == 0) {
			accountInput.dropdownButton.setVisibility(View.GONE); 
			if (isAccountListVisible()) hideAccountList();
		}
		else accountInput.dropdownButton.setVisibility(View.VISIBLE); 
	}
	
	/**
	 * Fills the form from a saved entry. With null, only the password is cleared and the account
	 * text is kept; otherwise the username is copied in.
	 */
	protected void fillAccountInfo(EmailUserInfo userInfo) {
		if (userInfo == null) passwordInput.editText.setText("");
		else {
			accountInput.editText.setText(userInfo.username); 
			
			if (!Ut.isStringEmpty(userInfo.password)) {
				// A stored password turns mIsAutoLogin on and shows PSW_MASK instead of the real
				// password. Both changed flags are cleared after the setText calls, so the fill
				// itself is not recorded as an edit.
				mIsAutoLogin = true;
				passwordInput.editText.setText(PSW_MASK); 
				accountInput.changed = false;
				passwordInput.changed = false;
			}
			else {
				// Without a stored password, auto-login is off and the password field is left
				// empty for the user to type.
				mIsAutoLogin = false;
				passwordInput.editText.setText(""); 
			} 
		}
	}
	
	/**
	 * Reloads mEmailUserList before showing the overlay, then sets the expanded icon and passes
	 * the account field to hideImm.
	 */
	final void showAccountList() { 
		loadEmailUserList();
		accountDropdownLayout.setVisibility(View.VISIBLE); 
		accountInput.dropdownButton.setImageDrawable(accountInput.expandedIcon);
		hideImm(accountInput.editText);
	}
	
	/**
	 * The dropdown counts as open only when the overlay is VISIBLE; GONE and INVISIBLE both count
	 * as closed.
	 */
	final boolean isAccountListVisible() {
		return accountDropdownLayout.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * One dropdown row: a 50dp frame with the username on the left and a delete button on the
	 * right. The holder is the tag of both the row and its delete button, so the item and delete
	 * listeners can reach account, the entry that getView last bound.
	 */
	class AccountItemHolder {
		final FrameLayout itemLayout;
		final ImageButton deleteButton;
		final TextView nameText;
		EmailUserInfo account = null;
		
		AccountItemHolder(Context context) { 
			this.itemLayout = new FrameLayout(context);
			this.itemLayout.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 50)));
			this.itemLayout.setBackgroundDrawable(DrawableLoader.createStateDrawable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(0xffeeeeee)));
			
			TextView textView = new TextView(context);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;   
			lp.leftMargin = DimensionUtils.dpToPx(context, 15);
			textView.setLayoutParams(lp); 
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(context, 16));  
			textView.setTextColor(0xff1f1f1f); 
			textView.setSingleLine(true);
			// The name stays on one line of at most 14 ems and ends with an ellipsis when longer.
			// The placeholder text is replaced by getView.
			textView.setMaxEms(14);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setText("UserName");
			
			this.nameText = textView;
			this.itemLayout.addView(this.nameText); 
			this.itemLayout.setOnClickListener(itemClickListener);
			this.itemLayout.setTag(this);
			 
			// The 10dp icon gets 15dp padding on every side, which makes a 40dp square tap area
			// (10 + 2x15). A right margin of 23 - 15 = 8dp still puts the visible icon 23dp from
			// the row's right edge.
			int padding = DimensionUtils.dpToPx(context, 15);
			ImageButton button = new ImageButton(context); 
			FrameLayout.LayoutParams li = new FrameLayout.LayoutParams(
					DimensionUtils.dpToPx(context, 10) + padding * 2, DimensionUtils.dpToPx(context, 10) + padding * 2);
			li.rightMargin = DimensionUtils.dpToPx(context, 23) - padding;  
			li.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			button.setLayoutParams(li); 
			button.setBackgroundDrawable(null);
			button.setScaleType(ScaleType.FIT_XY); 
			button.setImageDrawable(DrawableLoader.createStateDrawable(deleteDrawable, deletePressedDrawable));
			button.setPadding(padding, padding, padding, padding); 
			this.deleteButton = button;
			this.deleteButton.setTag(this);
			this.itemLayout.addView(this.deleteButton);
			this.deleteButton.setOnClickListener(deleteClickListener); 
		}
	}
	
	/**
	 * Replaces the inherited mEmailUserList with the list currently held by the
	 * BaseLoginAdapterImpl singleton. The adapter and refreshAccountList both read this field.
	 */
	protected void loadEmailUserList() {
		mEmailUserList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
	}
	
	public class AccountAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows before the first load.
			return mEmailUserList == null ? 0 : mEmailUserList.size();
		}

		@Override
		public Object getItem(int index) {
			// This returns the index, not the entry; each row carries its entry in holder.account
			// instead.
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View view, ViewGroup group) {
			View convertView = view;
			AccountItemHolder holder = null;

			// New rows get a fresh holder. Recycled rows reuse the holder stored as their tag, so
			// views are built only once per visible row.
			if (convertView == null) { 
				holder = new AccountItemHolder(accountList.getContext());
				convertView = holder.itemLayout;
				convertView.setTag(holder);
			} else holder = (AccountItemHolder) convertView.getTag();

			// The account is reset before binding, so a recycled row shown for an index past the
			// end of the list never keeps an earlier entry.
			holder.account = null;
			if (mEmailUserList != null && index < mEmailUserList.size()) {
				EmailUserInfo ua = mEmailUserList.get(index);
				holder.nameText.setText(ua.username);
				holder.account = ua;
			}

			return convertView;
		}
	}

	/**
	 * Stores the flag and swaps the checkbox background between the selected and unselected
	 * drawables to match it.
	 */
	public void setAgreementChecked(boolean agreementChecked) {
		this.agreementChecked = agreementChecked;
		if (this.agreementChecked) {
			this.agreeCheckbox.setBackground(DrawableLoader.loadDrawable("base_login_checkbox_selected_landscape.png"));
		} else {
			this.agreeCheckbox.setBackground(DrawableLoader.loadDrawable("base_login_checkbox_unselected_landscape.png"));
		}
	}
	
	/**
	 * The adding order fixes the grid order: the ssjjLoginType entry first, then each enabled
	 * provider in the order checked, then guest last. The list therefore holds between 2 and 6
	 * entries.
	 */
	private void buildLoginButtons() {
		loginButtons = new ArrayList<>();
		loginButtons.add(new String[]{"base_ssjj_login_btn_landscape.png", ssjjLoginType});
		//判断是否支持Twitter登录
		if (SocialLoginManager.getInstance().isEnabled("twitter"))
			loginButtons.add(new String[]{"base_twitter_login_btn_landscape.png", twitterLoginType});
		//判断是否支持Apple登录 
		if (SocialLoginManager.getInstance().isEnabled("apple"))
			loginButtons.add(new String[]{"base_apple_login_btn_landscape.png", appleLoginType});
		//判断是否支持FaceBook登录 
		if (SocialLoginManager.getInstance().isEnabled("facebook"))
			loginButtons.add(new String[]{"base_fb_login_btn_landscape.png", facebookLoginType});
		//判断是否支持Google登录 
		if (SocialLoginManager.getInstance().isEnabled("google"))
			loginButtons.add(new String[]{"base_google_login_btn_landscape.png", googleLoginType});
   
		loginButtons.add(new String[]{"base_guest_login_btn_landscape.png", guestLoginType});
	}
	
	/**
	 * Builds a two-column grid of 144x42dp image buttons. Each button is tagged with its login
	 * type and sends clicks to loginTypeClickListener.
	 */
	private GridLayout createLoginButtonGrid(Context context, List<String[]> buttonArr) { 
		GridLayout gridLayout = new GridLayout(context);
		gridLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		gridLayout.setOrientation(GridLayout.VERTICAL);
		gridLayout.setColumnCount(2);
		gridLayout.setRowCount(3);
		// Trace with 3 entries: i=0 goes to row 0 col 0 and the column moves to 1; i=1 goes to row
		// 0 col 1 and wraps to row 1 col 0; i=2 goes to row 1 col 0. So buttons fill left to
		// right, two per row, and 6 entries exactly fill the 3 rows.
		int row = 0;
		int column = 0;
		for (int i=0; i < buttonArr.size(); i++) { 
			ImageView button = new ImageView(context);
			button.setLayoutParams(new LinearLayout.LayoutParams(
					DimensionUtils.dpToPx(context, 144), DimensionUtils.dpToPx(context, 42)));
			button.setScaleType(ScaleType.FIT_XY);
			button.setImageDrawable(DrawableLoader.loadDrawable(buttonArr.get(i)[0]));
			button.setTag(buttonArr.get(i)[1]);
			button.setOnClickListener(loginTypeClickListener);
	 
			// The cell spec and its side margin are taken from the current row and column before
			// the counters move on to the next cell.
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
					GridLayout.spec(row), 
					GridLayout.spec(column));
			// The left column gets a 6dp right margin and the right column a 6dp left margin,
			// which leaves a 12dp gap between the columns.
			if (column == 0){
				lp.rightMargin = DimensionUtils.dpToPx(context, 6);
			}else{
				lp.leftMargin = DimensionUtils.dpToPx(context, 6);
			}
			if (column < 1) {
				column += 1;
			}else{ 
				row += 1;
				column = 0;
			}
			// The size is also set on the grid params, because addView with lp replaces the
			// LinearLayout params given to the button above. Each row also gets a 4dp bottom gap.
			lp.bottomMargin = DimensionUtils.dpToPx(context, 4);
			lp.width = DimensionUtils.dpToPx(context, 144);
			lp.height = DimensionUtils.dpToPx(context, 42);
			gridLayout.addView(button, lp);
		}
	 
		return gridLayout;
	}
}
