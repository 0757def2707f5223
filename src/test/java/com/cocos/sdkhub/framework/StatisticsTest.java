/*
 * Checks that Statistics.onResult reaches a local StatsServer listening on port 80. The test polls
 * the server's recorded hits for up to 15 seconds, picks the one whose "key" holds "msg=closed",
 * then checks its appID and the action, plugin and code pieces of the key. The server is stopped
 * in finally, so a failed assertion does not leave the port bound.
 */
package com.cocos.sdkhub.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import servers.StatsServer;

/** Statistics events reach the statistics server stand-in (stats.example, see src/test/hosts). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void resultReachesStatisticsServer() throws Exception {
        StatsServer server = new StatsServer(80);
        try {
            Statistics.onResult("AdsHuawei", 2, "closed");
            Map<String, String> hit = null;
            // Polls every 50 ms until a match appears or 15 seconds pass. If several hits match,
            // the last one scanned wins.
            for (long end = System.currentTimeMillis() + 15000; hit == null && System.currentTimeMillis() < end; ) {
                for (Map<String, String> h : server.hits()) {
                    if (h.get("key").contains("msg=closed")) {
                        hit = h;
                    }
                }
                Thread.sleep(50);
            }
            assertNotNull("no hit", hit);
            assertEquals("YOUR_APP_ID", hit.get("appID"));
            String key = hit.get("key");
            // The key must be bracketed and carry every argument given to onResult as name=value
            // text.
            assertTrue(key, key.startsWith("[") && key.contains("action=onResult")
                    && key.contains("plugin_name=AdsHuawei") && key.contains("code=2"));
        } finally {
            server.stop();
        }
    }
}
