/*
 * Drives the login screen against the real login adapter. Submitting email on the login, register
 * and bind screens signs in and saves the account with the MD5 of the password. Each invalid field
 * stops with its toast, provider and guest buttons sign in, and disabled providers are hidden. The
 * tests also cover the agreement state, the rule links, and the saved-account dropdown. setUp
 * saves the provider set and signed-in name, which tearDown restores; tearDown also removes every
 * saved account, since the adapter and config are shared statics.
 */
package com.welvaren.customui.wzlr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUserInfo;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentLinkTextView;
import com.welvaren.facade.SsjjFacadeFactory;
import com.welvaren.net.URLLibrary;
import com.welvaren.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WzlrLoginViewTest {

	/**
	 * 26 letters plus 6 digits make exactly 32 characters, the longest accepted password. With one
	 * more character it becomes the failing case.
	 */
	private static final String PSW_32 = "abcdefghijklmnopqrstuvwxyz123456";

	private Activity activity;
	private WzlrLoginView view;
	private Set<String> providers;
	private String userName;

	@Before
	public void setUp() {
		providers = WelvarenLocalConfig.sLoginProviders;
		userName = BaseLoginAdapterImpl.getInstance().getUserInfo().userName;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SsjjFacadeFactory.init(activity);
		view = new WzlrLoginView(activity);
		view.initView(activity);
		view.showMainLoginView();
		activity.setContentView(view.getView());
	}

	@After
	public void tearDown() {
		WelvarenLocalConfig.sLoginProviders = providers;
		BaseLoginAdapterImpl adapter = BaseLoginAdapterImpl.getInstance();
		// Signs the name read in setUp in again, undoing any test sign-in.
		adapter.onLoginSuccess(userName);
		for (EmailUserInfo user : adapter.getEmailUserList()) {
			adapter.removeEmailUser(user.getUserName());
		}
	}

	@Test
	public void loginSignsInWithPasswordHashAndSavesAccount() {
		submit("a@b.com", "secret");

		assertEquals("a@b.com", signedIn());
		EmailUserInfo saved = savedAccounts().get(0);
		assertEquals("a@b.com", saved.getUserName());
		// The saved password is the hash, never the typed text.
		assertEquals(MD5Util.md5("secret"), saved.getUserPsw());
	}

	@Test
	public void invalidFieldsShowTheirMessageAndDoNotSignIn() {
		// Each case is a name, a password and the expected toast. " " counts as no name, "abc" is
		// no email, "12345" is one short of 6, and PSW_32 + "7" is one past 32.
		String[][] cases = {
				{" ", "secret", "請輸入用戶名或郵箱"},
				{"abc", "secret", "輸入郵箱地址錯誤，請重新輸入"},
				{"a@b.com", "", "請輸入密碼"},
				{"a@b.com", "12345", "請輸入6-32位密碼"},
				{"a@b.com", PSW_32 + "7", "請輸入6-32位密碼"},
		};
		for (String[] c : cases) {
			submit(c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		view.mTvTitleReg.performClick();
		// The checkbox starts ticked, so one click on the register screen unticks it and valid
		// fields still get the agreement toast.
		view.mCbCheckbox.performClick();
		submit("a@b.com", "secret");
		assertEquals("請先閱讀並同意會員規章和隱私協議", ShadowToast.getTextOfLatestToast());
		// None of the six attempts signed anyone in or saved anything.
		assertEquals(userName, signedIn());
		assertTrue(savedAccounts().isEmpty());
	}

	@Test
	public void registerAndBindScreensSubmitAndReturnToLogin() {
		view.mTvTitleReg.performClick();
		// The guest button is hidden on the register screen and returns on the login tab.
		assertEquals(View.GONE, view.mBtnGuest.getVisibility());
		submit("new@b.com", PSW_32);
		assertEquals("new@b.com", signedIn());
		assertEquals(MD5Util.md5(PSW_32), savedAccounts().get(0).getUserPsw());

		view.mTvTitleLogin.performClick();
		assertEquals(View.VISIBLE, view.mBtnGuest.getVisibility());

		view.showBindRegView();
		assertEquals(View.GONE, view.mTvTitleLogin.getVisibility());
		submit("bind@b.com", "secret");
		assertEquals("bind@b.com", signedIn());
		// The newest save comes first in the list.
		assertEquals("bind@b.com", savedAccounts().get(0).getUserName());

		// Back from bind restores both the guest button and the login tab.
		view.mIvBack.performClick();
		assertEquals(View.VISIBLE, view.mBtnGuest.getVisibility());
		assertEquals(View.VISIBLE, view.mTvTitleLogin.getVisibility());
	}

	@Test
	public void providerButtonsSignInWithTheirProvider() {
		View[] buttons = {view.mBtnGSubmit, view.mBtnFbSubmit, view.mBtnTwitterSubmit, view.mBtnAppleSubmit};
		String[] users = {"google user", "facebook user", "twitter user", "apple user"};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(View.VISIBLE, buttons[i].getVisibility());
			buttons[i].performClick();
			assertEquals(users[i], signedIn());
		}
		view.mBtnGuest.performClick();
		// Guest names share only the "guest" prefix, so only the prefix is checked.
		assertTrue(signedIn().startsWith("guest"));
	}

	@Test
	public void disabledProvidersAreHidden() {
		WelvarenLocalConfig.sLoginProviders = new HashSet<>(Collections.singleton("facebook"));
		// The screen is shown again so the new provider set is applied.
		view.showMainLoginView();

		assertEquals(View.GONE, view.mBtnGSubmit.getVisibility());
		assertEquals(View.VISIBLE, view.mBtnFbSubmit.getVisibility());
		assertEquals(View.GONE, view.mBtnTwitterSubmit.getVisibility());
		assertEquals(View.GONE, view.mBtnAppleSubmit.getVisibility());
	}

	@Test
	public void agreementIsKeptAndLinksOpenRulePages() {
		assertTrue(view.mCbCheckbox.isChecked());
		view.mCbCheckbox.performClick();
		WzlrLoginView other = new WzlrLoginView(activity);
		other.initView(activity);
		other.showRegisterView();
		// A new view's register screen sees the untick, so the agreement state outlives the view
		// that changed it.
		assertFalse(other.mCbCheckbox.isChecked());

		TextView protocol = null;
		ViewGroup root = (ViewGroup) view.mCbCheckbox.getParent();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof ComponentLinkTextView) {
				protocol = (TextView) root.getChildAt(i);
			}
		}
		Spanned text = (Spanned) protocol.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		String[] urls = {URLLibrary.USER_REGISTER_PROTOCOL, URLLibrary.USER_PRIVACY};
		// There are two links in order: the register protocol, then the privacy page. Each click
		// starts a VIEW intent for its URL.
		assertEquals(urls.length, links.length);
		for (int i = 0; i < links.length; i++) {
			links[i].onClick(protocol);
			Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[i], intent.getDataString());
		}
	}

	@Test
	public void savedAccountsShowOnFocusFillWhenChosenAndDeleteAfterAsking() {
		ListView list = view.mEtUserName.dropView();
		focusUserName();
		// The dropdown is attached only while open. With no saved accounts, focus leaves it
		// detached.
		assertNull(list.getParent());

		BaseLoginAdapterImpl.getInstance().saveEmailUser("b@b.com", "hashB");
		BaseLoginAdapterImpl.getInstance().saveEmailUser("a@b.com", "hashA");
		focusUserName();
		assertSame(view.mBtnSubmit.getParent(), list.getParent());
		list.getChildAt(1).performClick();
		assertEquals("b@b.com", view.mEtUserName.getText());
		assertEquals("hashB", view.mEtPassword.getText());
		assertNull(list.getParent());

		focusUserName();
		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("b@b.com", savedAccounts().get(0).getUserName());
		assertEquals(1, savedAccounts().size());
	}

	private void focusUserName() {
		// Focus moves away and back so the name field's focus change fires again. Idling then runs
		// the queued dropdown update.
		view.mEtPassword.requestFocus();
		view.mEtUserName.requestFocus();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void submit(String name, String password) {
		view.mEtUserName.setText(name);
		view.mEtPassword.setText(password);
		view.mBtnSubmit.performClick();
	}

	private static String signedIn() {
		return BaseLoginAdapterImpl.getInstance().getUserInfo().userName;
	}

	private static List<EmailUserInfo> savedAccounts() {
		return BaseLoginAdapterImpl.getInstance().getEmailUserList();
	}
}
