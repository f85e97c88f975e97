/*
 * Checks the logout screen. The panel's first child carries the picture and its second is the
 * logout button. That button reports the logout module and action once a listener is set, and does
 * nothing before. The picture comes from the name given to getView when a drawable of that name
 * exists; otherwise the default picture from DrawableLoader is used.
 */
package com.welvaren.customui.wzlr.logout;

import static com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes.ACTION_LOGOUT;
import static com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes.MODULE_LOGOUT;
import static com.welvaren.customui.wzlr.RecordingListener.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.welvaren.base.plugin.base.init.resource.DrawableLoader;
import com.welvaren.customui.wzlr.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WzlrLogoutViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** The content panel holding the picture frame and the logout button. */
	private ViewGroup panel(WzlrLogoutView view, String picres) {
		// getView builds the screen for the picture name; its first child is the content panel.
		return (ViewGroup) ((ViewGroup) view.getView(picres)).getChildAt(0);
	}

	private static boolean isDefaultPicture(Drawable drawable) {
		BitmapDrawable byDefault = (BitmapDrawable) DrawableLoader.load("base_authlogout_img_default.png");
		// Pixels are compared with sameAs, because a freshly loaded default is a different object
		// from the one the view holds.
		return ((BitmapDrawable) drawable).getBitmap().sameAs(byDefault.getBitmap());
	}

	@Test
	public void logoutButtonReportsTheLogout() {
		WzlrLogoutView view = new WzlrLogoutView(activity);
		ViewGroup panel = panel(view, "");
		assertTrue(isDefaultPicture(panel.getChildAt(0).getBackground()));
		panel.getChildAt(1).performClick(); // no listener yet: nothing happens

		RecordingListener listener = new RecordingListener();
		view.setViewListener(listener);
		panel.getChildAt(1).performClick();
		assertEquals(Arrays.asList(call(MODULE_LOGOUT, ACTION_LOGOUT)), listener.calls);
	}

	@Test
	public void pictureIsTheGamesOwnWhenItHasOneOfThatName() {
		Drawable own = panel(new WzlrLogoutView(activity), "android:drawable/ic_delete").getChildAt(0).getBackground();
		// A matching constant state shows the framework's ic_delete drawable was used.
		assertEquals(activity.getDrawable(android.R.drawable.ic_delete).getConstantState(), own.getConstantState());

		// An unknown name falls back to the default.
		Drawable missing = panel(new WzlrLogoutView(activity), "no_such_picture").getChildAt(0).getBackground();
		assertTrue(isDefaultPicture(missing));
	}
}
