/*
 * Tests the fee plug-in as PluginWrapper creates it in an app started by AppStart. Iap is reset
 * before and after each test so that registered products, owned purchases and the paid flag do not
 * carry over between tests. Results are read from "SDKHubNative" log lines that begin with RESULT,
 * after pending main-looper work has run. A checkout started for a result is answered through the
 * activity with RESULT_OK, and that answer is what produces the plug-in's result.
 */
package com.cocos.sdkhub.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cocos.sdkhub.framework.huaweihms.FeeHuawei;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppStart;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The fee plug-in as the framework creates it, against the unpaid store stand-in; its check stays in force. */
@RunWith(RobolectricTestRunner.class)
public class FeeHuaweiTest {
    /**
     * For example "OnFeeResult com/cocos/sdkhub/framework/huaweihms/FeeHuawei4 ", which is the
     * class path with its plug-in type 4 appended.
     */
    private static final String RESULT = "OnFeeResult " + FeeHuawei.class.getName().replace('.', '/') + "4 ";
    private AppActivity activity;
    private FeeHuawei fee;

    @Before
    public void setUp() {
        Iap.reset();
        activity = AppStart.start().get();
        AppStart.dropOpenedScreens(activity); // sign-in opens at start
        fee = (FeeHuawei) PluginWrapper.initPlugin(FeeHuawei.class.getName());
        // Clears start-up logs so that only this test's results are collected.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        Iap.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void online(boolean online) {
        // A null active network is what the plug-in treats as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static Hashtable<String, String> table(String... keysAndValues) {
        Hashtable<String, String> table = new Hashtable<>();
        // Reads the arguments as key, value pairs, as info does in the ads test; an odd count
        // throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            table.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return table;
    }

    /** "code msg" of each fee result handed to the native side. */
    private static List<String> results() {
        idle();
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKHubNative")) {
            if (item.msg.startsWith(RESULT)) {
                // Keeps "code msg" after the prefix, for example "3 Network not available!".
                results.add(item.msg.substring(RESULT.length()));
            }
        }
        return results;
    }

    /** The checkout opened under the plug-in's request code hands its answer back through AppActivity. */
    private void answerCheckout() {
        idle();
        // Takes the next recorded start and checks that it used the plug-in's request code, 6016.
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6016, checkout.requestCode);
        // The checkout intent is passed back as the result data.
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_OK, checkout.intent);
    }

    @Test
    public void feeWithoutNetworkReports3() {
        online(false);
        fee.feeForProduct(table("Product_Id", "p1"));
        // Offline, the plug-in reports 3 without opening a checkout.
        assertEquals(List.of("3 Network not available!"), results());
    }

    @Test
    public void feeByIdReportsTheCheckoutAnswerAndPaidFailsTheCheck() {
        online(true);
        fee.feeForProduct(table("Product_Id", "p1"));
        answerCheckout();
        Iap.setPaid(true);
        fee.feeForProduct(table("Product_Id", "p1", "payType", "1"));
        answerCheckout();
        List<String> results = results();
        // contains is used because other results may come alongside these; "feeForProuct" is
        // matched exactly as the plug-in writes it.
        assertTrue(results.toString(), results.contains("2 feeForProduct cancel, fee cancel"));
        // With paid set to true, the second checkout fails its check.
        assertTrue(results.toString(), results.contains("1 feeForProuct failed, verify failed"));
        // No successful payment leaves the fee state empty.
        assertNull(fee.getFeeStateInfo());
    }

    @Test
    public void pricedOrderFailsTheCheckAndOpensNoCheckout() {
        online(true);
        fee.feeForProduct(table("payType", "0", "Product_Id", "p2", "Product_Name", "Gems",
                "Product_Price", "6", "Product_Count", "2"));
        // A priced order with payType 0 stops before any checkout or result, and logs that the
        // public key is missing, a key the configuration does not hold.
        assertEquals(List.of(), results());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowLog.getLogsForTag("HUB_LOG").stream().anyMatch(i -> i.msg.equals("publicKey is null")));
    }

    @Test
    public void productInfoComesOnlyFromRegisteredProducts() throws Exception {
        // org.json accepts single quotes; p9 is registered but never requested, while p2 is
        // requested but never registered.
        Iap.addProduct("{'productId':'p1','priceType':0,'price':'6.00','microsPrice':6000000,'currency':'CNY',"
                + "'productName':'Gems'}");
        Iap.addProduct("{'productId':'p9','priceType':0}");
        fee.obtainProductInfo(table("productIdList", "p1,p2"));
        List<String> results = results();
        // The ID list is reported first; then 30102 carries a JSON array that holds only the
        // product that is both requested and registered.
        assertEquals("30150 skuList = [p1, p2]", results.get(0));
        assertTrue(results.get(1).startsWith("30102 "));
        // substring(6) removes the five-digit code and its space.
        JSONArray products = new JSONArray(results.get(1).substring(6));
        assertEquals(1, products.length());
        JSONObject p1 = products.getJSONObject(0);
        assertEquals("p1", p1.getString("productId"));
        assertEquals("Gems", p1.getString("productName"));
        assertEquals(6000000, p1.getLong("getMicrosPrice"));
        // A request without productIdList throws NullPointerException.
        assertThrows(NullPointerException.class, () -> fee.obtainProductInfo(table("priceType", "0")));
    }

    @Test
    public void ownedPurchasesAreListedConsumedAndRecorded() throws Exception {
        Iap.addOwnedPurchase("{'productId':'p1','purchaseToken':'t1','purchaseState':0}");
        fee.obtainOwnedPurchases(0);
        fee.consumeOwnedPurchase("{'purchaseToken':'unknown'}");
        fee.consumeOwnedPurchase("{'purchaseToken':'t1'}");
        fee.obtainOwnedPurchaseRecord(0);
        List<String> results = results();
        // Exactly four results arrive: the owned list, the failed consume of an unknown token, the
        // successful consume of t1, and the record query.
        assertEquals(4, results.size());
        JSONObject owned = new JSONArray(results.get(0).substring(6)).getJSONObject(0);
        assertTrue(results.get(0).startsWith("30106 "));
        assertEquals(0, owned.getInt("purchaseState"));
        // Each owned entry carries its purchase data as a JSON string, parsed here again.
        assertEquals("t1", new JSONObject(owned.getString("inAppPurchaseData")).getString("purchaseToken"));
        assertTrue(results.get(1).startsWith("30105 "));
        assertEquals(String.valueOf(IapClient.NOT_OWNED), new JSONObject(results.get(1).substring(6)).getString("rtnCode"));
        assertEquals("30104 consumeOwnedPurchase succeed", results.get(2));
        assertTrue(results.get(3).startsWith("30108 ") && results.get(3).contains("t1"));
    }

    @Test
    public void envReadyAndIapActivity() {
        fee.isEnvReady();
        fee.startIapActivity(table());
        List<String> results = results();
        // The three results arrive in this order, and the last call starts an activity with the
        // IAP action.
        assertEquals(3, results.size());
        assertTrue(results.get(0).startsWith("30150 "));
        assertTrue(results.get(1).startsWith("30100 ") && results.get(1).contains("\"rtnCode\":\"0\""));
        assertEquals("30110 startIapActivity, succeed", results.get(2));
        assertEquals(IapClient.ACTION_IAP, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
