/*
 * Checks the forgot-password screen. The form shows the shared user name, submits it trimmed with
 * the login type, and reports back. The mail-sent screen's resend button reports, and back returns
 * to the form. Without a listener, no click changes the type. Each test starts with a padded name
 * in the shared static and blanks it afterwards, because other tests read that static.
 */
package com.welvaren.customui.wzlr.forgetpwd;

import static com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes.*;
import static com.welvaren.customui.wzlr.RecordingListener.call;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.customui.wzlr.RecordingListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WzlrForgetPwdViewTest {

	private final RecordingListener listener = new RecordingListener();
	private WzlrForgetPwdView view;

	@Before
	public void setUp() {
		// Spaces on both ends let the tests tell the shown name, which is untrimmed, from the
		// submitted one, which is trimmed.
		BaseLoginAdapterImpl.sCurrentUserName = " mika@example.com ";
		view = new WzlrForgetPwdView(Robolectric.buildActivity(Activity.class).setup().get());
		view.initView(view.getView().getContext());
	}

	@After
	public void tearDown() {
		BaseLoginAdapterImpl.sCurrentUserName = "";
	}

	@Test
	public void formSubmitsTheTrimmedNameAndBackLeaves() {
		view.setViewListener(listener);
		// Type 7 shows the form, with the resend button hidden.
		view.setType(7);
		assertEquals(" mika@example.com ", view.mTvUserName.getText().toString());
		assertEquals(View.GONE, view.mBtnSendRepeat.getVisibility());

		view.mBtnSubmit.performClick();
		assertEquals("mika@example.com", listener.params.get("userName"));
		assertEquals(7, listener.params.get("loginType"));
		view.mIvBack.performClick();
		assertEquals(Arrays.asList(call(MODULE_LOGIN, ACTION_SUBMIT), call(MODULE_LOGIN, ACTION_BACK)), listener.calls);
	}

	@Test
	public void mailSentScreenResendsAndBackReturnsToTheForm() {
		view.setViewListener(listener);
		// Type 3 shows the resend button. Back from it sets type 7 instead of reporting, so calls
		// holds only the resend.
		view.setType(3);
		assertEquals(View.VISIBLE, view.mBtnSendRepeat.getVisibility());

		view.mBtnSendRepeat.performClick();
		assertEquals(Arrays.asList(call(MODULE_LOGIN, ACTION_RESEND)), listener.calls);
		assertEquals(3, listener.params.get("loginType"));
		view.mIvBack.performClick();
		assertEquals(7, view.getType());
		assertEquals(View.GONE, view.mBtnSendRepeat.getVisibility());
		assertEquals(1, listener.calls.size());
	}

	@Test
	public void withoutListenerClicksDoNothing() {
		view.setType(3);
		view.mBtnSubmit.performClick();
		view.mBtnSendRepeat.performClick();
		view.mIvBack.performClick();
		// back on the mail-sent screen goes nowhere without a listener either
		assertEquals(3, view.getType());
	}
}
