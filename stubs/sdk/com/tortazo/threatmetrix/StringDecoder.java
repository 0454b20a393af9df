// Stand-in for the device-profiling SDK's string helper (its string unhider). It decodes nothing:
// every method returns the text it is given, unchanged, and ignores the key chars.
package com.tortazo.threatmetrix;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, char... keys) { return text; }
    public static String decodeA(String text, char... keys) { return text; }
    public static String decodeB(String text, char... keys) { return text; }
    public static String decodeAlt(String text, char... keys) { return text; }
    public static String decodeChars(String text, char... keys) { return text; }
    public static String decodePair(String text, char... keys) { return text; }
    public static String decodeString(String text, char... keys) { return text; }
    public static String decodeThree(String text, char... keys) { return text; }
    public static String decodeThreeChars(String text, char... keys) { return text; }
    public static String decodeTriple(String text, char... keys) { return text; }
    public static String decodeTwo(String text, char... keys) { return text; }
    public static String decodeTwoChars(String text, char... keys) { return text; }
    public static String decodeWithTwoKeys(String text, char... keys) { return text; }
    public static String decodeWithThreeKeys(String text, char... keys) { return text; }
}
