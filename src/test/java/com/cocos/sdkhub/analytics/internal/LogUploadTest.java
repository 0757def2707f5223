/*
 * Checks that the analytics library uploads stored events over TLS to a local log server and then
 * removes them from its event table. It also checks that a record the server rejects is dropped,
 * while one that failed to send is kept, that the table keeps only the oldest 100 events while
 * offline, and that debug mode switches logging. Each test starts from the base class's fresh app
 * with no network, and the ones that upload switch Wi-Fi on before init. Setup starts a new server
 * for each test, and teardown stops it so that the next test can bind the port again.
 */
package com.cocos.sdkhub.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.CAEvent;
import com.cocos.sdkhub.analytics.utils.CALog;

import org.conscrypt.Conscrypt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.Security;
import java.util.List;

import servers.LogServer;

/** Stored events are uploaded to the log server stand-in (logstorage.analytics.example, see src/test/hosts). */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest extends AnalyticsTestBase {
    /**
     * Created in startLogServer and stopped in stopLogServer, so each test starts with no apps,
     * records or request count.
     */
    private LogServer server;

    @Before
    public void startLogServer() throws Exception {
        // A device's TLS provider, which NetworkUtil asks for by name.
        if (Security.getProvider("AndroidOpenSSL") == null) {
            // Security providers are process-wide, so the check keeps a single registration across
            // all the tests that run in this process.
            Security.addProvider(Conscrypt.newProviderBuilder().setName("AndroidOpenSSL").build());
        }
        // Listens on 443, the default HTTPS port.
        server = new LogServer(443, "target/tls/logserver.p12", "changeit");
    }

    @After
    public void stopLogServer() {
        // Frees port 443 for the next test's server.
        server.stop();
    }

    private void wifiUp() {
        // Replaces the null network set by freshApp with a connected Wi-Fi network, so the library
        // sees itself online.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void eventReachesLogServerAndLeavesTable() throws Exception {
        wifiUp();
        // Registers the app ID with the server, which is what lets its records be accepted.
        server.addApp("app1");
        CAAgent.init(app, "app1", "store1", "cocos");
        CAEvent.onEvent("boss");
        await(() -> server.records().size() >= 2);
        List<JSONObject> got = server.records();
        // The event recorded at init comes first, followed by the event logged after it.
        assertEquals("init", got.get(0).getString("eventID"));
        assertEquals("boss", got.get(1).getString("eventID"));
        assertEquals("app1", got.get(1).getString("appID"));
        assertEquals("store1", got.get(1).getString("store"));
        assertEquals(ANDROID_ID, got.get(1).getString("androidID"));
        // Waits until the uploaded events have been deleted from the local table.
        awaitRecords(0);
        assertTrue(CAAgent.sharedInstance().getSendCount() >= 2);
    }

    @Test
    public void rejectedRecordIsDroppedAndFailedOneKept() throws Exception {
        wifiUp();
        // "ghost" is never added to the server, so the upload of the init event is rejected, and
        // awaitRecords(0) shows that the rejected record is deleted, not kept.
        CAAgent.init(app, "ghost", "store1", "cocos");
        await(() -> server.requests() >= 1);
        awaitRecords(0);
        server.setUnavailable(true);
        CAEvent.onEvent("boss");
        // A total of three or more requests means that the "boss" upload was attempted while the
        // server was unavailable.
        await(() -> server.requests() >= 3);
        assertEquals("boss", awaitRecords(1).get(0).getString("eventID"));
        assertTrue(server.records().isEmpty());
    }

    @Test
    public void offlineTableKeepsOldest100() throws Exception {
        CAAgent.init(app, "app1", "store1", "cocos");
        for (int i = 0; i < 120; i++) {
            CAEvent.onEvent("e" + i);
        }
        CAAgent.onDestroy(); // moves what is still queued into the table: from now on it only shrinks
        // Waits for exactly 100, not for awaitRecords's at-least count, because after onDestroy
        // the table may still be above 100 while it shrinks.
        await(() -> {
            try {
                return records().size() == 100;
            } catch (Exception e) {
                return false;
            }
        });
        List<JSONObject> r = records();
        assertEquals(100, r.size());
        // The init event plus e0 to e98 make up the 100 oldest, so e98 is last and e99 to e119 are
        // dropped.
        assertEquals("e98", r.get(99).getString("eventID"));
        assertEquals(0, server.requests());
    }

    @Test
    public void enableDebugTurnsLoggingOn() {
        CAAgent.enableDebug(false);
        CALog.i("hidden");
        CAAgent.enableDebug(true);
        CALog.i("shown");
        boolean hidden = false, shown = false;
        // "hidden" must not appear at any priority, while "shown" must appear as INFO; endsWith
        // allows a prefix before the message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosAnalytics")) {
            hidden |= item.msg.endsWith("hidden");
            shown |= item.type == Log.INFO && item.msg.endsWith("shown");
        }
        assertFalse(hidden);
        assertTrue(shown);
    }
}
