/*
 * Reports framework events to a statistics server. Each public method builds a table of event
 * fields. initInfo sends its table at once; the others add theirs to a shared list and then flush
 * the list through pop. Each send turns the table into a bracketed string in getRef and issues a
 * GET on its own thread in countNow. Every method catches and drops Exception, so reporting errors
 * do not reach its caller.
 */
package com.cocos.sdkhub.framework;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

@SuppressWarnings("unused")
public class Statistics {
    private static String LOG_TAG = Statistics.class.getSimpleName();

    /**
     * Sent URL-encoded as the appID parameter on every request.
     */
    private static String appID = "YOUR_APP_ID";
    private static String url = "http://stats.example/k.js";

    /**
     * Events wait here between add and pop. pop removes each entry only after handing it to
     * countNow, so if that call throws, the entry stays for the next pop.
     */
    private static ArrayList<Hashtable<String, String>> list = new ArrayList<Hashtable<String, String>>();

    public static void initInfo() {
        try {
            Hashtable<String, String> config = Wrapper.getChannelInfo();
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("action", "init");
            ht.put("game_name", PluginHelper.getApplicationName());
            ht.put("game_version", PluginHelper.getApplicationVersion());
            ht.put("channel_id", Wrapper.getChannelId());
            ht.put("framework_version", NativeInvoker.getFrameworkVersion());
            // The channel ID 999999 is reported with channel name NONE instead of the config's
            // nameChannel.
            if ("999999".equals(Wrapper.getChannelId())) {
                ht.put("channel_name", "NONE");
            } else {
                ht.put("channel_name", config.get("nameChannel"));
            }
            countNow(getRef(ht));
        } catch (Exception ex) {
        }
    }

    public static void createPlugin(String pluginName, int pluginType) {
        try {
            Hashtable<String, String> config = Wrapper.getChannelInfo();
            Hashtable<String, Hashtable<String, String>> plugins = Wrapper.getPluginInfo();
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("action", "createPlugin");
            ht.put("plugin_name", pluginName);
            // For channel 999999, type and ID come from the arguments and the version from
            // PluginWrapper.VERSION. Otherwise they come from the plugin's entry in the plugin
            // info; a missing entry throws before the add, so the event is dropped.
            if ("999999".equals(Wrapper.getChannelId())) {
                ht.put("plugin_type", String.valueOf(pluginType));
                ht.put("plugin_id", Wrapper.getChannelId());
                ht.put("plugin_version", PluginWrapper.VERSION);
            } else {
                ht.put("plugin_type", plugins.get(pluginName).get("type"));
                ht.put("plugin_id", plugins.get(pluginName).get("idPlugin"));
                ht.put("plugin_version", plugins.get(pluginName).get("version"));
            }
            list.add(ht);
            pop();
        } catch (Exception ex) {
        }
    }

    public static void callFunction(String pluginName, String funName) {
        try {
            Hashtable<String, String> config = Wrapper.getChannelInfo();
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("action", "callFunction");
            ht.put("plugin_name", pluginName);
            ht.put("function_name", funName);
            list.add(ht);
            pop();
        } catch (Exception ex) {
        }
    }

    public static void onResult(String pluginName, int code, String msg) {
        try {
            Hashtable<String, String> config = Wrapper.getChannelInfo();
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("action", "onResult");
            ht.put("plugin_name", pluginName);
            ht.put("code", String.valueOf(code));
            // Hashtable rejects null values, so a null msg throws here and the result is not
            // reported.
            ht.put("msg", msg);
            list.add(ht);
            pop();
        } catch (Exception ex) {
        }
    }

    private static void pop() {
        try {
            Iterator<Hashtable<String, String>> it = list.iterator();
            while (it.hasNext()) {
                Hashtable<String, String> event = it.next();
                countNow(getRef(event));
                it.remove();
            }
        } catch (Exception ex) {
        }
    }

    private static String getRef(Hashtable<String, String> ht) {
        // Every brace, including any inside values, is swapped, so {action=callFunction,
        // plugin_name=Foo} becomes [action=callFunction, plugin_name=Foo]. Hashtable's toString
        // order need not match insertion order.
        String sRet = ht.toString();
        sRet = sRet.replace('{', '[');
        sRet = sRet.replace('}', ']');
        return sRet;
    }

    /**
     * Sends one event to the statistics server as a GET of url with appID and key, on a new
     * thread, because these calls arrive on the main or GL thread.
     */
    private static void countNow(final String key) {
        // Each call starts a fresh thread, so many events in a row start as many threads at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url + "?appID=" + URLEncoder.encode(appID, "UTF-8")
                            + "&key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
                    // Reading the response code sends the request and waits for the reply. The
                    // code itself and the body are ignored, and any error is dropped.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception ex) {
                }
            }
        }).start();
    }
}
