/*
 * Robolectric tests that drive LoginPanelView only through clicks, typed text and editor actions,
 * and check which sign-in requests reach the facade. RecordingFacade takes the place of
 * LoginFacadeInner, so each request becomes a string in RecordingFacade.calls and nothing is
 * signed in or saved by it. setUp builds a fresh activity and view on the main login screen for
 * each test, and clears the recorded calls and saved accounts first. Expected strings put the
 * typed password in its MD5 form, because the view hands the facade hashes.
 */
package com.welvaren.plugin.base.login.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.custom.base.BaseLoginView;
import com.welvaren.facade.SsjjFacadeFactory;
import com.welvaren.net.URLLibrary;
import com.welvaren.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * instrumentedPackages is needed because Robolectric applies shadows only to instrumented classes,
 * and LoginFacadeInner is not an Android class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingFacade.class, instrumentedPackages = "com.welvaren.facade")
public class LoginPanelViewTest {

	/**
	 * The hash of "secret1", the password that type() enters in every test.
	 */
	private static final String HASH = MD5Util.md5("secret1");
	private LoginPanelView view;

	@Before
	public void setUp() {
		RecordingFacade.clear();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// This gives the facade a context; the terms test relies on it because showRule, which is
		// not shadowed, starts the activity through it.
		SsjjFacadeFactory.init(activity);
		view = new LoginPanelView(activity);
		view.initView(activity);
		view.showMainLoginView();
		activity.setContentView(view.getView());
	}

	@After
	public void tearDown() {
		RecordingFacade.clear();
	}

	private void type(String name, String password) {
		view.emailInput.editText.setText(name);
		view.passwordInput.editText.setText(password);
	}

	private void openList() {
		view.emailInput.dropdownButton.performClick();
		// Runs the work the click posted to the main looper, so the list rows exist before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsSwitchAndConfirmActsForTheScreenShown() {
		type("a@b.com", "secret1");
		view.confirmImage.performClick();
		view.registerTab.performClick();
		assertEquals(BaseLoginView.VIEW_REGISTER, view.getShowingView());
		type("a@b.com", "secret1");
		view.confirmImage.performClick();
		view.loginTab.performClick();
		assertEquals(BaseLoginView.VIEW_MAIN_LOGIN, view.getShowingView());
		view.showBindRegView();
		type("a@b.com", "secret1");
		// The keyboard's Go action on the password field submits like the confirm image; on the
		// bind screen it records "bind", the third expected call.
		view.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(Arrays.asList("login a@b.com " + HASH, "register a@b.com " + HASH, "bind a@b.com " + HASH),
				RecordingFacade.calls);
	}

	@Test
	public void agreementTermsAndOtherSignIns() {
		// This click unticks the agreement box, so the confirm below shows the toast and records
		// no login; the final list holds only the five other sign-ins.
		view.agreeCheckBox.performClick();
		type("a@b.com", "secret1");
		view.confirmImage.performClick();
		assertEquals("請先閱讀並同意會員規章和隱私協議", ShadowToast.getTextOfLatestToast());
		view.termsText.performClick();
		// The terms link opens the protocol URL as a started activity whose data string is that
		// URL.
		assertEquals(URLLibrary.USER_REGISTER_PROTOCOL,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		for (View button : new View[]{view.googleButton, view.facebookButton, view.twitterButton, view.appleButton,
				view.tryButton}) {
			button.performClick();
		}
		// tryButton is the guest sign-in, which reaches registerFast and is recorded as "guest".
		assertEquals(Arrays.asList("google", "facebook", "twitter", "apple", "guest"), RecordingFacade.calls);
	}

	@Test
	public void accountListFollowsTheSavedAccountsFillsAndSignsInWithTheSavedHash() {
		openList();
		// With no saved accounts the list opens empty, and a click elsewhere on the panel closes
		// it.
		view.tabContainer.performClick();
		assertFalse(view.isEmailDropdownShowing());
		BaseLoginAdapterImpl.getInstance().saveEmailUser("a@b.com", "savedhash");
		openList();
		// In each row, child 0 is the account name and child 1 is its delete control.
		View row = view.emailListView.getChildAt(0);
		assertEquals("a@b.com", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
		row.performClick();
		assertFalse(view.isEmailDropdownShowing());
		// Choosing a saved row makes confirm send the saved hash ("savedhash") as it stands,
		// without hashing the password field.
		view.confirmImage.performClick();
		view.emailInput.editText.setText("a@b.com");
		// Retyping the email drops the saved hash, so the masked text left in the password field
		// is hashed and sent: md5(PSW_MASK).
		view.confirmImage.performClick();
		assertEquals(Arrays.asList("login a@b.com savedhash", "login a@b.com " + MD5Util.md5(BaseLoginView.PSW_MASK)),
				RecordingFacade.calls);
	}

	@Test
	public void deletingAccountsUpdatesTheListAndTheLastHidesTheButton() {
		BaseLoginAdapterImpl.getInstance().saveEmailUser("a@b.com", "hashA");
		BaseLoginAdapterImpl.getInstance().saveEmailUser("c@d.com", "hashC");
		openList();
		((View) view.emailListView.getParent().getParent()).performClick();
		assertFalse(view.isEmailDropdownShowing());
		openList();
		((ViewGroup) view.emailListView.getChildAt(0)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, view.emailListView.getChildCount());
		((ViewGroup) view.emailListView.getChildAt(0)).getChildAt(1).performClick();
		assertTrue(BaseLoginAdapterImpl.getInstance().getEmailUserList().isEmpty());
		assertFalse(view.isEmailDropdownShowing());
		assertEquals(View.GONE, view.emailInput.dropdownButton.getVisibility());
	}
}
