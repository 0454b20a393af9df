/*
 * Resolves the host name given at construction when run is called. It logs before the lookup, then
 * logs either the address or a failure. Nothing is returned or stored.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostResolver implements Runnable {
    public static int seedA = 97;
    public static int modulus = 2;
    public static int seedB = 1;
    private static final String logTag;

    private final String host;

    static {
        // 97 * 98 is even, so this test is false and seedA and seedB keep their starting values.
        if (seedA * (seedB + seedA) % modulus != 0) {
            seedA = 42;
            seedB = 34;
        }
        logTag = ProfilingLogger.tagFor(HostResolver.class);
    }

    public HostResolver(String host) {
        this.host = host;
    }

    // Resolves the host name and logs the outcome.
    @Override
    public void run() {
        int state;
        try {
            ProfilingLogger.Logger2.logInfo(logTag, StringDecoder.decodePair("", (char) (0xd6c3faf3 ^ RandomSource.nextInt()), (char) (0x65dad6f1 ^ SplitMix64.nextInt())));
            // getByName may block the calling thread until the lookup ends.
            InetAddress hostAddress = InetAddress.getByName(host);
            ProfilingLogger.Logger2.logDebug(logTag, StringDecoder.decodePair("", (char) (0x727fe9f2 ^ PseudoRandomSource.nextInt()), (char) (0xd6c3fa43 ^ RandomSource.nextInt())) + hostAddress + StringDecoder.decodeTriple("", (char) (0x65dad629 ^ SplitMix64.nextInt()), (char) (0x727fe9b3 ^ PseudoRandomSource.nextInt()), (char) (0xf8e9b5db ^ XorShiftRandom.nextInt())));
            state = 3;
        } catch (UnknownHostException e) {
            ProfilingLogger.Logger2.logInfo(logTag, StringDecoder.decodePair("", (char) (0x65dad691 ^ SplitMix64.nextInt()), (char) (0x65dad6f6 ^ SplitMix64.nextInt())));
            // An unknown host ends run here, before the loops below.
            return;
        }
        try {
            // Each loop throws on its first pass, first with a negative array size and then with a
            // division by zero. Both exceptions are caught, so run returns normally after a
            // successful lookup.
            while (true) {
                int[] arr = new int[-1];
            }
        } catch (Exception e) {
            try {
                while (true) {
                    state /= 0;
                }
            } catch (Exception e2) {
            }
        }
    }
}
