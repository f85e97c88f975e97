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

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingFacade.class, instrumentedPackages = "com.welvaren.facade")
public class LandscapeLoginViewTest {

	/**
	 * Passwords reach the facade as this hash, not as typed.
	 */
	private static final String HASH = MD5Util.md5("secret1");
	private final Set<String> providers = WelvarenLocalConfig.sLoginProviders;
	private final List<String> reports = new ArrayList<>();
	private LandscapeLoginView view;

	@Before
	public void setUp() {
		// The recorded calls are static, so they are cleared both before and after each test.
		RecordingFacade.clear();
	}

	@After
	public void tearDown() {
		RecordingFacade.clear();
		WelvarenLocalConfig.sLoginProviders = providers;
		BaseLoginAdapterImpl.sCurrentUserName = "";
	}

	/** The main screen, as the SDK's caller shows it. */
	private void open() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SsjjFacadeFactory.init(activity);
		view = new LandscapeLoginView(activity);
		// Close logs "1/4" and forgot password logs "1/5".
		view.setViewListener((module, action, close, params) -> reports.add(module + "/" + action));
		view.initView(activity);
		view.showMainLoginView();
		activity.setContentView(view.getView());
	}

	private void openEmail(String name, String password) {
		open();
		// The grid's first tile opens the email screen.
		view.getView().findViewWithTag("4399Login").performClick();
		type(name, password);
	}

	private void type(String name, String password) {
		view.accountInput.editText.setText(name);
		view.passwordInput.editText.setText(password);
	}

	private void openList() {
		view.accountInput.dropdownButton.performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<Object> gridTags() {
		// The tiles share the first tile's parent, so that parent's children in order form the
		// grid.
		ViewGroup grid = (ViewGroup) view.getView().findViewWithTag("4399Login").getParent();
		List<Object> tags = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			tags.add(grid.getChildAt(i).getTag());
		}
		return tags;
	}

	@Test
	public void gridSignsInEachWayAndOpensTheEmailScreen() {
		open();
		// Each provider tile calls its facade method once, in grid order.
		assertEquals(Arrays.asList("4399Login", "twitterLogin", "appleLogin", "facebookLogin", "googleLogin",
				"guestLogin"), gridTags());
		for (String tag : new String[]{"twitterLogin", "appleLogin", "facebookLogin", "googleLogin", "guestLogin"}) {
			view.getView().findViewWithTag(tag).performClick();
		}
		assertEquals(Arrays.asList("twitter", "apple", "facebook", "google", "guest"), RecordingFacade.calls);

		view.getView().findViewWithTag("4399Login").performClick();
		assertEquals(BaseLoginView.VIEW_EMAIL_LOGIN, view.getShowingView());
		assertTrue(view.loginButton.isShown());
	}

	@Test
	public void disabledProvidersAreLeftOutOfTheGrid() {
		WelvarenLocalConfig.sLoginProviders = new HashSet<>(Collections.singletonList("google"));
		open();
		// Only the google provider stays, next to the email and guest tiles, which are not
		// filtered.
		assertEquals(Arrays.asList("4399Login", "googleLogin", "guestLogin"), gridTags());
	}

	@Test
	public void emailScreenLogsInAndRegisters() {
		openEmail("a@b.com", "secret1");
		view.loginButton.performClick();
		view.registerButton.performClick();
		// GO on the password field acts as the confirm button, which gives the third "login"
		// entry.
		view.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(Arrays.asList("login a@b.com " + HASH, "register a@b.com " + HASH, "login a@b.com " + HASH),
				RecordingFacade.calls);
	}

	@Test
	public void eachBadFieldAndTheUncheckedAgreementToastAndStop() {
		openEmail("", "");
		// "ab" is no email, "12345" has 5 characters, and the last password has 33, outside the 6
		// to 32 range.
		String[][] cases = {
				{"", "secret1", "請輸入用戶名或郵箱"},
				{"ab", "secret1", "輸入郵箱地址錯誤，請重新輸入"},
				{"a@b.com", "", "請輸入密碼"},
				{"a@b.com", "12345", "請輸入6-32位密碼"},
				{"a@b.com", "123456789012345678901234567890123", "請輸入6-32位密碼"}};
		for (String[] c : cases) {
			type(c[0], c[1]);
			view.loginButton.performClick();
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		type("a@b.com", "secret1");
		// The agreement starts ticked, so one click unticks it and register only toasts. No case
		// reached the facade.
		view.agreeCheckbox.performClick();
		view.registerButton.performClick();
		assertEquals("請先閱讀並同意會員規章和隱私協議", ShadowToast.getTextOfLatestToast());
		assertTrue(RecordingFacade.calls.isEmpty());
	}

	@Test
	public void chosenAccountSignsInWithItsSavedHashUntilEdited() {
		BaseLoginAdapterImpl.getInstance().saveEmailUser("a@b.com", "savedhash");
		openEmail("", "");
		openList();
		view.accountList.getChildAt(0).performClick();
		assertFalse(view.isAccountListVisible());
		// The chosen account shows the mask and logs in with its saved hash. After the password is
		// edited, the hash of the typed text is sent instead.
		assertEquals(BaseLoginView.PSW_MASK, view.passwordInput.editText.getText().toString());

		view.loginButton.performClick();
		view.passwordInput.editText.setText("secret1");
		view.loginButton.performClick();
		assertEquals(Arrays.asList("login a@b.com savedhash", "login a@b.com " + HASH), RecordingFacade.calls);
	}

	@Test
	public void accountListFollowsTheSavedAccountsAndClosesOutside() {
		BaseLoginAdapterImpl.getInstance().saveEmailUser("a@b.com", "hashA");
		openEmail("", "");
		openList();
		((View) view.accountList.getParent().getParent()).performClick();
		assertFalse(view.isAccountListVisible());

		BaseLoginAdapterImpl.getInstance().saveEmailUser("c@d.com", "hashC");
		openList();
		assertEquals(2, view.accountList.getChildCount());
		((ViewGroup) view.accountList.getChildAt(0)).getChildAt(1).performClick();
		idle();
		assertEquals(1, view.accountList.getChildCount());
		((ViewGroup) view.accountList.getChildAt(0)).getChildAt(1).performClick();
		idle();
		assertTrue(BaseLoginAdapterImpl.getInstance().getEmailUserList().isEmpty());
		// Deleting the last account closes the list and hides the dropdown button.
		assertFalse(view.isAccountListVisible());
		assertEquals(View.GONE, view.accountInput.dropdownButton.getVisibility());
	}

	@Test
	public void closeForgotBackAndTerms() {
		open();
		view.closeButton.performClick();
		view.getView().findViewWithTag("4399Login").performClick();
		type("a@b.com", "");
		view.forgotPasswordView.performClick();
		assertEquals("a@b.com", BaseLoginAdapterImpl.sCurrentUserName);
		assertEquals(Arrays.asList("1/4", "1/5"), reports);

		view.termsView.performClick();
		// The terms link opens the register protocol page.
		assertEquals(URLLibrary.USER_REGISTER_PROTOCOL,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		view.backButton.performClick();
		assertEquals(BaseLoginView.VIEW_MAIN_LOGIN, view.getShowingView());
		// Back returns to the main screen, where the close button shows again.
		assertTrue(view.closeButton.isShown());
	}

	@Test
	public void bindScreenAfterAnotherScreenBinds() {
		open();
		view.showBindRegView();
		type("a@b.com", "secret1");
		// On the bind screen the login button submits as bind, and the form stays shown.
		view.loginButton.performClick();
		assertEquals(Collections.singletonList("bind a@b.com " + HASH), RecordingFacade.calls);
		assertTrue(view.loginButton.isShown());
	}
}
