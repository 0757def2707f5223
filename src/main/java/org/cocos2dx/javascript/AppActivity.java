/*
 * Sets up the plug-in wrapper, notch handling and the Huawei helper once the engine activity is
 * created. Each lifecycle callback is then forwarded to PluginWrapper after the base class has
 * handled it, except back press, which the plug-ins see first. Activity results also go by request
 * code to HWMain for sign-in or HWPay for the payment steps. Instance exposes the live activity so
 * other code can reach sendMsg.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cocos.sdkhub.framework.PluginWrapper;

import org.cocos2dx.javascript.huawei.HWConst;
import org.cocos2dx.javascript.huawei.HWMain;
import org.cocos2dx.javascript.huawei.HWPay;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's main activity: sets the parts going and hands the lifecycle on to the plug-in
 * framework.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate, so it is null until the first activity has been created.
     */
    public static AppActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class finishes its own setup before Instance is set and the plug-ins start.
        super.onCreate(savedInstanceState);
        Instance = this;
        PluginWrapper.init(this);
        DisplayNotch.init(this);
        HWMain.init();
    }

    /**
     * Runs a script in the game's JS engine, on the GL thread.
     */
    public void sendMsg(final String script) {
        // The JS engine lives on the GL thread, so sendMsg can be called from any thread and the
        // script is queued there.
        runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    @Override
    protected void onStart() {
        super.onStart();
        PluginWrapper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginWrapper.onResume();
        HWMain.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PluginWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginWrapper.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PluginWrapper.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PluginWrapper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginWrapper.onActivityResult(requestCode, resultCode, data);
        // PluginWrapper has already seen the result; request codes that match no case are left to
        // it alone.
        switch (requestCode) {
            case HWConst.REQUEST_CODE_SIGN_IN:
                HWMain.onLogin(data);
                break;
            case HWConst.PAY_INDEX:
                HWPay.onPurchase(data);
                break;
            case HWConst.BACK_INDEX:
                HWPay.onBack(data);
                break;
            case HWConst.RE_PAY_INDEX:
                HWPay.onRePurchase(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The plug-ins see the press before super.onBackPressed, which may finish the activity.
        PluginWrapper.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PluginWrapper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PluginWrapper.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PluginWrapper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PluginWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
