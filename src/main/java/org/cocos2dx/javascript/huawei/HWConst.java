/*
 * Shared constants for the HMS integration: a sign-in request code, a log tag and three integer
 * codes.
 */
package org.cocos2dx.javascript.huawei;

public class HWConst {
    public static  final int REQUEST_CODE_SIGN_IN = 1000;   // 静默登录到授权登录使用

    public static final String TAG = "hcgame HW";

    public static final int BACK_INDEX = 6666;

    public static final int PAY_INDEX = 8888;

    public static final int RE_PAY_INDEX = 7777;
}
