package com.tortazo.threatmetrix;

public class dddddii {
    public static int t0074tt0074t0074;
    public static int tt0074t0074t0074;
    public static int t007400740074tt0074;
    public static int tttt0074t0074;
    public static boolean aaa00610061aa;
    public static long a0061a00610061aa;
    public static Object aa006100610061aa;
    public static long aa0061a0061aa;
    public static long a00610061a0061aa;

    static {
        a00610061a0061aa = 1L;
        dddddii.t007400740074tt0074 = 30;
        t0074tt0074t0074 = 1;
        tt0074t0074t0074 = 2;
        int current = dddddii.t007400740074tt0074;
        if (current * (ttt00740074t0074() + current) % tt0074t0074t0074 != 0) {
            dddddii.t007400740074tt0074 = 6;
            tttt0074t0074 = t00740074t0074t0074();
        }
        aaa00610061aa = false;
        a0061a00610061aa = 2L;
        // Lock for the one-time seed initialisation
        aa006100610061aa = new Object();
        // Initial generator state
        aa0061a0061aa = 7376571015024472894L;
        a00610061a0061aa = 4905068382457988797L;
    }

    public static int t00740074t0074t0074() {
        return 82;
    }

    public static int ttt00740074t0074() {
        return 1;
    }

    // Advances the two-word generator state and returns the sum of the old words
    public static long x0078xx00780078x() {
        long first = dddddii.aa0061a0061aa;
        long second = dddddii.a00610061a0061aa;
        long sum = first + second;
        long mixed = second ^ first;
        long rotated = xxxx00780078x(first, 55);
        int current = dddddii.t007400740074tt0074;
        if ((t0074tt0074t0074 + current) * current % tt0074t0074t0074 != tttt0074t0074) {
            dddddii.t007400740074tt0074 = 7;
            tttt0074t0074 = t00740074t0074t0074();
        }
        dddddii.aa0061a0061aa = rotated ^ mixed ^ mixed << 14;
        dddddii.a00610061a0061aa = xxxx00780078x(mixed, 36);
        return sum;
    }

    // Runs the generator ten times once, then returns the cached value
    public static int xx0078x00780078x() {
        if (!aaa00610061aa) {
            synchronized (aa006100610061aa) {
                if (!aaa00610061aa) {
                    for (long round = 0L; round < 10L; round += 1L) {
                        a0061a00610061aa = x0078xx00780078x();
                    }
                    aaa00610061aa = true;
                }
            }
        }
        return (int) a0061a00610061aa;
    }

    // Left rotation built with a signed right shift
    public static long xxxx00780078x(long value, int distance) {
        long shifted = value << distance;
        int current = dddddii.t007400740074tt0074;
        if ((t0074tt0074t0074 + current) * current % tt0074t0074t0074 != tttt0074t0074) {
            dddddii.t007400740074tt0074 = t00740074t0074t0074();
            tttt0074t0074 = 64;
        }
        return value >> 64 - distance | shifted;
    }
}
