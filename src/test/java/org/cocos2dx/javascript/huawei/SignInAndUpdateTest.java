/*
 * Robolectric tests that start the app and check its Huawei account sign-in, sign-out and update
 * check. They look only at log lines captured by ShadowLog and at the intents the activity starts.
 * Each test starts the activity in start(). Each call into HWMain or HWUpdate is followed by
 * idle(), so callbacks posted to the main looper have run before anything is asserted. Messages
 * under the "JS" tag are read as the call strings built for the JavaScript side.
 */
package org.cocos2dx.javascript.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SignInAndUpdateTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = AppStart.start().get();
        // Startup work posted to the main looper only runs here, so without this the init log
        // lines would not exist yet when a test asserts.
        idle();
    }

    private static void idle() {
        // Runs every task now queued on the main looper, including callbacks the stubbed SDKs post
        // there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Returns the sign-in screen the activity started for a result, or null when silent sign-in
     * succeeded without one.
     */
    private ShadowActivity.IntentForResult silentSignIn() {
        HWMain.silentSignInByHwId();
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void startInitsTheServices() {
        List<String> logs = logs(HWConst.TAG);
        assertTrue(logs.contains("hwmain init success"));
        assertTrue(logs.contains("check update status is:" + AppUpdateClient.STATUS_NO_UPDATE));
        assertEquals(1, logs("HMS buoy").size());
        assertTrue(logs.contains("pay env init"));
        // No activity is started at startup, because nothing was published to the update client,
        // so there is no update dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signInScreenSignsInThenSilentSignInSucceedsUntilSignOut() {
        ShadowActivity.IntentForResult screen = silentSignIn();
        assertEquals(HWConst.REQUEST_CODE_SIGN_IN, screen.requestCode);
        assertEquals(AccountAuthManager.ACTION_SIGN_IN, screen.intent.getAction());
        assertTrue(screen.intent.getBooleanExtra("intent.extra.isfullscreen", false));
        assertTrue(logs("JS").isEmpty());

        // The quote, backslash and newline in these fields test escaping in the JS call. For
        // example open"1 must arrive as open\"1, union\1 as union\\1 and the newline as \n. The
        // regex matches the fourth quoted argument as any text without quotes.
        AuthAccount account = new AuthAccount("open\"1", "union\\1", "Ann \"Q\"\n", "https://a/b.png", 1);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, account));
        idle();
        List<String> js = logs("JS");
        assertEquals(1, js.size());
        assertTrue(js.get(0), js.get(0).matches("cc\\.NativeCallBack\\.InfoToJs\\(\"onUserInfo\","
                + "\"open\\\\\"1\",\"union\\\\\\\\1\",\"[^\"]+\",1,\"https://a/b\\.png\",\"Ann \\\\\"Q\\\\\"\\\\n\"\\)"));

        // Once an account has been received, silent sign-in needs no screen and sends the user
        // info again, which makes two JS messages.
        assertNull(silentSignIn());
        assertEquals(2, logs("JS").size());

        HWMain.signOut();
        idle();
        assertTrue(logs(HWConst.TAG).contains("signOut Success"));
        // After sign-out, silent sign-in needs the sign-in screen again.
        assertEquals(HWConst.REQUEST_CODE_SIGN_IN, silentSignIn().requestCode);
        HWMain.cancelAuthorization();
        idle();
        assertTrue(logs(HWConst.TAG).contains("cancelAuthorization success"));
    }

    @Test
    public void signInResultWithoutAccountLogsTheCodeAndSendsNothing() {
        ShadowActivity.IntentForResult screen = silentSignIn();
        // A cancelled result with no data intent carries no account.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(logs(HWConst.TAG).contains("sign in failed:" + AccountAuthManager.SIGN_IN_CANCELLED));
        assertTrue(logs("JS").isEmpty());
    }

    @Test
    public void updateCheckWithANewerPublishedVersionShowsTheUpdateDialog() {
        // Publishing version code 2 makes the check find a newer version. The dialog intent
        // carries that info under "updatesdk_update_info".
        AppUpdateClient.publish(activity, new ApkUpgradeInfo(2, "1.1"));
        HWUpdate.checkUpdate();
        idle();
        assertTrue(logs(HWConst.TAG).contains("check update status is:" + AppUpdateClient.STATUS_HAS_UPDATE));
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppUpdateClient.ACTION_UPDATE_DIALOG, dialog.getAction());
        assertEquals(2, ((ApkUpgradeInfo) dialog.getSerializableExtra("updatesdk_update_info")).getVersionCode());
    }
}
