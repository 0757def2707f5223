package com.cocos.sdkhub.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.cocos.sdkhub.framework.huaweihms.AdsHuawei;
import com.cocos.sdkhub.framework.huaweihms.FeeHuawei;
import com.cocos.sdkhub.framework.huaweihms.PushHuawei;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.huawei.HWMain;
import org.cocos2dx.javascript.huawei.HWPay;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Hashtable;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the app under Robolectric,
 * its Android host here, and plays the host's part: the calls that the game's script and the
 * engine's native side would make. The app's log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Sleeps between passes so that work posted back to the main looper from worker threads still
     * gets run; one idle() runs only what is already queued. run(100) makes about five passes of
     * 20 ms each.
     */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen a stand-in opened answers, as the person in front of it would. */
    private static void answer(AppActivity activity, Intent data) {
        // Takes the oldest screen started for a result that no earlier answer has taken.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // With no data given, the started intent itself comes back as the result, as a screen that
        // changes nothing would answer.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, data == null ? screen.intent : data);
    }

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console.
        ShadowLog.stream = System.out;
        // A device has an ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5d2f8c1e9a7b3460");
        // setup() takes the activity through create, start and resume.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Lets startup work posted to the main looper finish before the script's first call.
        run(200);

        // The game's script: sign in (on the sign-in screen), then buy a product (checkout answers unpaid).
        HWMain.silentSignInByHwId();
        run(100);
        answer(activity, new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT,
                new AuthAccount("open-1", "union-1", "Player One", "https://example.invalid/a.png", 1)));
        run(100);
        HWPay.pay(new JSONObject("{'custom':false,'id':'coins_100','type':0}"));
        run(100);
        // The checkout screen answers with its own intent.
        answer(activity, null);
        run(100);

        // The engine's native side: create the three plug-ins, one call each.
        FeeHuawei fee = (FeeHuawei) PluginWrapper.initPlugin("com/cocos/sdkhub/framework/huaweihms/FeeHuawei");
        fee.isEnvReady();
        AdsHuawei ads = (AdsHuawei) PluginWrapper.initPlugin("com/cocos/sdkhub/framework/huaweihms/AdsHuawei");
        Hashtable<String, String> banner = new Hashtable<>();
        banner.put("adType", "Banner");
        banner.put("adId", "testw6vs28auh3");
        ads.showAds(banner);
        PushHuawei push = (PushHuawei) PluginWrapper.initPlugin("com/cocos/sdkhub/framework/huaweihms/PushHuawei");
        push.startPush();
        // A longer wait so that the ad and push results reach the log.
        run(1000);
    }
}
