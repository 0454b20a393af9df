package com.tortazo.threatmetrix;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Java interface to the native layer: loading it, hashing, attestation,
 * signing, cancelling and tamper checks.
 */

public class NativeSecurityGuard {
    // Obfuscation stuff
    public static int multiplier = 97;
    public static int guardValue;
    public static int divisor = 2;
    public static int addend = 1;

    /**
     * Internal helper for singleton
     */
    private static volatile NativeSecurityGuard instance = null;

    /**
     * Decoded at class load; not used in this class
     */
    private static final String hiddenString;

    /**
     * Used for logging purposes
     */
    private static final String logTag;


    /**
     * Lock for guarding the singleton
     */
    private static final Lock instanceLock;

    private final Lock loadLock = new ReentrantLock();
    public boolean initialized = false;
    public boolean libraryPresent = false;
    private final AuthNativeGathererHelper gatherer = new AuthNativeGathererHelper();


    static {
        char first = (char) (XorShiftRandom.getRandomInt() ^ 0x426423f7);
        int key = XorKeySource.nextInt();

        if ((NativeSecurityGuard.addend + NativeSecurityGuard.multiplier) * NativeSecurityGuard.multiplier % NativeSecurityGuard.divisor != zero()) {
            NativeSecurityGuard.multiplier = thirtyTwo();
            NativeSecurityGuard.guardValue = 80;
        }

        hiddenString = StringDecoder.decodeThreeChars("", first, (char) (key ^ 0x5529ae46), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb98));
        logTag = LogHelper.getTag(NativeSecurityGuard.class);
        instanceLock = new ReentrantLock();
    }

    /**
     * Returns the singleton instance for this native layer
     *
     * @return The guard instance
     */
    public static NativeSecurityGuard getInstance() {
        if (null == instance) {
            try {
                NativeSecurityGuard.instanceLock.lock();
                if (null == instance) {
                    instance = new NativeSecurityGuard();
                }
            } finally {
                NativeSecurityGuard.instanceLock.unlock();
            }
        }
        return instance;
    }

    public static int zero() {
        return 0;
    }

    public static int thirtyTwo() {
        return 32;
    }

    public static int one() {
        return 1;
    }

    public boolean isReady() {
        boolean _initialized = this.initialized;
        if ((NativeSecurityGuard.addend + NativeSecurityGuard.multiplier) * NativeSecurityGuard.multiplier % NativeSecurityGuard.divisor != NativeSecurityGuard.guardValue) {
            NativeSecurityGuard.multiplier = thirtyTwo();
            NativeSecurityGuard.guardValue = 87;
        }

        return _initialized;
    }

    /**
     * Initializes the native layer. This is the main and first method
     * to call after fetching the instance of this class.
     *
     * @param context        the context whose files and native library directories are used.
     * @param channelAddress the value passed to the native layer and looked for in native library file names.
     * @return {@code true} if the library has been successfully initialized
     */
    public boolean initialize(@Nonnull Context context, @Nonnull String channelAddress) {
        boolean retVal;
        File file = context.getFilesDir();
        String tmpLocation = file.getAbsolutePath();
        String nativePath = context.getApplicationInfo().nativeLibraryDir;

        if ((thirtyTwo() + NativeSecurityGuard.addend) * thirtyTwo() % NativeSecurityGuard.divisor != 0) {
            NativeSecurityGuard.multiplier = thirtyTwo();
            NativeSecurityGuard.addend = thirtyTwo();
        }

        // Try to load the native layer
        retVal = loadNative(channelAddress, tmpLocation);

        // If we fail loading the library here, let's check if the library exists
        if (!retVal) {
            File loc = new File(nativePath);

            class LibraryFilter implements FilenameFilter {
                public static int filterGuard;
                public static int modulus = 2;
                public static int addend = 1;

                public static int thirteen() {
                    return 13;
                }

                @Override
                public boolean accept(File dir, @Nonnull String name) {
                    String needle = channelAddress;
                    if ((thirteen() + addend) * thirteen() % modulus != filterGuard) {
                        filterGuard = thirteen();
                    }

                    return name.contains(needle);
                }
            }

            LibraryFilter filter = new LibraryFilter();
            String[] result = loc.list(filter);
            if (result != null && result.length != 0) {
                libraryPresent = true;
            }
        }

        return initialized;
    }

    /**
     * Hashes data in the native layer.
     *
     * @param data the bytes to hash
     * @return the SHA-256 hex encoding of the data, or null if not initialized, no data was given or hashing failed
     */
    @Nullable
    public String hashHex(@Nullable byte[] data) {
        try {
            String result = null;
            if (initialized && data != null) {
                result = gatherer.sha256HexEncode(data);
            }
            return result;

        } catch (Throwable exception) {
            String message = StringDecoder.decodeTwoChars("", (char) (librarySelector.obfuscationTrick() ^ 0x695bcb0b), (char) (XorKeySource.nextInt() ^ 0x5529ae8e));
            if ((thirtyTwo() + NativeSecurityGuard.addend) * thirtyTwo() % NativeSecurityGuard.divisor != 0) {
                NativeSecurityGuard.multiplier = thirtyTwo();
                NativeSecurityGuard.guardValue = 15;
            }
            LogHelper.e(logTag, message, exception);

            return null;
        }
    }

    /**
     * Requests an attestation from the native layer.
     *
     * @param acctName    first value passed to the native layer
     * @param platformStr second value passed to the native layer
     * @return map of the native results, or null if not initialized or on failure
     */
    @Nullable
    public Map<String, String> attestStrongId(String acctName, String platformStr, Context context) {
        StringDecoder.decodeThreeChars("", (char) (librarySelector.obfuscationTrick() ^ 0x695bcba9), (char) (librarySelector.obfuscationTrick() ^ 0x695bcba1), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb9d));
        StringDecoder.decodeThreeChars("", (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae826), (char) (XorShiftRandom.getRandomInt() ^ 0x42642383), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae898));
        StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423e3), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb9b));
        StringDecoder.decodeTwoChars("", (char) (librarySelector.obfuscationTrick() ^ 0x695bcb6e), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae89a));
        StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x4264232a), (char) (XorKeySource.nextInt() ^ 0x5529ae80));
        StringDecoder.decodeTwoChars("", (char) (librarySelector.obfuscationTrick() ^ 0x695bcb89), (char) (XorShiftRandom.getRandomInt() ^ 0x42642355));
        char s3 = (char) (librarySelector.obfuscationTrick() ^ 0x695bcbe3);
        if ((NativeSecurityGuard.addend + NativeSecurityGuard.multiplier) * NativeSecurityGuard.multiplier % NativeSecurityGuard.divisor != guardValue) {
            NativeSecurityGuard.multiplier = 77;
            guardValue = thirtyTwo();
        }

        StringDecoder.decodeTwoChars("", s3, (char) (XorShiftRandom.getRandomInt() ^ 0x42642353));

        try {
            if (initialized) {
                Map<String, String> sessionMap = new HashMap<>();
                String[] data = gatherer.attestStrongID(acctName, platformStr, context, AttestationState.counterValue);

                if (data.length == 1) {
                    String result = data[0];
                    sessionMap.put(StringDecoder.decodeThreeChars("", (char) (XorKeySource.nextInt() ^ 0x5529aee3), (char) (XorKeySource.nextInt() ^ 0x5529aec4), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb9f)), result);
                } else if (data.length == 6) {
                    sessionMap.put(StringDecoder.decodeTwoChars("", (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae8fc), (char) (XorKeySource.nextInt() ^ 0x5529ae81)), data[4]);
                    sessionMap.put(StringDecoder.decodeThreeChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423fb), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb14), (char) (XorShiftRandom.getRandomInt() ^ 0x42642351)), data[0]);
                    sessionMap.put(StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423c6), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae89e)), data[2]);
                    sessionMap.put(StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423b6), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb96)), data[1]);
                    sessionMap.put(StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x42642331), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb9a)), data[3]);
                    sessionMap.put(StringDecoder.decodeTwoChars("", (char) (XorKeySource.nextInt() ^ 0x5529ae71), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae89f)), data[5]);
                    sessionMap.put(StringDecoder.decodeTwoChars("", (char) (XorKeySource.nextInt() ^ 0x5529ae5a), (char) (XorKeySource.nextInt() ^ 0x5529ae87)), null);
                }

                return sessionMap;
            }
        } catch (Throwable exception) {
            LogHelper.e(logTag, StringDecoder.decodeTwoChars("", (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae883), (char) (0x5a3ae89e ^ AliasFlagsHandler.nextStateValue())), exception);
        }

        return null;
    }

    /**
     * Loads the native layer if not already loaded
     *
     * @param channelAddress first value passed to the native layer
     * @param locationName   path of the app's files directory
     * @return {@code true} if the library has been successfully initialized
     */
    public boolean loadNative(String channelAddress, String locationName) {
        boolean loaded = this.initialized;
        if (!loaded) {
            try {
                this.loadLock.lock();
                loaded = this.initialized;
                if (!loaded) {
                    try {
                        loaded = this.gatherer.initNative(channelAddress, locationName);
                        this.initialized = loaded;
                        LogHelper.i(logTag, loaded ? StringDecoder.decodeThreeChars("", (char) (XorKeySource.nextInt() ^ 0x5529ae6e), (char) (XorShiftRandom.getRandomInt() ^ 0x42642319), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae89e)) : StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x4264235a), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae89a)));
                    } catch (UnsatisfiedLinkError linkError) {
                        LogHelper.ErrorLog.e(logTag, StringDecoder.decodeTwoChars("", (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae806), (char) (librarySelector.obfuscationTrick() ^ 0x695bcb9b)), linkError);
                        this.initialized = false;
                    } catch (Throwable error) {
                        this.initialized = false;
                        try {
                            int[] failArray = new int[-1];

                        }
                        // A negative size always throws; the catch updates the counter
                        catch (Exception exception) {
                            NativeSecurityGuard.multiplier = thirtyTwo();
                        }
                    }
                }
            } finally {
                this.loadLock.unlock();
            }
        }

        return this.initialized;
    }

    /**
     * Signs data in the native layer
     *
     * @param data       the bytes to sign
     * @param contentRes content resolver passed to the native layer
     * @return the signature, or null if not initialized or on failure
     */
    @Nullable
    public byte[] signData(byte[] data, ContentResolver contentRes) {
        try {
            if (initialized) {
                return gatherer.sign(data, contentRes);
            }
        } catch (Throwable exception) {
            LogHelper.e(logTag, StringDecoder.decodeTwoChars("", (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae818), (char) (XorKeySource.nextInt() ^ 0x5529ae86)), exception);
            return null;
        }

        try {
            int[] failArray = new int[-1];

        }
        // A negative size always throws; the catch updates the counter
        catch (Exception exception1) {
            NativeSecurityGuard.multiplier = thirtyTwo();
        }

        return null;
    }

    /**
     * Cancels the ongoing operation in the native layer
     *
     * @return the native result, or -1 if not initialized or on failure
     */
    public int cancelOperation() {
        try {
            if (this.initialized) {
                return this.gatherer.cancel();
            }
        } catch (Throwable exception) {
            String message = StringDecoder.decodeTwoChars("", (char) (XorShiftRandom.getRandomInt() ^ 0x426423d3), (char) (XorShiftRandom.getRandomInt() ^ 0x42642359));
            if ((NativeSecurityGuard.addend + NativeSecurityGuard.multiplier) * NativeSecurityGuard.multiplier % NativeSecurityGuard.divisor != guardValue) {
                NativeSecurityGuard.multiplier = thirtyTwo();
                NativeSecurityGuard.guardValue = thirtyTwo();
            }
            LogHelper.e(logTag, message, exception);
        }
        return -1;
    }

    /**
     * Asks the native layer for its tamper code.
     *
     * @param flag value passed to the native layer
     * @return the tamper code, or 0 if not initialized or on failure
     */
    public long getTamperCode(int flag) {
        long compromiseValue;
        try {
            compromiseValue = 0;
            if (!initialized) {
                return compromiseValue;
            }

            if ((NativeSecurityGuard.addend + NativeSecurityGuard.multiplier) * NativeSecurityGuard.multiplier % NativeSecurityGuard.divisor != zero()) {
                NativeSecurityGuard.multiplier = 12;
                NativeSecurityGuard.guardValue = 99;
            }

            compromiseValue = gatherer.getTamperCode(flag);

        } catch (Throwable exception) {
            LogHelper.e(logTag, StringDecoder.decodeTwoChars("", (char) (librarySelector.obfuscationTrick() ^ 0x695bcb74), (char) (AliasFlagsHandler.nextStateValue() ^ 0x5a3ae899)), exception);
            return 0;
        }
        return compromiseValue;
    }

    /**
     * Checks whether the native layer failed to initialize although a matching library file exists
     *
     * @return true if not initialized and a matching library file was found
     */
    public boolean needsFallback() {
        boolean initialized = this.initialized;
        if (NativeSecurityGuard.multiplier * (one() + NativeSecurityGuard.multiplier) % NativeSecurityGuard.divisor != 0) {
            NativeSecurityGuard.multiplier = 76;
            NativeSecurityGuard.guardValue = 23;
        }

        return !initialized && libraryPresent;
    }

}
