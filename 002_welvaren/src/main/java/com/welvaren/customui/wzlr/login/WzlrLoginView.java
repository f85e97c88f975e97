/*
 * Builds a sign-in panel and arranges it as one of three screens: main login, register and
 * bind-register. initView must run first, because it creates every view once and clearViews
 * dereferences mContentRootLayout. After that, each show*Real method clears the parent, resizes
 * it, makes a fresh RelativeLayout root and re-adds the same view instances using the fixed ID
 * rules. The visibility of the guest button and of the login title records which screen is
 * showing; the submit handler reads them to choose login, bindRegister or register, after
 * checkValid passes. The account field shows a dropdown of saved accounts, inserted into the root
 * above the submit button and removed on password typing, blur or the GO key.
 */
package com.welvaren.customui.wzlr.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.LocaleUtils;
import com.welvaren.base.plugin.base.social.SocialLoginManager;
import com.welvaren.base.plugin.base.init.resource.StringResolver;
import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.custom.base.BaseLoginView;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.login.ui.input.LoginUiConstants;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.base.plugin.base.utils.ViewStyler;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentEditText;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentLinkTextView;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentTextView;
import com.welvaren.facade.SsjjFacadeFactory;
import com.welvaren.net.URLLibrary;
import com.welvaren.utils.MD5Util;
import com.welvaren.utils.Ut;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WzlrLoginView extends BaseLoginView {
    /**
     * Sizes in dp, converted through DimensionUtils.toPx or dpToPx where used. The content root is
     * 260 wide and centred inside a panel of 340x356 on the main screen or 292x296 on the register
     * and bind screens.
     */
    private static final int LAYOUT_CONTENT_ROOT_WIDTH = 260;
    private static final int LOGIN_BTN_HEIGHT = 40;
    private static final int LOGIN_GOOGLE_BTN_HEIGHT = 32;
    private static final int ROUND_LOGIN_BTN_WIDTH = 40;
    private static final int VIEW_LOGIN_BG_WIDTH = 340;
    private static final int VIEW_LOGIN_BG_HEIGHT = 356;

    private static final int VIEW_LOGIN_BG2_WIDTH = 292;
    private static final int VIEW_LOGIN_BG2_HEIGHT = 296;

    /**
     * Consecutive view IDs 10101 to 10106, the anchors for the RelativeLayout BELOW, ABOVE,
     * RIGHT_OF and ALIGN rules. They must stay distinct from each other and from other children of
     * the same root, or the rules resolve to the wrong view.
     */
    private static final int ID_LAYOUT_TITLE = 10101;
    private static final int ID_LAYOUT_INPUT = ID_LAYOUT_TITLE + 1;
    private static final int ID_BTN_LOGIN = ID_LAYOUT_INPUT + 1;
    private static final int ID_CHECKBOX_PROTOCOL = ID_BTN_LOGIN + 1;
    private static final int ID_BTN_GOOGLE_LOGIN = ID_CHECKBOX_PROTOCOL + 1;
    private static final int ID_BTN_OTHER_LOGIN = ID_BTN_GOOGLE_LOGIN + 1;

    /**
     * Submit height on the register and bind screens; the main screen uses LOGIN_BTN_HEIGHT
     * instead.
     */
    private static final int LOGIN_BTN_HEIGHT2 = 34;
    /**
     * Artwork names for the single shared submit button. Each show method swaps in one of these,
     * so the same ImageView acts as login, register or bind button.
     */
    private static final String LOGIN_BTN_LOGIN = "login_btn_login.png";
    private static final String LOGIN_BTN_REGISTER = "login_btn_register.png";
    private static final String LOGIN_BTN_BIND_REG = "login_btn_bind_reg.png";

    /**
     * Title row with the two tab labels; both screen layouts anchor the input block below it
     * through ID_LAYOUT_TITLE.
     */
    LinearLayout mLayoutTitle;
    ComponentTextView mTvTitleLogin;
    ComponentTextView mTvTitleReg;
    /**
     * Back icon, added to the root only by showBindRegViewReal; its click returns to the main
     * login screen.
     */
    ImageView mIvBack;
    private LinearLayout mLayoutInput;

    private RelativeLayout mContentRootLayout;
    protected ImageView mBtnGSubmit;
    protected ImageView mBtnSubmit;
    /**
     * Scratch params objects, overwritten before each addView. Every assignment builds a new
     * instance, so views already added keep their own params.
     */
    private LinearLayout.LayoutParams mLinearParams;
    private RelativeLayout.LayoutParams mRelativeParams;
    /**
     * Its visibility flag is the signal onClick uses to detect the main login screen; only
     * showMainLoginViewReal sets it VISIBLE.
     */
    protected ImageView mBtnGuest;
    // ==登录输入框==
    ComponentEditText mEtUserName;
    ComponentEditText mEtPassword;
    CheckBox mCbCheckbox;
    private LinearLayout mLlUserName;
    private TextView mTvPassword;
    private TextView mTvUserName;
    private LinearLayout mLlPassword;
    protected ImageView mBtnFbSubmit;
    protected ImageView mBtnTwitterSubmit;
    protected ImageView mBtnAppleSubmit;//苹果登录按钮，暂不显示
    private LinearLayout mLayoutOtherSubmit;
    private FrameLayout.LayoutParams mFrameParams;
    private ComponentLinkTextView mTvProtocol;

    public WzlrLoginView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        mContentRootLayout = new RelativeLayout(mContext);
        mIvBack = new ImageView(context);
        mIvBack.setImageDrawable(DrawableLoader.load("login_ic_back.png"));
        mIvBack.setOnClickListener(onClick);
        mLayoutTitle = new LinearLayout(context);
        mLayoutTitle.setId(ID_LAYOUT_TITLE);
        mTvTitleLogin = new ComponentTextView(context);
        ViewStyler.setFont(mContext, mTvTitleLogin, "AdobeHeitiStd-Regular.otf");
        mTvTitleLogin.setText(StringResolver.resolve("登入"));
        mTvTitleLogin.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams loginTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(context, 32));
        // Both labels take weight 1 in a MATCH_PARENT row, so each gets half the title width.
        loginTitleParams.weight = 1.0f;
        mTvTitleLogin.setLayoutParams(loginTitleParams);
        mTvTitleLogin.getPaint().setFakeBoldText(true);
        mTvTitleLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 16));
        mTvTitleLogin.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvTitleLogin.setOnClickListener(onClick);
        mLayoutTitle.addView(mTvTitleLogin);
        mTvTitleReg = new ComponentTextView(context);
        mTvTitleReg.setText(StringResolver.resolve("會員註冊"));
        mTvTitleReg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams registerTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(context, 32));
        registerTitleParams.weight = 1.0f;
        mTvTitleReg.setLayoutParams(registerTitleParams);
        mTvTitleReg.getPaint().setFakeBoldText(true);
        mTvTitleReg.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 16));
        mTvTitleReg.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvTitleReg.setOnClickListener(onClick);
        mLayoutTitle.addView(mTvTitleReg);

        // ==登录输入框==
        mLayoutInput = new LinearLayout(context);
        mLayoutInput.setId(ID_LAYOUT_INPUT);
        mLayoutInput.setOrientation(LinearLayout.VERTICAL);
        mLayoutInput.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0, 0});
        gd.setCornerRadius(DimensionUtils.toPx(context, 3));
        gd.setStroke(DimensionUtils.toPx(context, 1), LoginUiConstants.borderColor);

        // 用户名
        mLlUserName = new LinearLayout(context);
        mLlUserName.setOrientation(LinearLayout.HORIZONTAL);
        mLlUserName.setGravity(Gravity.CENTER_VERTICAL);
        mLinearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutInput.addView(mLlUserName, mLinearParams);

        mTvUserName = new ComponentTextView(context);
        mTvUserName.setText(StringResolver.resolve("帳號") + ":");
        // Japanese labels use 14 instead of 16; this language test ignores case.
        if ("jp".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())) {
            mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 14));
        } else {
            mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 16));
        }
        mTvUserName.setTextColor(Color.parseColor("#FFFFD200"));
        // For Korean, both labels get the same fixed 70dp width with right gravity, so the two
        // input fields start at the same x position.
        if ("ko".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())) {
            mTvUserName.setGravity(Gravity.RIGHT);
            mLinearParams = new LinearLayout.LayoutParams(dpToPx(70),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mLinearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mLlUserName.addView(mTvUserName, mLinearParams);


        mEtUserName = new ComponentEditText(context);
        mEtUserName.setBackground(DrawableLoader.loadBackground("bg_text.png"));
        mEtUserName.setHint(StringResolver.resolve("請輸入手遊會員帳號"));
        mEtUserName.setHintColor(Color.parseColor("#FFD7D7D7"));
        mEtUserName.setTextColor(Color.parseColor("#FFFFFFFF"));
        // Drop mode enables the saved-account dropdown; the register and bind screens switch this
        // field to TYPE_NORMAL_CLEANABLE.
        mEtUserName.setMode(ComponentEditText.Mode.TYPE_NORMAL_DROP_CLEANABLE);
        mEtUserName.setOnTextChangedListener(new ComponentEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(ComponentEditText source, String text) {
                // In either cleanable mode the dropdown is added when the adapter list is non-null
                // and the field has focus; in any other mode it is removed. The dropdown lives in
                // the submit button's parent, so nothing happens until a show method has attached
                // mBtnSubmit.
                if (mEtUserName.getMode() == ComponentEditText.Mode.TYPE_NORMAL_DROP_CLEANABLE || mEtUserName.getMode() == ComponentEditText.Mode.TYPE_NORMAL_CLEANABLE) {
                    List<EmailUserInfo> list = Ut.safeCopyList(mEtUserName.dropAdapter().mList);
                    boolean isShowBtn = list != null && mEtUserName.hasFocus();
                    RelativeLayout layout = (RelativeLayout) mBtnSubmit.getParent();
                    if (layout != null) {
                        if (isShowBtn) {
                            RelativeLayout.LayoutParams dropParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            dropParams.addRule(RelativeLayout.ABOVE, ID_BTN_LOGIN);
                            dropParams.leftMargin = dropParams.rightMargin = dpToPx(42);
                            dropParams.bottomMargin = dpToPx(10);
                            // Height is the row count times 38dp, capped at five rows. For
                            // example, 3 accounts give 114dp and 7 accounts give the cap of 190dp.
                            dropParams.height = Math.min(dpToPx(38 * 5), list.size() * dpToPx(38));
                            // Only inserts when the dropdown is not already a child, so the list
                            // and params are set on the first insertion and left unchanged while
                            // it stays shown.
                            if (layout.indexOfChild(mEtUserName.dropView()) < 0) {
                                mEtUserName.dropAdapter().setList(list);
                                layout.removeView(mEtUserName.dropView());
                                layout.addView(mEtUserName.dropView(), dropParams);
                                layout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    RelativeLayout layout = (RelativeLayout) mBtnSubmit.getParent();
                    if (layout != null) {
                        layout.removeView(mEtUserName.dropView());
                    }
                }
            }
        });
        // Seeds the dropdown with the saved account list held by BaseLoginAdapterImpl.
        mEtUserName.setAdapter(new AccountAdapter(BaseLoginAdapterImpl.getInstance().getEmailUserList()));
        mEtUserName.setOnInputFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the dropdown is shown only for a non-empty list; on blur it is always
                // removed. This listener does not refresh the adapter list, unlike the text
                // listener.
                RelativeLayout layout = (RelativeLayout) mBtnSubmit.getParent();
                if (layout != null) {
                    if (hasFocus) {
                        List<EmailUserInfo> list = Ut.safeCopyList(mEtUserName.dropAdapter().mList);
                        boolean isShowBtn = list != null && !list.isEmpty();
                        if (isShowBtn) {
                            RelativeLayout.LayoutParams dropParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            dropParams.addRule(RelativeLayout.ABOVE, ID_BTN_LOGIN);
                            dropParams.leftMargin = dropParams.rightMargin = dpToPx(42);
                            dropParams.bottomMargin = dpToPx(10);
                            dropParams.height = Math.min(dpToPx(38 * 5), list.size() * dpToPx(38));
                            if (layout.indexOfChild(mEtUserName.dropView()) < 0) {
                                layout.removeView(mEtUserName.dropView());
                                layout.addView(mEtUserName.dropView(), dropParams);
                                layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layout.removeView(mEtUserName.dropView());
                        }
                    } else {
                        layout.removeView(mEtUserName.dropView());
                    }
                }
            }
        });
        mLinearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(28));
        mLinearParams.leftMargin = dpToPx(4);
        mLlUserName.addView(mEtUserName, mLinearParams);

        // password
        mLlPassword = new LinearLayout(context);
        mLlPassword.setOrientation(LinearLayout.HORIZONTAL);
        mLlPassword.setGravity(Gravity.CENTER_VERTICAL);
        mLinearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearParams.topMargin = dpToPx(4);
        mLayoutInput.addView(mLlPassword, mLinearParams);

        mTvPassword = new ComponentTextView(context);
        mTvPassword.setText(StringResolver.resolve("密碼") + ":");
        if ("jp".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())) {
            mTvPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 14));
        } else {
            mTvPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 16));
        }
        mTvPassword.setTextColor(Color.parseColor("#FFFFD200"));
        if ("ko".equalsIgnoreCase(LocaleUtils.getCurrentLanguage())) {
            mTvPassword.setGravity(Gravity.RIGHT);
            mLinearParams = new LinearLayout.LayoutParams(dpToPx(70),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mLinearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mLlPassword.addView(mTvPassword, mLinearParams);

        mEtPassword = new ComponentEditText(context);
        mEtPassword.setBackground(DrawableLoader.loadBackground("bg_text.png"));
        mEtPassword.setHint(StringResolver.resolve("請輸入登入密碼"));
        mEtPassword.setHintColor(Color.parseColor("#FFD7D7D7"));
        mEtPassword.setTextColor(Color.parseColor("#FFFFFFFF"));
        mEtPassword.setMode(ComponentEditText.Mode.TYPE_PASSWORD_CLEAN_CHANGEABLE);
        // Any typing in the password field hides the account dropdown, so it cannot cover the
        // submit area while a password is entered.
        mEtPassword.setOnTextChangedListener(new ComponentEditText.OnTextChangedListener() {

            @Override
            public void onTextChanged(ComponentEditText source, String text) {
                RelativeLayout layout = (RelativeLayout) mBtnSubmit.getParent();
                if (layout != null) {
                    layout.removeView(mEtUserName.dropView());
                }
            }
        });
        // The GO key only hides the keyboard and the dropdown; it does not submit.
        mEtPassword.setOnEditorActionListener(onEditorActionListener);
        mEtPassword.setOnInputFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    RelativeLayout layout = (RelativeLayout) mBtnSubmit.getParent();
                    if (layout != null) {
                        layout.removeView(mEtUserName.dropView());
                    }
                }
            }
        });
        mLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(28));
        mLinearParams.leftMargin = dpToPx(4);
        mLlPassword.addView(mEtPassword, mLinearParams);
        mBtnSubmit = new ImageView(context);
        mBtnSubmit.setId(ID_BTN_LOGIN);
        // Clears any state list animator; the guard is needed because that method exists only from
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBtnSubmit.setStateListAnimator(null);
        }
        mBtnSubmit.setOnClickListener(onClick);
        mCbCheckbox = new CheckBox(context);
        mCbCheckbox.setId(ID_CHECKBOX_PROTOCOL);
        mCbCheckbox.setButtonDrawable(null);
        mCbCheckbox.setBackground(ViewStyler.createStateDrawable(DrawableLoader.load("point.png"), DrawableLoader.load("off.png")));
        mCbCheckbox.setOnClickListener(onClick);
        // Restores the agreement checkbox from shared preferences, defaulting to checked when
        // nothing has been saved.
        mCbCheckbox.setChecked(Ut.getBooleanParam(context, "sp_file_login_view", "sp_key_protocol_check", true));
        mCbCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves every toggle under the same file and key, so the choice survives across
                // openings of the view.
                Ut.setSharedParam(context, "sp_file_login_view", "sp_key_protocol_check", isChecked);
            }
        });

        mTvProtocol = new ComponentLinkTextView(context);
        mTvProtocol.setGravity(Gravity.CENTER);
        mTvProtocol.setPadding(0, 0, 0, 0);
        mTvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPx(context, 9));
        mTvProtocol.setTextColor(Color.parseColor("#FFFFFFFF"));
        // The word order depends on language: for Korean and Japanese the accept phrase is
        // appended after the two links, otherwise before them. These tests are case-sensitive.
        if (!"ko".equals(LocaleUtils.getCurrentLanguage()) &&
                !"jp".equals(LocaleUtils.getCurrentLanguage())) {
            mTvProtocol.append(StringResolver.resolve("我已閱讀並接受所有") + " ");
        }
        mTvProtocol.appendLink(StringResolver.resolve("會員規章協議"), Color.parseColor("#FFFFD200"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link opens a rule page through the login facade, with the URL from
                // URLLibrary and a localized title.
                SsjjFacadeFactory.getLoginFacadeInner().showRule(URLLibrary.USER_REGISTER_PROTOCOL,
                        StringResolver.resolve("會員規章協議"),
                        false, false);
            }
        });
        mTvProtocol.append(" " + StringResolver.resolve("和") + " ");
        mTvProtocol.appendLink(StringResolver.resolve("隱私協議") + " ", Color.parseColor("#FFFFD200"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SsjjFacadeFactory.getLoginFacadeInner().showRule(URLLibrary.USER_PRIVACY,
                        StringResolver.resolve("隱私協議"),
                        false, false);
            }
        });
        if ("ko".equals(LocaleUtils.getCurrentLanguage())||
                "jp".equals(LocaleUtils.getCurrentLanguage())) {
            mTvProtocol.append(StringResolver.resolve("我已閱讀並接受所有") + " ");
        }
        if ("jp".equals(LocaleUtils.getCurrentLanguage())) {
            ViewStyler.applyFont(mContext, mTvProtocol,"SawarabiGothic-Regular.ttf");
        }

        mBtnGSubmit = new ImageView(context);
        mBtnGSubmit.setId(ID_BTN_GOOGLE_LOGIN);
        mBtnGSubmit.setBackground(DrawableLoader.load("google.png"));
        mBtnGSubmit.setOnClickListener(onClick);

        // 游客登录，facebook，twitter，apple
        mLayoutOtherSubmit = new LinearLayout(context);
        mLayoutOtherSubmit.setId(ID_BTN_OTHER_LOGIN);
        mLayoutOtherSubmit.setPadding(dpToPx(6), 0, 0, 0);

        mBtnFbSubmit = new ImageView(context);
        // One params object is shared by the Apple, Twitter and guest buttons, so changing it
        // affects all three; each is a 40dp square with a 4dp left gap.
        LinearLayout.LayoutParams roundBtnParams = new LinearLayout.LayoutParams(DimensionUtils.toPx(context,
                ROUND_LOGIN_BTN_WIDTH),
                DimensionUtils.toPx(context, ROUND_LOGIN_BTN_WIDTH));
        roundBtnParams.leftMargin = DimensionUtils.toPx(context, 4);
        mBtnFbSubmit.setLayoutParams(roundBtnParams);
        mBtnFbSubmit.setImageDrawable(DrawableLoader.load("fb_logo.png"));
        mBtnFbSubmit.setOnClickListener(onClick);

        mBtnAppleSubmit = new ImageView(context);
        mBtnAppleSubmit.setLayoutParams(roundBtnParams);
        mBtnAppleSubmit.setImageDrawable(DrawableLoader.load("apple_logo.png"));
        // Apple and Twitter start hidden here; initView never makes them visible again.
        mBtnAppleSubmit.setVisibility(View.GONE);
        mBtnAppleSubmit.setOnClickListener(onClick);

        mBtnTwitterSubmit = new ImageView(context);
        mBtnTwitterSubmit.setLayoutParams(roundBtnParams);
        mBtnTwitterSubmit.setImageDrawable(DrawableLoader.load("twitter_logo.png"));
        mBtnTwitterSubmit.setVisibility(View.GONE);
        mBtnTwitterSubmit.setOnClickListener(onClick);

        mBtnGuest = new ImageView(context);
        mBtnGuest.setLayoutParams(roundBtnParams);
        mBtnGuest.setImageDrawable(DrawableLoader.load("try.png"));
        mBtnGuest.setOnClickListener(onClick);

        // facebook 按钮不带左边距
        LinearLayout.LayoutParams fbBtnParams = new LinearLayout.LayoutParams(
                DimensionUtils.toPx(context, ROUND_LOGIN_BTN_WIDTH),
                DimensionUtils.toPx(context, ROUND_LOGIN_BTN_WIDTH));
        // Replaces the shared params for the first button in the row, so the row begins without a
        // leading gap.
        mBtnFbSubmit.setLayoutParams(fbBtnParams);
        mLayoutOtherSubmit.addView(mBtnFbSubmit);

        mLayoutOtherSubmit.addView(mBtnAppleSubmit);
        mLayoutOtherSubmit.addView(mBtnTwitterSubmit);

        mLayoutOtherSubmit.addView(mBtnGuest);

        // A click listener makes the title row clickable, so taps between or around the two labels
        // are consumed here and do nothing.
        mLayoutTitle.setOnClickListener(mOnClickListener);
    }

    /**
     * Empty handler attached only to the title row; the labels inside the row have their own
     * handler, onClick.
     */
    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void showMainLoginViewReal() {
        // Detaches the shared views from the previous root before re-adding them; without this,
        // addView would throw because each child still has a parent.
        clearViews();
        parentLayout.setBackground(DrawableLoader.loadBackground("login_bg.png"));

        mFrameParams = new FrameLayout.LayoutParams(dpToPx(VIEW_LOGIN_BG_WIDTH),
                dpToPx(VIEW_LOGIN_BG_HEIGHT));
        parentLayout.setLayoutParams(mFrameParams);
        // A fresh root each time, so layout rules from a previous screen do not carry over.
        mContentRootLayout = new RelativeLayout(getContext());
        mContentRootLayout.setPadding(dpToPx(8), 0, 0, 0);
        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, LAYOUT_CONTENT_ROOT_WIDTH),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        parentLayout.addView(mContentRootLayout, mRelativeParams);

        // 标题
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 80);
        mContentRootLayout.addView(mLayoutTitle, mRelativeParams);
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LAYOUT_TITLE);
        mContentRootLayout.addView(mLayoutInput, mRelativeParams);
        // ==登录按钮==
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(mContext, LOGIN_BTN_HEIGHT));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LAYOUT_INPUT);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 4);

        // The submit button must be added before the checkbox, whose BELOW rule and the account
        // dropdown's ABOVE rule both refer to ID_BTN_LOGIN in this root.
        mContentRootLayout.addView(mBtnSubmit, mRelativeParams);
        mBtnSubmit.setBackgroundDrawable(DrawableLoader.load(LOGIN_BTN_LOGIN));

        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, 18),
                DimensionUtils.toPx(mContext, 18)
        );
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_BTN_LOGIN);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 2);
        mContentRootLayout.addView(mCbCheckbox, mRelativeParams);
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.RIGHT_OF, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.addRule(RelativeLayout.ALIGN_TOP, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 4);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 2);
        mContentRootLayout.addView(mTvProtocol, mRelativeParams);

        // ==谷歌按钮==
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(mContext, LOGIN_GOOGLE_BTN_HEIGHT));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 2);
        mRelativeParams.rightMargin = DimensionUtils.toPx(mContext, 2);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 4);
        mContentRootLayout.addView(mBtnGSubmit, mRelativeParams);

        // 其他登录方式
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_BTN_GOOGLE_LOGIN);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 20);
        mContentRootLayout.addView(mLayoutOtherSubmit, mRelativeParams);

        mTvTitleLogin.setVisibility(View.VISIBLE);
        // The active tab label gets the highlight colour and the other gets white; the register
        // screen reverses this.
        mTvTitleLogin.setTextColor(Color.parseColor("#FFFFD200"));
        mTvTitleReg.setTextColor(Color.parseColor("#FFFFFFFF"));
        // Re-enables the register tab, which showBindRegViewReal makes unclickable.
        mTvTitleReg.setClickable(true);

        //社交登录按钮赋值
        Map<String, View> viewMap = new HashMap<>();
        viewMap.put("google", mBtnGSubmit);
        viewMap.put("apple", mBtnAppleSubmit);
        viewMap.put("facebook", mBtnFbSubmit);
        viewMap.put("twitter", mBtnTwitterSubmit);
        SocialLoginManager.getInstance().setViews(viewMap);

        // Restores the dropdown mode that the register and bind screens replace.
        mEtUserName.setMode(ComponentEditText.Mode.TYPE_NORMAL_DROP_CLEANABLE);

        mBtnGuest.setVisibility(View.VISIBLE);

        mTvTitleLogin.setVisibility(View.VISIBLE);
        mTvTitleReg.setVisibility(View.VISIBLE);

        // 注册相关
        mCbCheckbox.setVisibility(View.VISIBLE);
        mTvProtocol.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the current layout unchanged; this screen has no arrangement of its own.
     */
    @Override
    protected void showEmailLoginViewReal() {
    }

    /**
     * Lays out the register screen on the smaller panel: the same title and inputs, a narrower
     * register button inset by 24dp, and the agreement row below it. The guest button is hidden
     * while the login title stays visible, which is the state onClick reads as register.
     */
    @Override
    protected void showRegisterViewReal() {
        clearViews();
        parentLayout.setBackground(DrawableLoader.load("login_bg3.png"));

        mFrameParams = new FrameLayout.LayoutParams(dpToPx(VIEW_LOGIN_BG2_WIDTH),
                dpToPx(VIEW_LOGIN_BG2_HEIGHT));
        parentLayout.setLayoutParams(mFrameParams);
        mContentRootLayout = new RelativeLayout(getContext());
        // Padding moves to the right side here, while the main screen pads on the left.
        mContentRootLayout.setPadding(0, 0, dpToPx(12), 0);
        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, LAYOUT_CONTENT_ROOT_WIDTH),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentLayout.addView(mContentRootLayout, mRelativeParams);

        // 标题
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 88);
        mContentRootLayout.addView(mLayoutTitle, mRelativeParams);
        // layoutInput
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LAYOUT_TITLE);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 8);
        mContentRootLayout.addView(mLayoutInput, mRelativeParams);
        // submitBtn
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(mContext, LOGIN_BTN_HEIGHT2));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LAYOUT_INPUT);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 32);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 24);
        mRelativeParams.rightMargin = DimensionUtils.toPx(mContext, 24);
        mContentRootLayout.addView(mBtnSubmit, mRelativeParams);
        mBtnSubmit.setBackgroundDrawable(DrawableLoader.load(LOGIN_BTN_REGISTER));
        // cbCheckbox
        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, 18),
                DimensionUtils.toPx(mContext, 18));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_BTN_LOGIN);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 4);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 12);
        mContentRootLayout.addView(mCbCheckbox, mRelativeParams);

        // tvProtocol
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.RIGHT_OF, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.addRule(RelativeLayout.ALIGN_TOP, ID_CHECKBOX_PROTOCOL);
        // Aligning both the top and bottom edges with the 18dp checkbox makes the agreement text
        // exactly as tall as the box.
        mRelativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 4);
        mContentRootLayout.addView(mTvProtocol, mRelativeParams);

        mTvTitleLogin.setVisibility(View.VISIBLE);
        mTvTitleLogin.setTextColor(Color.parseColor("#FFFFFFFF"));
        mTvTitleReg.setTextColor(Color.parseColor("#FFFFD200"));

        //隐藏登陆界面
        mBtnSubmit.setVisibility(View.VISIBLE);
        // The Google and social buttons are not added to this root; setting their visibility to
        // GONE still changes their flags, and the guest flag is what onClick checks.
        mBtnGSubmit.setVisibility(View.GONE);
        mBtnFbSubmit.setVisibility(View.GONE);
        mBtnAppleSubmit.setVisibility(View.GONE);
        mBtnTwitterSubmit.setVisibility(View.GONE);
        mBtnGuest.setVisibility(View.GONE);
        mTvTitleLogin.setVisibility(View.VISIBLE);
        mTvTitleReg.setVisibility(View.VISIBLE);

        // Cleanable mode still runs the dropdown branch of the text listener, but this screen does
        // not set the drop mode.
        mEtUserName.setMode(ComponentEditText.Mode.TYPE_NORMAL_CLEANABLE);

        // 注册相关
        mCbCheckbox.setVisibility(View.VISIBLE);
        mTvProtocol.setVisibility(View.VISIBLE);
        // Starts registration with empty fields, so saved or typed credentials are not carried
        // over from the login screen.
        mEtUserName.setText("");
        mEtPassword.setText("");
    }

    /**
     * Lays out the bind-register screen. It matches the register layout, but adds the back icon
     * and hides the login title. With the guest button also GONE, that hidden title is the state
     * onClick uses to send bindRegister.
     */
    @Override
    protected void showBindRegViewReal() {
        clearViews();
        parentLayout.setBackground(DrawableLoader.load("login_bg3.png"));

        mFrameParams = new FrameLayout.LayoutParams(dpToPx(VIEW_LOGIN_BG2_WIDTH),
                dpToPx(VIEW_LOGIN_BG2_HEIGHT));
        parentLayout.setLayoutParams(mFrameParams);
        mContentRootLayout = new RelativeLayout(getContext());
        mContentRootLayout.setPadding(0, 0, dpToPx(12), 0);
        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, LAYOUT_CONTENT_ROOT_WIDTH),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentLayout.addView(mContentRootLayout, mRelativeParams);

        // 标题
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 88);
        mContentRootLayout.addView(mLayoutTitle, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, 16),
                DimensionUtils.toPx(mContext, 16));
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 20);
        // The back icon sits 96dp from the top and 20dp from the left, inside the 88dp title
        // offset area at the left edge.
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 96);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mContentRootLayout.addView(mIvBack, mRelativeParams);

        // layoutInput
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LAYOUT_TITLE);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 8);
        mContentRootLayout.addView(mLayoutInput, mRelativeParams);
        // submitBtn
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(mContext, LOGIN_BTN_HEIGHT2));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LAYOUT_INPUT);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 32);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 24);
        mRelativeParams.rightMargin = DimensionUtils.toPx(mContext, 24);
        mContentRootLayout.addView(mBtnSubmit, mRelativeParams);
        mBtnSubmit.setBackgroundDrawable(DrawableLoader.load(LOGIN_BTN_BIND_REG));
        // cbCheckbox
        mRelativeParams = new RelativeLayout.LayoutParams(
                DimensionUtils.toPx(mContext, 18),
                DimensionUtils.toPx(mContext, 18));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_BTN_LOGIN);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = DimensionUtils.toPx(mContext, 4);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 12);
        mContentRootLayout.addView(mCbCheckbox, mRelativeParams);

        // tvProtocol
        mRelativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.RIGHT_OF, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.addRule(RelativeLayout.ALIGN_TOP, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_CHECKBOX_PROTOCOL);
        mRelativeParams.leftMargin = DimensionUtils.toPx(mContext, 4);
        mContentRootLayout.addView(mTvProtocol, mRelativeParams);

        mTvTitleLogin.setVisibility(View.GONE);
        mTvTitleReg.setTextColor(Color.parseColor("#FFFFD200"));
        // The register tab is the only visible title label here and is made unclickable, so
        // tapping it cannot switch to the register screen; showMainLoginViewReal turns it
        // clickable again.
        mTvTitleReg.setClickable(false);

        //隐藏登陆界面
        mBtnSubmit.setVisibility(View.VISIBLE);
        mBtnGSubmit.setVisibility(View.GONE);
        mBtnFbSubmit.setVisibility(View.GONE);
        mBtnAppleSubmit.setVisibility(View.GONE);
        mBtnTwitterSubmit.setVisibility(View.GONE);
        mBtnGuest.setVisibility(View.GONE);
        mTvTitleLogin.setVisibility(View.GONE);
        mTvTitleReg.setVisibility(View.VISIBLE);

        // 注册相关
        mCbCheckbox.setVisibility(View.VISIBLE);
        mTvProtocol.setVisibility(View.VISIBLE);

        mEtUserName.setMode(ComponentEditText.Mode.TYPE_NORMAL_CLEANABLE);
        mEtUserName.setText("");
        mEtPassword.setText("");
    }


    @Override
    public void clearPassword() {
        // Guards against a call before initView has created the field.
        if (mEtPassword != null) {
            mEtPassword.setText("");
        }
    }

    /**
     * Empties both the current root and the panel. A show method must call this before creating a
     * new root, or the shared views stay attached to the old one.
     */
    private void clearViews() {
        mContentRootLayout.removeAllViews();
        parentLayout.removeAllViews();
    }

    /**
     * 登录界面各按钮的点击处理
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The mode checks run in order: a visible guest button means login; otherwise a GONE
            // login title means bind; otherwise register. Changing which views each show method
            // hides would change the request sent.
            if (v == mBtnSubmit) {
                if (checkValid()) {
                    // 游客按钮只在登录界面显示；登录标题只在绑定注册界面隐藏
                    if (mBtnGuest.getVisibility() == View.VISIBLE) {//登录
                        // Sends the trimmed account and the MD5 of the trimmed password, the same
                        // values checkValid just accepted.
                        SsjjFacadeFactory.getLoginFacadeInner().login(mEtUserName.getText().trim(),
                                MD5Util.md5(mEtPassword.getText().trim()), false);
                    } else if (mTvTitleLogin.getVisibility() == View.GONE) {//绑定注册
                        SsjjFacadeFactory.getLoginFacadeInner().bindRegister(mEtUserName.getText().trim(),
                                MD5Util.md5(mEtPassword.getText().trim()));
                    } else {//注册
                        SsjjFacadeFactory.getLoginFacadeInner().register(mEtUserName.getText().trim(),
                                MD5Util.md5(mEtPassword.getText().trim()));
                    }
                }
            } else if (v == mBtnGSubmit) {//谷歌登录
                SsjjFacadeFactory.getLoginFacadeInner().googleLogin(false);
            } else if (v == mTvTitleLogin) {//切换到登录
                // Both the login tab and the back icon lead to showMainLoginView, the non-Real
                // entry point, rather than calling the layout method directly.
                showMainLoginView();
            } else if (v == mTvTitleReg) {//切换到注册界面
                showRegisterView();
            } else if (v == mIvBack) {//返回登录界面
                showMainLoginView();
            } else if (v == mBtnFbSubmit) {//Facebook登录
                SsjjFacadeFactory.getLoginFacadeInner().facebookLogin(false);
            } else if (v == mBtnAppleSubmit) {
                SsjjFacadeFactory.getLoginFacadeInner().appleLogin();
            } else if (v == mBtnTwitterSubmit) {
                SsjjFacadeFactory.getLoginFacadeInner().twitterLogin();
            } else if (v == mBtnGuest) {//游客
                // The guest button starts a fast registration with no field input and skips
                // checkValid.
                SsjjFacadeFactory.getLoginFacadeInner().registerFast();
            }
        }
    };

    /**
     * Reacts only to IME_ACTION_GO. It returns false, so the framework's default editor-action
     * handling still runs after the keyboard and dropdown are hidden.
     */
    protected TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // The dropdown is a child of the submit button's parent, so that parent is where
                // it is removed; before any screen is shown the parent is null and nothing
                // happens.
                RelativeLayout layout = (RelativeLayout) mBtnSubmit.getParent();
                if (layout != null) {
                    layout.removeView(mEtUserName.dropView());
                }
            }
            return false;
        }
    };

    private boolean checkPsw(String psw) {
        // Accepts 6 to 32 characters inclusive: "abc12" has 5 and fails, and a 32-character string
        // passes.
        return psw.length() >= 6 && psw.length() <= 32;
    }

    /**
     * One row of the saved-account dropdown: a name label on the left and a delete icon on the
     * right. The user field is bound by the adapter for each position.
     */
    class AccountItem {
        final RelativeLayout layoutItem;
        TextView tvName;
        ImageView ivClean;
        private RelativeLayout.LayoutParams mLayoutParams;
        /**
         * ID local to each row, used only for the label's LEFT_OF rule.
         */
        private static final int ID_IV_CLEAN = 10000;
        EmailUserInfo user = null;

        AccountItem(Context context) {
            layoutItem = new RelativeLayout(context);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row fills both the account and its stored password, then closes
                    // the dropdown; rows with no bound account ignore taps.
                    if (v == layoutItem && user != null) {
                        mEtUserName.setText(user.getUserName());
                        mEtPassword.setText(user.getUserPsw());
                        mEtUserName.dismiss();
                    }
                }
            });
            // Rows are 36dp tall and use AbsListView params, the type a list parent expects for
            // its items.
            layoutItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dpToPx(36)));

            ivClean = new ImageView(context);
            ivClean.setId(ID_IV_CLEAN);
            ivClean.setImageDrawable(DrawableLoader.
                    load("btn_delete.png"));
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == ivClean && user != null) {
                        // Hands the row's account to showConfirmDialog.
                        showConfirmDialog(context, user);
                    }
                }
            });
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mLayoutParams.rightMargin = dpToPx(12);
            layoutItem.addView(ivClean, mLayoutParams);

            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
            tvName.setTextColor(Color.parseColor("#FF333333"));
            tvName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // The nominal 16x16 size is overridden by the rules: anchors on both the left and
            // right sides stretch the label from the row's left edge to the delete icon, and the
            // top and bottom rules give it the full 36dp height.
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mLayoutParams.addRule(RelativeLayout.LEFT_OF, ID_IV_CLEAN);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLayoutParams.leftMargin = dpToPx(12);
            layoutItem.addView(tvName, mLayoutParams);
        }

    }

    /**
     * Adapter for the account dropdown; the list it holds is what the focus and text listeners
     * copy to size the dropdown.
     */
    private class AccountAdapter extends ComponentEditText.DropAdapter {

        public AccountAdapter(List<EmailUserInfo> mList) {
            super(mList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountItem item;
            // Reuses recycled rows through the view tag, so each row's AccountItem and listeners
            // are built only once.
            if (convertView == null) {
                item = new AccountItem(getContext());
                convertView = item.layoutItem;
                convertView.setTag(item);
            } else {
                item = (AccountItem) convertView.getTag();
            }
            // Clears the binding first, so a recycled row whose position falls outside the list
            // carries no stale account into the click handlers.
            item.user = null;
            if (mList != null && position < mList.size()) {
                EmailUserInfo user = mList.get(position);
                if (user != null) {
                    item.user = user;
                    item.tvName.setText(user.getUserName());
                }
            }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Re-reads the saved list from BaseLoginAdapterImpl before notifying, so a refresh
            // also picks up additions and deletions made elsewhere.
            mList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
            super.notifyDataSetChanged();
        }
    }

    /**
     * 检查从EditText中的内容
     */
    final boolean checkValid() {
        // Checks run in a fixed order, and only the first failure is shown as a toast, with focus
        // moved to the field at fault. For example, a valid email with the 4-character password
        // "abcd" passes the empty checks, fails checkPsw and focuses the password field. It
        // returns true only when all five checks pass.
        boolean result = false;
        String uname = mEtUserName.getText().trim();
        if (Ut.isStringEmpty(uname)) {
            Ut.toastCenterRoundRectMsg(mContext, StringResolver.resolve("請輸入用戶名或郵箱"));
            mEtUserName.requestFocus();
        } else if (!Ut.isEmail(mEtUserName.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, StringResolver.resolve("輸入郵箱地址錯誤，請重新輸入"));
            mEtUserName.requestFocus();
        } else if (Ut.isStringEmpty(mEtPassword.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, StringResolver.resolve("請輸入密碼"));
            mEtPassword.requestFocus();
        } else if (!checkPsw(mEtPassword.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, StringResolver.resolve("請輸入6-32位密碼"));
            mEtPassword.requestFocus();
        } else if (!mCbCheckbox.isChecked()) {
            Ut.toastCenterRoundRectMsg(mContext, StringResolver.resolve("請先閱讀並同意會員規章和隱私協議"));
        } else {
            result = true;
        }
        return result;
    }

}
