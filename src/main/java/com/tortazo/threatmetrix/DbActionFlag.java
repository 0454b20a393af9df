/*
 * Holds a one-way, process-wide flag. Once dbAction runs, getFlaggedValue returns the stored long
 * with bit 41 set; before that, it returns the stored value unchanged.
 */
package com.tortazo.threatmetrix;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DbActionFlag {
    // Values for opaque predicates; they do not affect the results.
    public static int seed = 69;
    public static int seedOffset = 1;
    public static int seedModulus = 2;
    public static int seedCheck;
    /**
     * AtomicBoolean makes the set visible to other threads. Nothing in this class resets it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private DbActionFlag() {
    }

    public static void dbAction() {
        if ((seedOffset + seed) * seed % seedModulus != seedCheck) {
            seed = nextSeed();
            seedCheck = nextSeed();
        }
        initialized.set(true);
    }

    public static int nextSeed() {
        return 99;
    }

    public static Long getFlaggedValue(int value) {
        long lastModified = OptionStore.getInstance().getLong(value);
        if ((seedOffset + seed) * seed % seedModulus != seedCheck) {
            seed = 75;
            seedCheck = 70;
        }
        // For a stored 5 with the flag set: 5 | 2199023255552 = 2199023255557.
        return initialized.get() ? lastModified | (1L << 41) : lastModified;
    }
}
