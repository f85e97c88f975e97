/*
 * Checks the welcome-back screen. Each of its three layouts shows the signed-in name. The bind
 * rows report one bind action each, ordered by the area and the enabled providers. The switch and
 * confirm buttons report their own actions. Korean, Japanese and English locales set different
 * label widths and hint sizes. Views are found by fixed ids, and rows are built from the list's
 * adapter. tearDown restores the locale, providers and Japan-area flag, and signs in an empty
 * name.
 */
package com.welvaren.customui.wzlr.welback;

import static com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes.*;
import static com.welvaren.customui.wzlr.RecordingListener.call;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.utils.DimensionUtils;
import com.welvaren.customui.wzlr.RecordingListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WzlrWelBackViewTest {

	/** The screen's ids of the user name, the hint and the bind list. */
	private static final int NAME = 10204, HINT = 10205, BIND_LIST = 10206;

	private final Locale locale = Locale.getDefault();
	private final Set<String> providers = WelvarenLocalConfig.sLoginProviders;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final RecordingListener listener = new RecordingListener();

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		WelvarenLocalConfig.sLoginProviders = providers;
		WelvarenLocalConfig.sJapanArea = false;
		BaseLoginAdapterImpl.getInstance().onLoginSuccess("");
	}

	private WzlrWelBackView tempView() {
		WzlrWelBackView view = new WzlrWelBackView(activity);
		view.setViewListener(listener);
		view.initView(activity);
		view.showTempWelBackView();
		return view;
	}

	/** The bind list's rows; its ListView lays out only the few that fit, so they come from its adapter. */
	private static List<ViewGroup> rows(WzlrWelBackView view) {
		ListView list = view.getView().findViewById(BIND_LIST);
		ListAdapter adapter = list.getAdapter();
		List<ViewGroup> rows = new ArrayList<>();
		// the first row builds the lists getCount answers from
		rows.add((ViewGroup) adapter.getView(0, null, list));
		for (int i = 1; i < adapter.getCount(); i++) {
			rows.add((ViewGroup) adapter.getView(i, null, list));
		}
		return rows;
	}

	/** Clicks every bind row, and returns what they reported. */
	private List<String> clickRows(WzlrWelBackView view) {
		// Clearing first means the result holds only this round. The list returned is the
		// listener's own, so a later clear empties it too.
		listener.calls.clear();
		for (ViewGroup row : rows(view)) {
			row.performClick();
		}
		return listener.calls;
	}

	private static List<String> bindActions(int... actions) {
		List<String> calls = new ArrayList<>();
		for (int action : actions) {
			calls.add(call(MODULE_WEL_BACK, action));
		}
		return calls;
	}

	private int dp(float dp) {
		// Converts dp to pixels for the activity's density, because widths and text sizes are read
		// back in pixels.
		return DimensionUtils.dpToPx(activity, dp);
	}

	@Test
	public void layoutsShowTheUserAndReportTheirButtons() {
		BaseLoginAdapterImpl.getInstance().onLoginSuccess("Mika");
		WzlrWelBackView view = tempView();
		// The default order is email, Twitter, Facebook, Google, Apple.
		assertEquals(bindActions(ACTION_BIND_EMAIL, ACTION_BIND_TWITTER, ACTION_BIND_FACEBOOK, ACTION_BIND_GOOGLE,
				ACTION_BIND_APPLE), clickRows(view));
		listener.calls.clear();
		// All three layouts are checked through the same name id.
		for (Runnable show : new Runnable[]{view::showTempWelBackView, view::showTempBindWelBackView, view::showNormalWelBackView}) {
			show.run();
			assertEquals("Mika", ((TextView) view.getView().findViewById(NAME)).getText().toString());
		}
		view.mIvSwitch.performClick();
		view.mIvConfirm.performClick();
		assertEquals(Arrays.asList(call(MODULE_WEL_BACK, ACTION_SWITCH_ACCOUNT), call(MODULE_WEL_BACK, ACTION_CONTINUE)),
				listener.calls);
	}

	@Test
	public void bindRowsFollowTheAreaAndTheEnabledProviders() {
		WelvarenLocalConfig.sJapanArea = true;
		// In the Japan area, Facebook moves to the end.
		assertEquals(bindActions(ACTION_BIND_EMAIL, ACTION_BIND_TWITTER, ACTION_BIND_GOOGLE, ACTION_BIND_APPLE,
				ACTION_BIND_FACEBOOK), clickRows(tempView()));

		WelvarenLocalConfig.sLoginProviders = new HashSet<>(Arrays.asList("facebook", "google"));
		// With only facebook and google enabled, the Twitter and Apple rows go. The email row
		// stays, and the Japan order holds.
		assertEquals(bindActions(ACTION_BIND_EMAIL, ACTION_BIND_GOOGLE, ACTION_BIND_FACEBOOK), clickRows(tempView()));
	}

	@Test
	public void koreanAndJapaneseSizes() {
		Locale.setDefault(Locale.KOREAN);
		WzlrWelBackView korean = tempView();
		assertEquals(dp(236), ((ViewGroup) korean.getView()).getChildAt(0).getLayoutParams().width);
		TextView label = (TextView) rows(korean).get(0).getChildAt(0);
		assertEquals(dp(80), label.getLayoutParams().width);
		// Masking drops the vertical gravity bits, so RIGHT matches whatever the vertical
		// alignment is.
		assertEquals(Gravity.RIGHT, label.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		Locale.setDefault(Locale.JAPANESE);
		WzlrWelBackView japanese = tempView();
		assertEquals(dp(76), rows(japanese).get(0).getChildAt(0).getLayoutParams().width);
		// Japanese labels are 76 dp with 9 dp hints, and English labels are 64 dp with 10 dp
		// hints; the zero delta demands exact pixels.
		assertEquals(dp(9), ((TextView) japanese.getView().findViewById(HINT)).getTextSize(), 0);

		Locale.setDefault(Locale.ENGLISH);
		WzlrWelBackView english = tempView();
		assertEquals(dp(64), rows(english).get(0).getChildAt(0).getLayoutParams().width);
		assertEquals(dp(10), ((TextView) english.getView().findViewById(HINT)).getTextSize(), 0);
	}
}
