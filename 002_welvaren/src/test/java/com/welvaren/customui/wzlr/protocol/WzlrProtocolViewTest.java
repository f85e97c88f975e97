/*
 * Checks the protocol screen. The root holds a content column and a button row. The column's first
 * child is text, and its next two are pictures that open pages. The row's first button reports
 * disagree and its second reports agree. The pictures open the configured agreement and privacy
 * URLs once set, otherwise fixed defaults. The text gets a Japanese font only under a Japanese
 * locale. tearDown resets both URLs and the default locale, which other tests read.
 */
package com.welvaren.customui.wzlr.protocol;

import static com.welvaren.base.plugin.base.login.ui.action.LoginActionCodes.*;
import static com.welvaren.customui.wzlr.RecordingListener.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.utils.ViewStyler;
import com.welvaren.customui.wzlr.RecordingListener;
import com.welvaren.facade.SsjjFacadeFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WzlrProtocolViewTest {

	private final Locale locale = Locale.getDefault();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void tearDown() {
		WelvarenLocalConfig.sUserAgreementUrl = "";
		WelvarenLocalConfig.sUserPrivacyUrl = "";
		Locale.setDefault(locale);
	}

	/** Child {@code index} of the content column (0) or the button row (1). */
	private static View child(WzlrProtocolView view, int part, int index) {
		return ((ViewGroup) ((ViewGroup) view.getView()).getChildAt(part)).getChildAt(index);
	}

	/** Clicks that protocol picture and returns the address opened. */
	private String open(WzlrProtocolView view, int index) {
		child(view, 0, index).performClick();
		// Robolectric records the started activity, and its data string is the address the picture
		// opened.
		return shadowOf(activity.getApplication()).getNextStartedActivity().getDataString();
	}

	@Test
	public void agreeAndDisagreeReportToTheListener() {
		WzlrProtocolView view = new WzlrProtocolView(activity);
		// With no listener set, the click must neither fail nor record anything.
		child(view, 1, 1).performClick(); // no listener yet: nothing happens

		RecordingListener listener = new RecordingListener();
		view.setViewListener(listener);
		child(view, 1, 1).performClick();
		child(view, 1, 0).performClick();
		assertEquals(Arrays.asList(call(MODULE_PROTOCOL, ACTION_AGREE), call(MODULE_PROTOCOL, ACTION_DISAGREE)),
				listener.calls);
	}

	@Test
	public void picturesOpenTheConfiguredUrlOrTheCodesOwn() {
		SsjjFacadeFactory.init(activity);
		WzlrProtocolView view = new WzlrProtocolView(activity);
		// Before any URL is configured, the pictures open these fixed strings, asserted exactly as
		// they stand.
		assertEquals("aHR0cHM6Ly9wcml2YWN5LjQzOTlqcC5jb20vdGVybXMv", open(view, 1));
		assertEquals("aHR0cHM6Ly9wcml2YWN5LjQzOTlqcC5jb20vcHJpdmFjeS8=", open(view, 2));

		WelvarenLocalConfig.sUserAgreementUrl = "https://game.example/terms";
		WelvarenLocalConfig.sUserPrivacyUrl = "https://game.example/privacy";
		// The same view now opens the configured URLs, so the address is read at click time, not
		// when the view is built.
		assertEquals("https://game.example/terms", open(view, 1));
		assertEquals("https://game.example/privacy", open(view, 2));
	}

	@Test
	public void japaneseTextGetsTheJapaneseFont() {
		TextView probe = new TextView(activity);
		// The probe gets the font through the same styler, so matching typeface identity shows
		// which font the screen's text received.
		ViewStyler.setFont(activity, probe, "SawarabiGothic-Regular.ttf");
		TextView english = (TextView) child(new WzlrProtocolView(activity), 0, 0);
		assertNotSame(probe.getTypeface(), english.getTypeface());

		Locale.setDefault(Locale.JAPANESE);
		TextView japanese = (TextView) child(new WzlrProtocolView(activity), 0, 0);
		assertSame(probe.getTypeface(), japanese.getTypeface());
	}
}
