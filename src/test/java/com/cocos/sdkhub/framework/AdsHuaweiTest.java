/*
 * Tests the ad plug-in as PluginWrapper creates it in an app started by AppStart. The test reads
 * two things: the result codes the plug-in hands to the native side, taken from the "SDKHubNative"
 * log, and the views it adds to the activity's content. codes() runs pending main-looper work,
 * collects the codes and then clears the log, so each call sees only what the preceding step
 * produced, and every step is followed by one. Each test opens a fresh analytics database because
 * that library keeps its connection for the whole process. Reward analytics are read straight from
 * the database file, where they stay while the device is offline.
 */
package com.cocos.sdkhub.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocos.sdkhub.framework.huaweihms.R;
import com.cocos.sdkhub.framework.ifs.InterfaceAds;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsHuaweiTest {
    private AppActivity activity;
    private InterfaceAds ads;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Analytics keeps its database open for the process: each test app starts with its own.
        Method close = Class.forName("com.cocos.sdkhub.analytics.internal.SQLiteUtil").getDeclaredMethod("closeDataBase");
        // closeDataBase is called by reflection from another package, and setAccessible allows
        // this even though it is not public.
        close.setAccessible(true);
        close.invoke(null);
        activity = AppStart.start().get();
        ads = (InterfaceAds) PluginWrapper.initPlugin("com.cocos.sdkhub.framework.huaweihms.AdsHuawei");
        // Drains the codes logged during start-up so that the tests see only their own.
        codes();
    }

    static Hashtable<String, String> info(String... keysAndValues) {
        Hashtable<String, String> info = new Hashtable<>();
        // Reads the arguments as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            info.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return info;
    }

    /** The ad result codes that reached the native side since the last call. */
    private List<Integer> codes() {
        // Runs tasks the plug-in posted to the main looper, so that their results are logged
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> codes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKHubNative")) {
            // The limit of four parts keeps a message that contains spaces whole: name, plug-in
            // key, code, message.
            String[] parts = item.msg.split(" ", 4);
            // The plug-in key is the class path followed by the plug-in type, 8.
            if (parts[0].equals("OnAdsResult") && parts[1].equals("com/cocos/sdkhub/framework/huaweihms/AdsHuawei8")) {
                codes.add(Integer.parseInt(parts[2]));
            }
        }
        ShadowLog.clear();
        return codes;
    }

    private <T extends View> T shown(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Searches from the last child, so when several views of the type are present the one
        // added most recently is returned.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void bannerShownAtPositionAndSizeThenHidden() {
        ads.showAds(info("adType", "Banner", "adId", "testw6vs28auh3", "pos", "2", "adSize", "BANNER_SIZE_320_50"));
        assertEquals(Arrays.asList(1), codes());
        BannerView banner = shown(BannerView.class);
        // pos "2" places the banner at the top of the content.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        float density = activity.getResources().getDisplayMetrics().density;
        // The ad view's size in pixels is the dp size times the density, rounded; at density 1.5
        // that gives 480 by 75.
        assertEquals(Math.round(320 * density), banner.getChildAt(0).getLayoutParams().width);
        assertEquals(Math.round(50 * density), banner.getChildAt(0).getLayoutParams().height);

        ads.hideAds(info("adType", "Banner"));
        assertEquals(Arrays.asList(2), codes());
        // Hiding empties the banner view and leaves the view itself in place.
        assertEquals(0, banner.getChildCount());
        ads.hideAds(info("adType", "Banner"));
        // A second hide, with no banner shown, reports 11, and hiding a reward ad reports the
        // same.
        assertEquals(Arrays.asList(11), codes());
        ads.hideAds(info("adType", "Reward"));
        assertEquals(Arrays.asList(11), codes());
    }

    @Test
    public void bannerFailsWithoutAdIdAndIsNotPreloaded() {
        ads.showAds(info("adType", "Banner", "adId", ""));
        // An empty adId fails the show, and a banner preload fails even with a valid adId.
        assertEquals(Arrays.asList(13), codes());
        ads.preloadAds(info("adType", "Banner", "adId", "testw6vs28auh3"));
        assertEquals(Arrays.asList(12), codes());
    }

    @Test
    public void interstitialPreloadedThenShown() {
        ads.showAds(info("adType", "Interstitial", "adId", "testb4znbuh3n2"));
        // Showing before any preload fails; after a preload, a single show reports three codes in
        // order.
        assertEquals(Arrays.asList(13), codes());
        ads.preloadAds(info("adType", "Interstitial", "adId", "testb4znbuh3n2"));
        assertEquals(Arrays.asList(0), codes());
        ads.showAds(info("adType", "Interstitial", "adId", "testb4znbuh3n2"));
        assertEquals(Arrays.asList(1, 16, 2), codes());
    }

    @Test
    public void rewardShownOnlyWhenPreloaded() throws InterruptedException {
        ads.showAds(info("adType", "Reward", "adId", "testx9dtjwj8hp"));
        // Without a preload, show reports 14; a preload with an empty adId reports 12, while one
        // that carries data and userId succeeds.
        assertEquals(Arrays.asList(14), codes());
        ads.preloadAds(info("adType", "Reward", "adId", ""));
        assertEquals(Arrays.asList(12), codes());
        ads.preloadAds(info("adType", "Reward", "adId", "testx9dtjwj8hp", "data", "d", "userId", "u"));
        assertEquals(Arrays.asList(0), codes());
        ads.showAds(info("adType", "Reward", "adId", "testx9dtjwj8hp"));
        assertEquals(Arrays.asList(1, 8, 2), codes());
        // After the reward, the state info reports a profit of "1", and the analytics event
        // records it under the ad's ID.
        assertEquals("1", ads.getAdsStateInfo().get("profit"));
        String event = analytics("getProfit");
        assertTrue(event, event.contains("\"ID\":\"testx9dtjwj8hp\"") && event.contains("\"getProfit\":\"1\""));
    }

    /** Waits for an analytics event that holds the key to be stored (offline, it stays in the database). */
    private String analytics(String key) throws InterruptedException {
        File file = new File(activity.getFilesDir(), "cocos_sdkhub_analytics.db");
        // Polls up to 200 times at 50 ms, about 10 s; the length check avoids opening the file
        // before the library has written it.
        for (int i = 0; i < 200; i++) {
            if (file.length() > 0) {
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor cursor = db.rawQuery("SELECT value FROM event_table", null)) {
                    while (cursor.moveToNext()) {
                        // Each value is a blob decoded as UTF-8 JSON text, and the key is matched
                        // with its quotes.
                        String event = new String(cursor.getBlob(0), StandardCharsets.UTF_8);
                        if (event.contains("\"" + key + "\"")) {
                            return event;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no analytics event with " + key);
    }

    @Test
    public void nativeShownInItsLayoutThenHidden() {
        ads.showAds(info("adType", "Native", "adId", "testu7m3hc4gvm", "nativeLayout", "native_small"));
        assertEquals(Arrays.asList(1), codes());
        NativeView small = shown(NativeView.class);
        // native_small gives a horizontal layout whose title view is the ad_title view, showing
        // "Ad " followed by the adId.
        assertEquals(LinearLayout.HORIZONTAL, small.getOrientation());
        assertEquals(small.findViewById(R.id.ad_title), small.getTitleView());
        assertEquals("Ad testu7m3hc4gvm", ((TextView) small.getTitleView()).getText().toString());

        // Without nativeLayout and with videoConfiguration "1", a vertical layout is shown with
        // one view in its media view.
        ads.showAds(info("adType", "Native", "adId", "testy63txaom86", "videoConfiguration", "1"));
        assertEquals(Arrays.asList(1), codes());
        NativeView full = shown(NativeView.class);
        assertEquals(LinearLayout.VERTICAL, full.getOrientation());
        assertEquals("Ad testy63txaom86", ((TextView) full.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(1, full.getMediaView().getChildCount());
        // Showing a second native ad empties the first.
        assertEquals(0, small.getChildCount());

        ads.hideAds(info("adType", "Native"));
        assertEquals(Arrays.asList(2), codes());
        assertEquals(0, full.getChildCount());
    }

    @Test
    public void unknownAdTypeFails() {
        // An unsupported type and a native ad without an adId both fail with 13.
        ads.showAds(info("adType", "Splash", "adId", "x"));
        assertEquals(Arrays.asList(13), codes());
        ads.showAds(info("adType", "Native", "adId", ""));
        assertEquals(Arrays.asList(13), codes());
    }
}
