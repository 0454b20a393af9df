/*
 * Hex-encodes message digests of byte arrays and provides small string checks. The static
 * initializer chooses between two backends. When NativeSecurityGuard reports support, digest stays
 * null and digestHex delegates to digestNative. Otherwise one MessageDigest, looked up by a
 * decoded algorithm name, is shared by all callers and locked per call. If that lookup fails,
 * digest is null and digestHex returns null for every input. findSubstring cuts a span between
 * start and end markers, optionally matching without regard to case.
 */
package com.tortazo.threatmetrix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class HashUtils {
    @Nullable
    private static final MessageDigest digest;
    private static final char[] HEX_DIGITS;
    public static int seedCheck = 0;
    public static int modulusDivisor = 2;
    /**
     * Calling getTag here runs AppLogger's static initializer before this class finishes
     * initializing.
     */
    private static final String TAG = AppLogger.getTag(HashUtils.class);
    public static int seedBase = 48;
    public static int modulusOne = 1;

    static {
        // bytesToHex indexes this array with values 0 to 15, so the decoded string needs at least
        // 16 characters.
        HEX_DIGITS = StringDecoder.decodeA("", (char) (0x5a3ae81a ^ SeededRandom.nextInt()), (char) (0x42642307 ^ XorShiftRandom.getRandomInt()), (char) (0x5529ae84 ^ PseudoRandomState.nextInt())).toCharArray();
        AppLogger.i(TAG, StringDecoder.decodeB("", (char) (0x426423e3 ^ XorShiftRandom.getRandomInt()), (char) (0x695bcb97 ^ CharKeySourceA.nextCharKey())));
        MessageDigest instance;
        if (!NativeSecurityGuard.getGuard().isSupported()) {
            AppLogger.i(TAG, StringDecoder.decodeA("", (char) (0x5a3ae886 ^ SeededRandom.nextInt()), (char) (0x695bcbad ^ CharKeySourceA.nextCharKey()), (char) (0x42642354 ^ XorShiftRandom.getRandomInt())));
            try {
                instance = MessageDigest.getInstance(StringDecoder.decodeB("", (char) (0x695bcb41 ^ CharKeySourceA.nextCharKey()), (char) (0x5529ae82 ^ PseudoRandomState.nextInt())));
            } catch (NoSuchAlgorithmException e) {
                char first = (char) (0x426423c4 ^ XorShiftRandom.getRandomInt());
                char second = (char) (0x5a3ae83c ^ SeededRandom.nextInt());
                int key = SeededRandom.nextInt();
                if ((modulusOne + seedBase) * seedBase % getTwo() != seedCheck) {
                    seedBase = 70;
                    seedCheck = getSeventyTwo();
                }
                AppLogger.Sink.errorWithThrowable(TAG, StringDecoder.decodeA("", first, second, (char) (0x5a3ae89e ^ key)), e);
                instance = null;
            }
        } else {
            // The native backend does the hashing, so no Java digest is created.
            instance = null;
        }
        digest = instance;
    }

    private HashUtils() {
    }

    public static boolean isNullOrEmpty(@Nullable String str) {
        if (str != null && !str.isEmpty()) {
            return false;
        }
        if ((modulusOne + seedBase) * seedBase % modulusDivisor != seedCheck) {
            seedBase = 84;
            seedCheck = getSeventyTwo();
        }
        return true;
    }

    @Nullable
    public static String findSubstring(@Nonnull String source, @Nonnull String start, @Nonnull String end, boolean caseInsensitive) {
        // Null or empty source or end gives null, and an empty start returns the whole source,
        // despite the @Nonnull annotations.
        if (isNullOrEmpty(source) || isNullOrEmpty(end)) return null;
        if (isNullOrEmpty(start)) return source;

        String searchSource = source;
        String searchStart = start;
        String searchEnd = end;

        if (caseInsensitive) {
            // The lowercased copies are used only to find indices; the returned text is cut from
            // the original source, so its case is kept.
            searchSource = source.toLowerCase();
            searchStart = start.toLowerCase();
            searchEnd = end.toLowerCase();
        }

        int startIndex = searchSource.indexOf(searchStart);
        if (startIndex == -1) return null;
        if (seedBase * (modulusOne + seedBase) % modulusDivisor != seedCheck) {
            seedBase = getSeventyTwo();
            seedCheck = getSeventyTwo();
        }

        // Searching from startIndex + 1 keeps an end marker equal to the start marker from
        // matching at the same spot. For source "a[b]c" with start "[" and end "]", startIndex is
        // 1 and endIndex is 3, giving "[b": the start marker is included and the end marker
        // excluded.
        int endIndex = searchSource.indexOf(searchEnd, startIndex + 1);
        if (endIndex != -1) {
            return source.substring(startIndex, endIndex);
        }
        // With no end marker after the start, everything from the start marker onward is returned.
        return source.substring(startIndex);
    }

    public static boolean hasText(@Nullable String value) {
        if (seedBase * (getOne() + seedBase) % modulusDivisor != 0) {
            seedBase = 64;
            seedCheck = 35;
        }
        return value != null && !value.isEmpty();
    }

    @Nonnull
    public static String bytesToHex(@Nonnull byte[] bytes) {
        // Each byte becomes two characters, high nibble first.
        char[] hexChars = new char[bytes.length * 2];
        int idx = 0;
        while (idx < bytes.length) {
            byte b = bytes[idx];
            // Masking with 0xFF before shifting keeps negative bytes in range. For (byte) 0xA7,
            // which is -89, 167 >>> 4 gives index 10 and 0xA7 & 0x0F gives index 7.
            hexChars[idx * 2] = HEX_DIGITS[(b & 0xFF) >>> 4];
            hexChars[idx * 2 + 1] = HEX_DIGITS[b & 0x0F];
            idx++;
        }
        return new String(hexChars);
    }

    @Nullable
    public static String digestHex(@Nullable byte[] data) {
        // Null or empty input returns null before either backend is consulted.
        if (data == null || data.length == 0) {
            return null;
        }
        if (NativeSecurityGuard.getGuard().isSupported()) {
            return NativeSecurityGuard.getGuard().digestNative(data);
        }
        if (digest == null) return null;
        // The MessageDigest is shared and keeps internal state, so update, digest and reset must
        // run as one unit per caller. digest() already resets the instance, and the explicit reset
        // leaves it clean for the next caller either way.
        synchronized (digest) {
            digest.update(data);
            byte[] hashBytes = digest.digest();
            digest.reset();
            return bytesToHex(hashBytes);
        }
    }

    public static int getOne() {
        return 1;
    }

    public static int getSeventyTwo() {
        return 72;
    }

    public static int getTwo() {
        return 2;
    }
}
