/*
 * Drives Huawei Mobile Services game sign-in and hands the player's account data to the JavaScript
 * side. init starts the HMS apps client with an exit callback that ends the process. On success it
 * shows the floating buoy and calls HWUpdate.checkUpdate and HWPay.init. silentSignInByHwId builds
 * the auth service kept in mAuthService and tries a silent sign-in; on failure it launches the
 * interactive sign-in activity, whose result comes back through onLogin. Either success path runs
 * dealWithResultOfSignIn, which sets logged_in, stores the player task and attaches listeners that
 * check the open ID. When a sign-in account is present, sendAccountMsg then sends a JS call
 * string. onResume reuses the stored task.
 */
package org.cocos2dx.javascript.huawei;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;

import org.cocos2dx.javascript.AppActivity;

public class HWMain {

    private static AccountAuthParams mAuthParam;
    private static AccountAuthService mAuthService;
    /**
     * Set once per successful sign-in; onResume attaches new listeners to this same task rather
     * than requesting the player again.
     */
    private static Task<Player> playerTask;
    /**
     * Guards onResume so that playerTask is never read before a sign-in has stored it.
     */
    private static boolean logged_in = false;

    public static void init(){
        AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(AppActivity.Instance);
        ResourceLoaderUtil.setmContext(AppActivity.Instance);
        Task<Void> task = appsClient.init(new AppParams(mAuthParam, () -> {
            //游戏退出
            System.exit(0);
        }));
        task.addOnSuccessListener(aVoid -> {
            Log.e(HWConst.TAG, "hwmain init success");
            // 调用显示浮标的接口
            Games.getBuoyClient(AppActivity.Instance).showFloatWindow();
            HWUpdate.checkUpdate();
            HWPay.init();
        }).addOnFailureListener(e -> {
            if (e instanceof ApiException) {
                int statusCode = ((ApiException) e).getStatusCode();
                Log.e(HWConst.TAG, "hwmain init fail:" + statusCode);
                // Only this status code ends the process; every other failure is logged and the
                // app keeps running.
                if(statusCode == 7401){
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Expects the result intent of the activity started with REQUEST_CODE_SIGN_IN in
     * silentSignInByHwId.
     */
    public static void onLogin(Intent data){
        Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
        if(authAccountTask.isSuccessful()){
            AuthAccount authAccount = authAccountTask.getResult();
            dealWithResultOfSignIn(authAccount);
        }else {
            Log.e(HWConst.TAG, "sign in failed:" +((ApiException) authAccountTask.getException()).getStatusCode());
        }
    }

    public static void signOut(){
        // mAuthService is assigned only in silentSignInByHwId, so that method must have run before
        // signOut or cancelAuthorization.
        Task<Void> signOutTask = mAuthService.signOut();
        signOutTask.addOnSuccessListener(aVoid -> Log.e(HWConst.TAG, "signOut Success"))
                .addOnFailureListener(e -> Log.e(HWConst.TAG, "signOut fail"));
    }

    public static void cancelAuthorization(){
        Task<Void> task = mAuthService.cancelAuthorization();
        task.addOnSuccessListener(aVoid -> Log.e(HWConst.TAG, "cancelAuthorization success"));
        task.addOnFailureListener(e -> Log.e(HWConst.TAG, "cancelAuthorization failure:"+e.getClass().getSimpleName()));
    }

    public static void silentSignInByHwId(){
        Log.e(HWConst.TAG,"静默登录");
        // Requests the email scope on top of the default game auth parameters; the service created
        // from these params is kept for later sign-out and cancellation.
        mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .setEmail()
                .createParams();
        mAuthService = AccountAuthManager.getService(AppActivity.Instance, mAuthParam);
        Task<AuthAccount> silentSignInTask = mAuthService.silentSignIn();
        // 等待静默登录结果，如果成功，则获取用户信息。如果失败，启动帐号授权登录
        silentSignInTask.addOnSuccessListener(authAccount -> {
            // 处理静默登录成功的结果。
            Log.e(HWConst.TAG,"静默登录成功");
            dealWithResultOfSignIn(authAccount);
        });

        silentSignInTask.addOnFailureListener(e -> {
            // 静默登录失败，调用getSignInIntent方法启动帐号授权登录流程
            if (e instanceof ApiException) {
                Log.e(HWConst.TAG,"静默登录失败:"+((ApiException) e).getStatusCode());
                // The sign-in intent comes from the same service, so its result can be parsed in
                // onLogin.
                Intent intent = mAuthService.getSignInIntent();
                //注：设置后登录页面全屏显示
                intent.putExtra("intent.extra.isfullscreen", true);
                // The request code lets the activity route the returned result to onLogin.
                AppActivity.Instance.startActivityForResult(intent, HWConst.REQUEST_CODE_SIGN_IN);
            }
        });
    }

    private static void dealWithResultOfSignIn(AuthAccount authAccount){
        logged_in = true;
        playerTask = Games.getPlayersClient(AppActivity.Instance).getGamePlayer();
        // Passing the account tells playerValid that this is a fresh sign-in whose data should be
        // sent to JS.
        playerValid(authAccount);
    }

    public static void onResume(){
        if(logged_in){
            playerValid(null);
        }
    }

    /**
     * When authAccount is non-null and the open ID exists, the data is sent to JS. When
     * authAccount is null (the onResume path) and the open ID is null, the process exits. In the
     * other two cases nothing happens.
     */
    private static void playerValid(AuthAccount authAccount){
        playerTask.addOnSuccessListener(player -> {
            String accessToken = player.getAccessToken();
            String displayName = player.getDisplayName();
            String unionID = player.getUnionId();
            String openid = player.getOpenId();
            if(openid == null){
                if(authAccount == null){
                    System.exit(0);
                }
            }else{
                if(authAccount != null) {
                    sendAccountMsg(player, authAccount);
                }
            }
        }).addOnFailureListener(e -> Log.e(HWConst.TAG, "get player fail:"
                + (e instanceof ApiException ? ((ApiException) e).getStatusCode() : e.getMessage())));
    }

    // 转义后才能放进JS字符串字面量
    private static String escapeJs(String value){
        // A missing value is sent as an empty string.
        if(value == null){
            return "";
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. For example, a\"b followed by a newline becomes a\\\"b\n.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static void sendAccountMsg(Player player, AuthAccount authAccount){
        Log.e(HWConst.TAG,"display name:"+authAccount.getDisplayName());
        Log.e(HWConst.TAG,"photo uri string:"+authAccount.getAvatarUriString());
        Log.e(HWConst.TAG,"gender:"+authAccount.getGender());
        Log.e(HWConst.TAG,"openid:"+player.getOpenId());
        Log.e(HWConst.TAG,"unionid:"+player.getUnionId());
        // Builds a call of the form
        // cc.NativeCallBack.InfoToJs("onUserInfo","openId","unionId","token",gender,"avatar","name").
        // Gender is inserted unquoted as a number, and every string argument is escaped so that it
        // cannot end the literal early.
        String userInfo =
                "cc.NativeCallBack.InfoToJs(\"onUserInfo\",\"" +
                        escapeJs(player.getOpenId()) +
                        "\",\"" +
                        escapeJs(player.getUnionId()) +
                        "\",\"" +
                        escapeJs(player.getAccessToken()) +
                        "\","+authAccount.getGender()+",\"" +
                        escapeJs(authAccount.getAvatarUriString()) +
                        "\",\"" +
                        escapeJs(authAccount.getDisplayName()) +
                        "\")";
        // The assembled script string is handed to the activity, which forwards it to the JS side.
        AppActivity.Instance.sendMsg(userInfo);
    }

}
