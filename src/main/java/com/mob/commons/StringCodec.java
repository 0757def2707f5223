package com.mob.commons;

/**
 * Holds the strings that the code hides from a reader. Nothing is decoded here: the text comes
 * back as given, so a call that needs a hidden name ends in its caller's own fallback.
 */
public class StringCodec {

    public static String decode(String text) {
        // Returns its argument unchanged; null stays null.
        return text;
    }
}
