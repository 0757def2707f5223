/*
 * Turns plugin result codes into analytics calls on CAUser, CAFee and CAAds. Each handler reads
 * details from the plugin's state table through Wrapper.getHashTableValue, which gives an empty
 * string for a missing key. NativeInvoker calls the three onXResult methods inside its queued
 * result runnables for user, fee and ads plugins. Codes that no switch lists are ignored.
 */
package com.cocos.sdkhub.framework;

import com.cocos.sdkhub.analytics.CAAds;
import com.cocos.sdkhub.analytics.CAFee;
import com.cocos.sdkhub.analytics.CAUser;
import com.cocos.sdkhub.framework.ifs.InterfaceAds;
import com.cocos.sdkhub.framework.ifs.InterfaceFee;
import com.cocos.sdkhub.framework.ifs.InterfaceUser;

import java.util.Hashtable;

@SuppressWarnings("unused")
public class AnalyticsHelper {

    public static void loginStart() {
        CAUser.loginStart(Wrapper.getChannelId());
    }

    public static void onUserResult(final InterfaceUser plugin, final int code, final String msg) {
        // The plugin must not be null, because its state table is fetched before the code is
        // checked, even for codes that report nothing.
        final Hashtable<String, String> userInfo = plugin.getUserStateInfo();
        switch (code) {
            case 2: { // login success
                String uid = Wrapper.getHashTableValue(userInfo, "userID", "");
                // Type and level are always reported as 0, so the user table supplies only the
                // user ID.
                int type = 0;
                int level = 0;
                CAUser.loginSuccess(uid, type, level, Wrapper.getChannelId());
            }
            break;
            case 5: { // login failed
                CAUser.loginFailed(msg);
            }
            break;
            case 7: // logout
                CAUser.logout();
                break;
        }
    }

    // fee
    public static void feeStart() {
        // Every field is empty, so the fee-begin event carries no order or item details.
        String amount = "";
        String orderId = "";
        String itemId = "";
        String itemName = "";
        String currencyType = "";
        CAFee.feeBegin(amount, orderId, itemId, itemName, currencyType);
    }

    public static void onFeeResult(final InterfaceFee plugin, final int code, final String msg) {
        final Hashtable<String, String> feeInfo = plugin.getFeeStateInfo();
        // All five fields are read before the switch, including for codes that report nothing. The
        // order comes from the orderID key and the item from subjectID.
        String amount = Wrapper.getHashTableValue(feeInfo, "amount", "");
        String orderId = Wrapper.getHashTableValue(feeInfo, "orderID", "");
        String payType = Wrapper.getHashTableValue(feeInfo, "payType", "");
        String itemId = Wrapper.getHashTableValue(feeInfo, "subjectID", "");
        String currencyType = Wrapper.getHashTableValue(feeInfo, "currencyType", "");

        switch (code) {
            case 0: { // pay success
                CAFee.feeSuccess(amount, orderId, payType, itemId, currencyType);
            }
            break;
            case 1: { // pay failed
                // The seven arguments between currencyType and msg are passed empty, so only msg
                // carries the failure reason.
                CAFee.feeFailed(amount, orderId, payType, itemId, currencyType, "", "",
                        "", "", "", "", msg);
            }
            break;
            case 2: { // pay canceled
                CAFee.feeCanceled(amount, orderId, payType, itemId, currencyType);
            }
            break;
        }
    }

    public static void onAdsResult(final InterfaceAds plugin, final int code, final String msg) {
        final Hashtable<String, String> adsInfo = plugin.getAdsStateInfo();
        switch (code) {
            case 1: // ad started playing
                CAAds.begin(Wrapper.getHashTableValue(adsInfo, "id", ""));
                break;
            case 8: // ad finished playing
                String id = Wrapper.getHashTableValue(adsInfo, "id", "");
                // The name argument is fixed as the string "0", and the value comes from the
                // profit entry.
                String name = "0";
                String value = Wrapper.getHashTableValue(adsInfo, "profit", "");
                CAAds.complete(id, name, value);
                break;
            case 11: // ad failed to play
                CAAds.failed(Wrapper.getHashTableValue(adsInfo, "id", ""), msg);
                break;
        }
    }
}
