/*
 * Drives an AdvMax plug-in under Robolectric the way a game would and checks what it answers and
 * logs. Each test gets a fresh activity and plug-in, records every listener answer as code, a
 * space, then msg, keeps the last answer's params, and counts Android log messages through
 * ShadowLog. FNToolConfig statics a test changes are put back after it and the event-log API is
 * withdrawn, so tests do not leak into each other. Ad loads complete only when the main looper is
 * idled, so tests call deliverLoads between starting a load and checking it.
 */
package com.lanvelor.fnsdk.tool.ad_max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 1-6 of the AppLovin MAX plug-in, run as a game runs them. */
@RunWith(RobolectricTestRunner.class)
public class AdvMaxTest {
    /**
     * The message showVideoAD answers with when the unit has no loaded ad, compared literally.
     */
    private static final String NOT_READY = "视频未加载完成，请稍后重试";
    /**
     * Config values as they were when the test was built, restored by restore() after each test.
     */
    private final String rewardId = FNToolConfig.rewardId;
    private final boolean isTest = FNToolConfig.isTest, consent = FNToolConfig.hasUserConsent,
            ageRestricted = FNToolConfig.isAgeRestrictedUser, doNotSell = FNToolConfig.doNotSell;

    /**
     * setup() takes the activity through create, start and resume before the plug-in sees it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdvMax adv = new AdvMax();
    /**
     * An empty msg leaves a trailing space, so an answer of code 1 with no message reads "1 ".
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Only the params of the latest answer are kept.
     */
    private SsjjFNParams answered;
    private final SsjjFNListener listener = (code, msg, params) -> {
        answers.add(code + " " + msg);
        answered = params;
    };

    @After
    public void restore() {
        FNToolConfig.rewardId = rewardId;
        FNToolConfig.isTest = isTest;
        FNToolConfig.hasUserConsent = consent;
        FNToolConfig.isAgeRestrictedUser = ageRestricted;
        FNToolConfig.doNotSell = doNotSell;
        // Registering null withdraws the handler, so FNSDK.isSupport answers false for later
        // tests.
        FNSDK.register("hw_api_logEventLog", null);
    }

