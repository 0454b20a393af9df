// Stand-in for the device-profiling SDK's store of numeric options (not served here), as
// DbActionFlag reads it: nothing sets options on this device, so each reads 0.
package com.tortazo.threatmetrix;

import java.util.concurrent.ConcurrentHashMap;

public final class OptionStore {
    private static final OptionStore INSTANCE = new OptionStore();
    private final ConcurrentHashMap<Integer, Long> values = new ConcurrentHashMap<>();

    private OptionStore() {
    }

    public static OptionStore getInstance() {
        return INSTANCE;
    }

    public long getLong(int option) {
        Long value = values.get(option);
        return value == null ? 0L : value;
    }
}
