/*
 * Starts ExampleActivity under Robolectric with no shadows, so the sign-in runs through the real
 * facade classes. The test checks that the manifest's Application is used, that startup set the
 * AppLovin mediation provider to "max", and that the login view is on screen. It then fills in the
 * form and clicks login. Afterwards it removes the saved account and records an empty user name,
 * so later tests do not start with this user signed in or saved.
 */
package com.lanvelor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;
import com.lanvelor.fnsdk.tool.ad_max.FNAdvMAXApplication;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.utils.ui.component.ComponentEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The example starts as a game does: under FNAdvMAXApplication, with ads and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

	@Test
	public void startsAdsAndLoginAndSignsIn() {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		assertTrue(activity.getApplication() instanceof FNAdvMAXApplication);
		assertEquals("max", AppLovinSdk.getInstance(activity).getMediationProvider());
		assertTrue(activity.loginView.getView().isShown());

		List<ComponentEditText> fields = new ArrayList<>();
		// Fields are found in view-tree order, so index 0 is taken as the email field and index 1
		// as the password field.
		collectFields(activity.getWindow().getDecorView(), fields);
		fields.get(0).setText("player@example.com");
		fields.get(1).setText("secret1");
		activity.findViewById(10103).performClick(); // the login button
		// The facade's login records the user as signed in and saves the account; both are undone
		// below.
		assertEquals("player@example.com", BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
		BaseLoginAdapterImpl.getInstance().removeEmailUser("player@example.com");
		BaseLoginAdapterImpl.getInstance().onLoginSuccess("");
	}

	/**
	 * A depth-first walk in child order. It adds each ComponentEditText it meets and does not look
	 * inside one.
	 */
	private static void collectFields(View view, List<ComponentEditText> fields) {
		if (view instanceof ComponentEditText) {
			fields.add((ComponentEditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectFields(((ViewGroup) view).getChildAt(i), fields);
			}
		}
	}
}
