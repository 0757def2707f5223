package com.mob.commons;

/**
 * Second holder of hidden strings, used by ReflectDeviceInfo. Like StringCodec it decodes
 * nothing and hands the text back as given.
 */
public class StringDecoder {

    public static String decode(String text) {
        // Returns its argument unchanged; null stays null.
        return text;
    }
}
