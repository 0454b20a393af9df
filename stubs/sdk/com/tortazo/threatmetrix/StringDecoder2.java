// Stand-in for the device-profiling SDK's second string helper. It decodes nothing: it returns
// the text it is given, unchanged, and ignores the key chars.
package com.tortazo.threatmetrix;

public final class StringDecoder2 {
    private StringDecoder2() {
    }

    public static String decode(String text, char... keys) { return text; }
}
