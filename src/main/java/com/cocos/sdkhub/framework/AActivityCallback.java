/*
 * Supplies empty default bodies for the optional activity events, so a subclass overrides only
 * those it needs; PluginWrapper sends these events only to callbacks that extend this class.
 */
package com.cocos.sdkhub.framework;

import android.content.res.Configuration;
import android.os.Bundle;

import com.cocos.sdkhub.framework.ifs.IActivityCallback;

public abstract class AActivityCallback implements IActivityCallback {
    public void onBackPressed() {
    }

    public void onStart() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }
}
