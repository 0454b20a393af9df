// Stand-in for the device-profiling SDK's string helper used by the obfuscated classes. It decodes
// nothing: every method returns the text it is given, unchanged, and ignores the key chars.
package com.tortazo.threatmetrix;

public final class ddiidii {
    private ddiidii() {
    }

    public static String decodeA(String text, char... keys) { return text; }
    public static String decodeB(String text, char... keys) { return text; }
    public static String x00780078x0078x0078(String text, char... keys) { return text; }
    public static String x0078x00780078x0078(String text, char... keys) { return text; }
}
