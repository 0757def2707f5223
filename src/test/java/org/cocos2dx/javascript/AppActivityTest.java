/*
 * Tests AppActivity on Robolectric. start clears the Iap store, launches the activity through
 * AppStart and idles so work posted at startup finishes; reset clears the store and any system
 * property overrides. logs returns just the message text for a tag. The tests cover startup
 * effects and the hand-off of lifecycle events to the registered IActivityCallback. They also
 * cover routing of each request code, the JS bridge, and notch handling both on P and later and
 * below P for each vendor branch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.cocos.sdkhub.framework.PluginWrapper;
import com.cocos.sdkhub.framework.Wrapper;
import com.cocos.sdkhub.framework.ifs.IActivityCallback;
import com.huawei.hms.iap.Iap;

import org.cocos2dx.javascript.huawei.HWConst;
import org.cocos2dx.javascript.huawei.HWPay;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // Cleared before start so purchases left from another test cannot affect startup.
        Iap.reset();
        controller = AppStart.start();
        activity = controller.get();
        // Posted init work has to finish before the startup assertions read the logs.
        idle();
    }

    @After
    public void reset() {
        Iap.reset();
        // Undoes the ro.miui.notch override set by the pre-P notch test.
        ShadowSystemProperties.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startSetsInstanceRunsTheInitsAndHandsOnTheLifecycle() {
        assertSame(activity, AppActivity.Instance);
        assertSame(activity, PluginWrapper.getContext());
        // Startup sets the channel id, and the test expects "110001".
        assertEquals("110001", Wrapper.getChannelId());
        assertTrue(logs(HWConst.TAG).contains("hwmain init success"));
        // The navigation-area log is written exactly once during startup.
        assertEquals(1, logs("hcgame 导航区").size());

        List<String> calls = new ArrayList<>();
        // Records events in arrival order so the sequence itself can be asserted.
        PluginWrapper.setActivityCallback(new IActivityCallback() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result " + requestCode);
            }
            public void onDestroy() { calls.add("destroy"); }
            public void onNewIntent(Intent intent) { calls.add("intent"); }
            public void onPause() { calls.add("pause"); }
            public void onRestart() { calls.add("restart"); }
            public void onResume() { calls.add("resume"); }
            public void onStop() { calls.add("stop"); }
        });
        // The callback has no onStart, so the start() step leaves no entry between restart and
        // resume.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        // Result 42 arrives between newIntent and the second pause, and the list reflects that
        // position.
        shadowOf(activity).callOnActivityResult(42, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("pause", "stop", "restart", "resume", "intent", "result 42",
                "pause", "stop", "destroy"), calls);
    }

    @Test
    public void eachRequestCodeReachesItsHandler() throws Exception {
        // A cancelled sign-in is reported asynchronously, so the log is checked after idle.
        shadowOf(activity).callOnActivityResult(HWConst.REQUEST_CODE_SIGN_IN, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(logs(HWConst.TAG).stream().anyMatch(m -> m.startsWith("sign in failed:")));

        // A PAY_INDEX result with null data writes only "data is null" under its tag.
        shadowOf(activity).callOnActivityResult(HWConst.PAY_INDEX, Activity.RESULT_OK, null);
        assertEquals(List.of("data is null"), logs("onActivityResult"));

        // BACK_INDEX with any intent logs "onBack".
        shadowOf(activity).callOnActivityResult(HWConst.BACK_INDEX, Activity.RESULT_OK, new Intent());
        assertTrue(logs(HWConst.TAG).contains("onBack"));

        // An owned product fails the priced order (60051), which stays pending; once the owned
        // purchase is consumed, the re-pay result orders it again and the checkout opens.
        Iap.addOwnedPurchase("{'productId':'p9','purchaseToken':'t9','purchaseState':0}");
        HWPay.pay(new JSONObject("{'custom':true,'id':'p9','type':0,'name':'Gems','amount':6}"));
        // Clears screens already opened, so the next started activity checked is the checkout
        // opened by the re-pay result.
        AppStart.dropOpenedScreens(activity);
        shadowOf(activity).callOnActivityResult(HWConst.RE_PAY_INDEX, Activity.RESULT_OK,
                new Intent().putExtra("returnCode", 0));
        idle();
        // The re-pay result opens the checkout under PAY_INDEX.
        assertEquals(HWConst.PAY_INDEX, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void sendMsgReachesTheJsBridge() {
        activity.sendMsg("cc.game.pause()");
        // The script reaches the JS log only after idle, so it is posted rather than run inline.
        idle();
        assertTrue(logs("JS").contains("cc.game.pause()"));
    }

    @Test
    public void displayNotchOnPAndLaterSetsTheCutoutModeAndReadsTheBarHeight() {
        // On the default SDK level the cutout mode is NEVER, the status bar height is logged once,
        // and no notch line is written.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(1, logs("hcgame 状态栏").size());
        assertTrue(logs("hcgame 刘海").isEmpty());
    }

    @Test
    public void displayNotchBelowPRunsEachVendorBranch() {
        int sdk = Build.VERSION.SDK_INT;
        String maker = Build.MANUFACTURER;
        try {
            // Forcing O_MR1 sends DisplayNotch down its pre-P vendor branches; finally restores
            // the SDK level and the manufacturer.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
            // Each vendor's detector gets its input: a MIUI property, an OPPO system feature and a
            // secure setting.
            ShadowSystemProperties.override("ro.miui.notch", "1");
            shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
            Settings.Secure.putInt(activity.getContentResolver(), "display_notch_status", 1);
            for (String vendor : new String[]{"HUAWEI", "xiaomi", "OPPO", "vivo", "other"}) {
                ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", vendor);
                // Only OPPO gets 1 for the setting; every other vendor runs with 0.
                Settings.Secure.putInt(activity.getContentResolver(), "display_notch_status",
                        vendor.equals("OPPO") ? 1 : 0);
                DisplayNotch.init(activity);
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
        // Huawei and vivo: no notch (their ROM classes are missing); Xiaomi: a notch in use, sized
        // by the status bar; OPPO: a notch whose area is switched off, so nothing is sent.
        int bar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Five vendors give three notch lines, so two branches write nothing under this tag.
        assertEquals(List.of("开启：false 高度：0", "开启：true 高度：" + bar, "开启：false 高度：0"),
                logs("hcgame 刘海"));
        // OPPO logs its own two checks under a separate tag: feature detected, then the setting
        // value 1.
        assertEquals(List.of("刘海屏：true", "刘海开启状态=1"), logs("hcgame OPPO"));
    }
}
