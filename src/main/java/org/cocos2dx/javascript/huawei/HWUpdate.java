/*
 * Checks for a newer app package through the JOS app update client and reacts in UpdateCallback.
 * The callback logs the status and failure extras, shows the update dialog when an ApkUpgradeInfo
 * is present, and ends the process when the result reports a cancelled compulsory update.
 */
package org.cocos2dx.javascript.huawei;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.cocos2dx.javascript.AppActivity;

public class HWUpdate {

    public static void checkUpdate() {
        UpdateCallback updateCallback = new UpdateCallback(AppActivity.Instance);
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(AppActivity.Instance);

        // 检查安装包版本
        appUpdateClient.checkAppUpdate(AppActivity.Instance, updateCallback);
    }

    private static class UpdateCallback implements CheckUpdateCallBack {
        /**
         * Weak reference, so the pending callback does not keep the activity from being
         * garbage-collected; get() may then return null.
         */
        private WeakReference<Context> contextRef;

        public UpdateCallback(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                //Get update check status, whether there is any update.
                int status = intent.getIntExtra("status", -99);
                Log.e("hcgame HW", "check update status is:" + status);

                //Failure cause and reason, if any.
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Log.e("hcgame HW", "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);

                //Obtain and display detailed update information and provide the update function.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    Context context = contextRef.get();
                    if(context != null) {
                        // The dialog is skipped if the context has already been collected; the
                        // success log below is written either way.
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                    }
                    Log.e("hcgame HW", "check update success and there is a new update");
                }

                Log.e("hcgame HW", "check update isExit=" + isExit);
                // System.exit(0) ends the whole process when the result reports that the
                // compulsory update was cancelled. It runs even if no dialog was shown in this
                // call.
                if (isExit) {//a compulsory update was cancelled
                    System.exit(0);
                }
            }
        }

        /**
         * The three store-related callbacks are left empty, so those events are neither logged nor
         * reported.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int code) {
        }

        @Override
        public void onUpdateStoreError(int code) {
        }
    }

}
