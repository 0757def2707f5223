/*
 * Drives a fee result from the fee plug-in through the framework and checks two outcomes: the
 * single line handed to the native side, and the "pay" event that analytics stores with the
 * channel's app and store IDs.
 */
package com.cocos.sdkhub.analytics.internal;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.cocos.sdkhub.framework.PluginWrapper;
import com.cocos.sdkhub.framework.huaweihms.FeeHuawei;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * A plug-in result through the framework: the native side and, for fee results, analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginResultAnalyticsTest extends AnalyticsTestBase {
    @Test
    public void feeResultZeroBecomesAnAnalyticsFeeSuccessEvent() throws Exception {
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        PluginWrapper.init(activity);
        // onStart initialises analytics from the channel configuration, which is where appID
        // 100001 and store 110001 come from.
        PluginWrapper.onStart();

        new FeeHuawei(activity).feeResult(0, "paid");

        // The first record is the event written when analytics starts, so the fee event is the
        // second.
        List<JSONObject> r = awaitRecords(2);
        assertEquals("pay", r.get(1).getString("eventID"));
        assertEquals("successed", r.get(1).getString("expendTag"));
        assertEquals("100001", r.get(1).getString("appID"));
        assertEquals("110001", r.get(1).getString("store"));
        // The native line is made of the plug-in's class path with its type 4 appended, then the
        // code and the message.
        assertEquals(1, ShadowLog.getLogsForTag("SDKHubNative").stream().filter(item -> item.type == Log.INFO
                && item.msg.equals("OnFeeResult com/cocos/sdkhub/framework/huaweihms/FeeHuawei4 0 paid")).count());
    }
}