    /**
     * Takes alternating keys and values and expects an even count; an odd count fails on the last
     * key.
     */
    private static SsjjFNParams params(String... keyValues) {
        SsjjFNParams params = new SsjjFNParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /**
     * Runs everything posted to the paused main looper, letting pending ad loads complete.
     */
    private static void deliverLoads() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts messages under any tag that equal msg exactly; a longer message containing msg does
     * not count.
     */
    private static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals(msg)).count();
    }

    /** The plug-in's ad of that unit, whose listener the stand-in never calls for some events. */
    private SsjjMaxReward reward(String unitId) throws Exception {
        // Reads the private per-unit ad map by reflection; the result is null for a unit never
        // loaded.
        Field map = AdvMax.class.getDeclaredField("mRewardAdMap");
        map.setAccessible(true);
        return ((Map<String, SsjjMaxReward>) map.get(adv)).get(unitId);
    }

    private AppLovinSdk sdk() {
        return AppLovinSdk.getInstance(activity);
    }

    @Test
    public void applicationInstallsMultiDex() {
        // The install message must appear exactly once and its failure message never while the
        // test starts up.
        assertEquals(1, logged("MultiDex install"));
        assertEquals(0, logged("MultiDex install fail"));
    }

    @Test
    public void initSetsProviderPrivacyAndTestSwitch() {
        FNToolConfig.hasUserConsent = false;
        FNToolConfig.isAgeRestrictedUser = true;
        FNToolConfig.doNotSell = true;
        FNToolConfig.isTest = true;
        // Deleting the external storage directory removes the test marker, so only the config
        // switches drive init here.
        assertTrue(Environment.getExternalStorageDirectory().delete());
        adv.init(activity);
        assertEquals("max", sdk().getMediationProvider());
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        assertTrue(AppLovinPrivacySettings.isDoNotSell(activity));
        assertTrue(sdk().isMediationDebuggerShown());
        assertTrue(sdk().getSettings().isVerboseLoggingEnabled());
    }

    /** The marker "file" is dd("") under external storage: the storage dir itself. */
    @Test
    public void initFollowsTestMarkerWhenNotTest() {
        // With the marker gone, init leaves the debugger and verbose logging off.
        assertTrue(Environment.getExternalStorageDirectory().delete());
        adv.init(activity);
        assertFalse(sdk().isMediationDebuggerShown() || sdk().getSettings().isVerboseLoggingEnabled());
        // Recreating the directory brings the marker back, and a second init turns both on.
        assertTrue(Environment.getExternalStorageDirectory().mkdirs());
        adv.init(activity);
        assertTrue(sdk().isMediationDebuggerShown() && sdk().getSettings().isVerboseLoggingEnabled());
    }

    @Test
    public void hasLoadedVideoAnswersAndLoadsUnit() {
        adv.init(activity);
        // Trace: unit-a is not loaded, so 1 is answered and a load starts; after idling it answers
        // 0. Null params fall back to the configured reward unit, answer 1 and load it; empty
        // params then find that unit loaded and answer 0.
        adv.hasLoadedVideo(activity, params("AdUnitID", "unit-a"), listener);
        deliverLoads();
        adv.hasLoadedVideo(activity, params("AdUnitID", "unit-a"), listener);
        adv.hasLoadedVideo(activity, null, listener);
        deliverLoads();
        adv.hasLoadedVideo(activity, params(), listener);
        assertEquals(Arrays.asList("1 ", "0 ", "1 ", "0 "), answers);
    }

    @Test
    public void hasLoadedVideoDoesNotReloadWhileLoading() {
        adv.init(activity);
        // The second call finds the first load still pending, so it answers 1 again without
        // starting another load, logged once.
        adv.hasLoadedVideo(activity, null, listener);
        adv.hasLoadedVideo(activity, null, listener);
        assertEquals(Arrays.asList("1 ", "1 "), answers);
        assertEquals(1, logged("视频未加载完成,并且视频加载中"));
    }

    @Test
    public void loadActionLoadsAd() {
        adv.init(activity);
        // The empty action loads the given unit and returns true; the finished load answers 0, and
        // hasLoadedVideo then answers 0 as well.
        assertTrue(adv.invokeExt(activity, "", params("AdUnitID", "unit-b"), listener));
        deliverLoads();
        adv.hasLoadedVideo(activity, params("AdUnitID", "unit-b"), listener);
        assertEquals(Arrays.asList("0 ", "0 "), answers);
    }

    @Test
    public void loadActionWithoutUnitIdAnswersEmpty() {
        // With an empty configured unit and no AdUnitID there is nothing to load, answered as code
        // 1 with that message.
        FNToolConfig.rewardId = "";
        adv.init(activity);
        assertTrue(adv.invokeExt(activity, "", params(), listener));
        assertEquals(Arrays.asList("1 AdUnitID is Empty"), answers);
    }

    @Test
    public void failedLoadEndsLoading() throws Exception {
        FNToolConfig.rewardId = "";
        adv.init(activity);
        adv.hasLoadedVideo(activity, null, listener);
        deliverLoads();
        // The load of the empty unit fails with code 204; the failure clears loading, so the next
        // call starts a new load and logs it a second time.
        assertEquals(1, logged("onAdLoadFail:maxError:204"));
        adv.hasLoadedVideo(activity, null, listener);
        assertEquals(Arrays.asList("1 ", "1 "), answers);
        assertEquals(2, logged("视频未加载完成,开始加载："));

        // Calling the stored listener directly causes a further failure; the third load message
        // shows loading was cleared again.
        reward("").rewardListener.onAdLoadFailed("", new MaxError(204, "No fill", null)); // no waterfall
        adv.hasLoadedVideo(activity, null, listener);
        assertEquals(3, logged("视频未加载完成,开始加载："));
    }

    @Test
    public void showVideoRewardsLogsAndReloads() throws Exception {
        List<String> events = new ArrayList<>();
        // Captures each event name sent to the event-log API so the order click, then impression,
        // can be checked.
        FNSDK.register("hw_api_logEventLog", param -> events.add(param.get("hw_param_logEventName")));
        adv.init(activity);
        SsjjFNParams unit = params("AdUnitID", "unit-c", "AdPlacementId", "level-end");
        // Before any load this answers 1 with NOT_READY.
        adv.showVideoAD(activity, unit, listener);
        // Loads the unit with no listener, so the load adds no answer.
        adv.invokeExt(activity, "", unit, null);
        deliverLoads();
        reward("unit-c").rewardListener.onAdClicked(null);
        adv.showVideoAD(activity, unit, listener);
        assertEquals(Arrays.asList("1 " + NOT_READY, "0 get"), answers);
        assertEquals("coin 1", answered.get("rewardName") + " " + answered.get("rewardAmount"));
        assertEquals(Arrays.asList("sy_ad_click", "sy_ad_impression"), events);
        // The impression also reaches FNLog2Manager, logged with an empty params string after the
        // space.
        assertEquals(1, logged("game event: sy_ad_impression "));

        // Idling delivers the load started after the show, so the unit answers 0 again.
        deliverLoads();
        adv.hasLoadedVideo(activity, unit, listener);
        assertEquals("0 ", answers.get(2));
    }

    @Test
    public void extSetsAdUidAndMutes() {
        adv.init(activity);
        // Both ext actions return false, unlike the empty load action, which returns true.
        assertFalse(adv.invokeExt(activity, "fnadv_setAdUid", params("uid", "token-1"), listener));
        assertFalse(adv.invokeExt(activity, "fnadv_muteAudio", params("isMute", "true"), listener));
        assertEquals("token-1", sdk().getSettings().getExtraParameters().get("uid2_token"));
        assertTrue(sdk().getSettings().isMuted());
    }
}
