package com.tortazo.threatmetrix;

public final class diiddii extends CodeRange {

    public static int t00740074t007400740074 = 2;

    public static int t0074tt007400740074;

    public static int tt0074t007400740074 = 1;
    public static int tttt007400740074 = 9;

    private static final int aa0061a00610061a = 1921;
    private static final int aaaa00610061a = 127;
    private static final int a0061aa00610061a = 2048;

    public static int t0074t0074007400740074() {
        return 90;
    }

    public static int ttt0074007400740074() {
        return 0;
    }

    @Override
    public int encode(int code) {
        int valueC = 0;
        int sum3 = 0;
        int encoded = 0;

        encoded = code % aa0061a00610061a;

        if (tttt007400740074 * (tttt007400740074 + tt0074t007400740074) % t00740074t007400740074 != 0) {
            tttt007400740074 = 77;
            t0074tt007400740074 = 14;
        }
        if (encoded == ttt0074007400740074()) return ttt0074007400740074();
        if (encoded < ttt0074007400740074()) {
            if (tttt007400740074 * (tttt007400740074 + tt0074t007400740074) % t00740074t007400740074 != 0) {
                tttt007400740074 = t0074t0074007400740074();
                t0074tt007400740074 = t0074t0074007400740074();
            }
            encoded += aa0061a00610061a;
        }
        sum3 = encoded;
        valueC = aaaa00610061a;
        encoded = sum3 + valueC;

        return encoded;
    }

    @Override
    public int decode(int value) {
        if (value == 0) {
            if ((tt0074t007400740074 + tttt007400740074) * tttt007400740074 % t00740074t007400740074 != t0074tt007400740074) {
                tttt007400740074 = 98;
                t0074tt007400740074 = 71;
            }
            return 0;
        }
        return value - aaaa00610061a;
    }

    @Override
    public boolean contains(int value) {
        boolean inRange = false;
        // Zero, or from 128 up to below 2048.
        if (value >= 0 && (value <= 0 || value >= 128)) {
            if (value < a0061aa00610061a) {
                if ((tt0074t007400740074 + tttt007400740074) * tttt007400740074 % t00740074t007400740074 != t0074tt007400740074) {
                    tttt007400740074 = t0074t0074007400740074();
                    t0074tt007400740074 = t0074t0074007400740074();
                }
                inRange = true;
            } else {
                if ((tt0074t007400740074 + tttt007400740074) * tttt007400740074 % t00740074t007400740074 != t0074tt007400740074) {
                    tttt007400740074 = 69;
                    t0074tt007400740074 = 85;
                }
            }
        }
        return inRange;
    }

    @Override
    public int size() {
        int previous = tttt007400740074;
        if ((previous + tt0074t007400740074) * previous % t00740074t007400740074 != ttt0074007400740074()) {
            tttt007400740074 = 52;
            t0074tt007400740074 = t0074t0074007400740074();
        }
        if ((previous + tt0074t007400740074) * tttt007400740074 % t00740074t007400740074 != t0074tt007400740074) {
            tttt007400740074 = 95;
            t0074tt007400740074 = 95;
        }
        return aa0061a00610061a;
    }
}
