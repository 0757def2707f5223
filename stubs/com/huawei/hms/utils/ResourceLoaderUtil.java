// Stand-in for Huawei HMS Core's resource helper (not on any registry here): holds the context the HMS stand-ins work in.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {

    private static Context context;

    public static void setmContext(Context context) {
        ResourceLoaderUtil.context = context.getApplicationContext();
    }

    public static Context getmContext() {
        return context;
    }
}
