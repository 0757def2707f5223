// Stand-in for Huawei's app update client (not on any registry here): compares the installed version with the one published on the store.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    /** Values of the answer's "status" extra. */
    public static final int STATUS_NO_UPDATE = 0;
    public static final int STATUS_HAS_UPDATE = 1;
    public static final int STATUS_CHECK_FAILED = 2;
    /** Action of the update dialog's Intent. */
    public static final String ACTION_UPDATE_DIALOG = "com.huawei.updatesdk.UPDATE_DIALOG";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("hms_update_store", Context.MODE_PRIVATE);
    }

    /** Publishes a version of this app on the store (nothing is published until this is called). */
    public static void publish(Context context, ApkUpgradeInfo info) {
        store(context).edit().putInt("versionCode", info.getVersionCode())
                .putString("versionName", info.getVersionName()).apply();
    }

    /** Answers on the main thread through {@link CheckUpdateCallBack#onUpdateInfo}. */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent answer = new Intent();
        try {
            long installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            SharedPreferences store = store(context);
            // The version compared is the one last given to publish and kept in this stub's own
            // preferences, not one fetched from the app store.
            int published = store.getInt("versionCode", -1);
            if (published > installed) {
                answer.putExtra("status", STATUS_HAS_UPDATE).putExtra("updatesdk_update_info",
                        new ApkUpgradeInfo(published, store.getString("versionName", null)));
            } else {
                answer.putExtra("status", STATUS_NO_UPDATE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            answer.putExtra("status", STATUS_CHECK_FAILED).putExtra("failreason", e.toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(answer));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Intent dialog = new Intent(ACTION_UPDATE_DIALOG)
                .putExtra("updatesdk_update_info", info)
                .putExtra("forceUpdate", forceUpdate);
        if (!(context instanceof Activity)) {
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(dialog);
    }
}
