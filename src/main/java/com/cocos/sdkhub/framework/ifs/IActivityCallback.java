package com.cocos.sdkhub.framework.ifs;

import android.content.Intent;

/**
 * Activity events that PluginWrapper forwards to every registered callback.
 */
public interface IActivityCallback {
    /**
     * resultCode is the activity's result code; data may be null.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStop();
}
