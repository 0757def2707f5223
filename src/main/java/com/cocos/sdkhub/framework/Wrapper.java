/*
 * Holds the framework's configuration in three static tables, which analyticsSDKHubConfig fills
 * from a properties asset opened through PluginWrapper's context. The getters hand out the live
 * tables. logLevel and getChannelId read fixed keys from the channel table. Until a load succeeds
 * the tables are empty, so getChannelId returns null and logLevel returns an empty string.
 */
package com.cocos.sdkhub.framework;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The framework's configuration: channel info, plug-in info and plug-in params, read from the
 * asset CONFIG_FILE. Keys there are "channel.KEY", "plugin.NAME.KEY" and "param.KEY".
 */
public class Wrapper {
    private static final String TAG = "Wrapper";
    private static final String CONFIG_FILE = "sdkhub_config.properties";

    /**
     * The tables start empty rather than null, so the getters work before any load.
     */
    private static Hashtable<String, String> sChannelInfo = new Hashtable<>();
    private static Hashtable<String, Hashtable<String, String>> sPluginInfo = new Hashtable<>();
    private static Hashtable<String, String> sPluginParams = new Hashtable<>();

    /**
     * Loads the configuration through PluginWrapper's context; on failure the tables stay as they
     * were.
     */
    public static void analyticsSDKHubConfig() {
        Context context = PluginWrapper.getContext();
        Properties config = new Properties();
        // Try-with-resources closes the asset stream whether or not parsing succeeds.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // Reading through a UTF-8 reader replaces the ISO-8859-1 that Properties uses for a
            // raw stream, so non-Latin values load intact.
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            PluginHelper.logE(TAG, "Config " + CONFIG_FILE + " not loaded.", e);
            return;
        }

        Hashtable<String, String> channelInfo = new Hashtable<>();
        Hashtable<String, Hashtable<String, String>> pluginInfo = new Hashtable<>();
        Hashtable<String, String> pluginParams = new Hashtable<>();
        for (String key : config.stringPropertyNames()) {
            String value = config.getProperty(key);
            // A limit of 3 keeps further dots in the last part, so "plugin.Fee.app.id" gives name
            // "Fee" and key "app.id". "channel.a.b" splits into three parts, matches no branch and
            // is dropped.
            String[] parts = key.split("\\.", 3);
            if (parts.length == 2 && parts[0].equals("channel")) {
                channelInfo.put(parts[1], value);
            } else if (parts.length == 2 && parts[0].equals("param")) {
                pluginParams.put(parts[1], value);
            } else if (parts.length == 3 && parts[0].equals("plugin")) {
                // Each plug-in name gets its own inner table, created on its first key.
                Hashtable<String, String> info = pluginInfo.get(parts[1]);
                if (info == null) {
                    info = new Hashtable<>();
                    pluginInfo.put(parts[1], info);
                }
                info.put(parts[2], value);
            }
        }
        // Each table is swapped in whole only after the full file is parsed, so no reader sees a
        // half-filled table.
        sChannelInfo = channelInfo;
        sPluginInfo = pluginInfo;
        sPluginParams = pluginParams;
    }

    /**
     * Returns the live table, not a copy, so changes made by a caller reach every later reader.
     */
    public static Hashtable<String, String> getChannelInfo() {
        return sChannelInfo;
    }

    public static String getChannelId() {
        return sChannelInfo.get("channelId");
    }

    public static Hashtable<String, Hashtable<String, String>> getPluginInfo() {
        return sPluginInfo;
    }

    public static Hashtable<String, String> getPluginParams() {
        return sPluginParams;
    }

    /**
     * Returns defaultValue when the table is null or holds no such key.
     */
    public static String getHashTableValue(Hashtable<String, String> table, String key, String defaultValue) {
        if (table == null || !table.containsKey(key)) {
            return defaultValue;
        }
        return table.get(key);
    }

    public static String logLevel() {
        // Reads channel.logMode from the config; without that key the result is an empty string.
        return getHashTableValue(sChannelInfo, "logMode", "");
    }
}
