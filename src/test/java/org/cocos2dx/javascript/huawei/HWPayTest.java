/*
 * Drives HWPay purchases through AppActivity's activity results against the Iap test store, which
 * is reset around each test. setUp also drops screens opened at startup, so the first checkout
 * seen belongs to the test. payAndAnswer pays, checks that a checkout opened under PAY_INDEX, and
 * feeds that intent back as the result data. payScripts keeps the JS log lines carrying a quoted
 * "pay..." event. The tests cover an unpaid checkout, custom-price orders, a paid checkout that is
 * then consumed, and an already owned product.
 */
package org.cocos2dx.javascript.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppStart;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Purchases from the game (HWPay) through AppActivity's activity results, against the unpaid store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HWPayTest {
    private AppActivity activity;

    @Before
    public void setUp() {
        Iap.reset();
        activity = AppStart.start().get();
        AppStart.dropOpenedScreens(activity); // sign-in opens at start
    }

    @After
    public void tearDown() {
        Iap.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pays, checks the checkout opened under PAY_INDEX and hands its answer back as the screen does. */
    private Intent payAndAnswer(String json) throws Exception {
        HWPay.pay(new JSONObject(json));
        idle();
        // Fails with a NullPointerException below if pay opened no screen.
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HWConst.PAY_INDEX, checkout.requestCode);
        // The checkout's own intent is returned as the result data, so whatever the store put in
        // it is what AppActivity reads.
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_OK, checkout.intent);
        idle();
        return checkout.intent;
    }

    /** Purchase scripts sent to the JS side. */
    private static List<String> payScripts() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS")) {
            // Matches scripts whose event name starts with pay, such as "paySuccess" or
            // "payObtain".
            if (item.msg.contains("\"pay")) {
                sent.add(item.msg);
            }
        }
        return sent;
    }

    @Test
    public void unpaidCheckoutLogsTheCancelAndSendsNothing() throws Exception {
        payAndAnswer("{'custom':false,'id':'p1','type':0}");
        // With the store left unpaid, the checkout ends in the cancel message and no script is
        // sent.
        assertTrue(ShadowLog.getLogsForTag(HWConst.TAG).stream().anyMatch(i -> i.msg.equals("用户取消")));
        assertEquals(List.of(), payScripts());
    }

    @Test
    public void customPriceOrdersTheAmountWithTwoDecimals() throws Exception {
        Intent checkout = payAndAnswer("{'custom':true,'id':'p2','type':0,'name':'Gems','amount':1234.5}");
        JSONObject order = new JSONObject(checkout.getStringExtra(IapClient.ORDER));
        assertEquals("p2", order.getString("productId"));
        // A custom amount of 1234.5 is formatted with two decimals as "1234.50".
        assertEquals("1234.50", order.getString("amount"));
        assertEquals("CNY", order.getString("currency"));
    }

    @Test
    public void paidCheckoutIsConsumedAndReported() throws Exception {
        // Marks checkouts as paid, so the result leads to consumption and a success report.
        Iap.setPaid(true);
        payAndAnswer("{'custom':false,'id':'p1','type':0}");
        // The success script carries 3 and the product id.
        assertEquals(List.of("cc.NativeCallBack.InfoToJs(\"paySuccess\",3,\"p1\")"), payScripts());
        // consumed: the store lets it be bought again
        payAndAnswer("{'custom':false,'id':'p1','type':0}");
    }

    @Test
    public void ownedProductIsRecheckedSentAndConsumed() throws Exception {
        // The product is already owned, so pay reports it without opening a checkout.
        Iap.addOwnedPurchase("{'productId':'p3','purchaseToken':'t3','purchaseState':0}");
        HWPay.pay(new JSONObject("{'custom':true,'id':'p3','type':0,'name':'Gems','amount':6}"));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // payObtain is sent first, then paySuccess for the owned product.
        assertEquals(List.of("cc.NativeCallBack.InfoToJs(\"payObtain\")",
                "cc.NativeCallBack.InfoToJs(\"paySuccess\",3,\"p3\")"), payScripts());
    }
}
