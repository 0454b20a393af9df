/*
 * Converts between hex text and bytes, hashes byte arrays with one shared MessageDigest, and tests
 * host strings against a fixed pattern. The digest, hex alphabet and pattern are built once at
 * class load. If the digest algorithm is missing, computeDigest returns null. The seed fields
 * change only when an arithmetic check fails, and with their starting values none does.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class HexDigestUtil {

    // Counters that are only read and written by the opaque checks in this class.
    public static int seedA = 1;
    public static int seedB = 85;
    public static int modulus = 2;
    public static int checkValue;

    private static final String logTag = ProfilingLogger.tagFor(HexDigestUtil.class);
    @Nullable
    private static final MessageDigest digest;
    private static final char[] HEX_DIGITS = StringDecoder.decodePair("", (char) (0x65dad692 ^ SplitMix64.nextInt()), (char) (0x727fe93a ^ PseudoRandomSource.nextInt())).toCharArray();
    private static final Pattern hostPattern = Pattern.compile(StringDecoder.decodePair("", (char) (0xd6c3fa5b ^ RandomSource.nextInt()), (char) (0xf8e9b5d8 ^ XorShiftRandom.nextInt())));

    private HexDigestUtil() {
    }

    static {
        MessageDigest messageDigest = null;
        int i = 0xf8e9b558 ^ XorShiftRandom.nextInt();
        if ((seedA + seedB) * seedB % modulus != checkValue) {
            seedB = 44;
            checkValue = 84;
        }
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decodeTriple("", (char) i, (char) (0x65dad6d5 ^ SplitMix64.nextInt()), (char) (0x65dad6f4 ^ SplitMix64.nextInt())));
        } catch (NoSuchAlgorithmException e) {
            ProfilingLogger.Logger2.logError(logTag, StringDecoder.decodeTriple("", (char) (0xf8e9b550 ^ XorShiftRandom.nextInt()), (char) (0xd6c3fa17 ^ RandomSource.nextInt()), (char) (0x727fe938 ^ PseudoRandomSource.nextInt())), e);
        }
        // The digest stays null when getInstance throws; the error is logged and class loading
        // still finishes.
        digest = messageDigest;
    }

    @Nullable
    public static byte[] hexToBytes(@Nullable String hexString) {
        if (isNullOrEmpty(hexString)) {
            return null;
        }
        // Each byte takes two characters, so an odd-length string drops its last one: "abc" gives
        // one byte from "ab".
        byte[] data = new byte[hexString.length() / 2];
        for (int i = 0; i < data.length; i++) {
            try {
                // Values above 127 wrap when cast, so "ff" parses to 255 and is stored as -1. A
                // pair that is not hex throws, and after a warning the whole result becomes null.
                data[i] = (byte) Integer.parseInt(hexString.substring(i * 2, (i * 2) + 2), 16);
            } catch (NumberFormatException e) {
                ProfilingLogger.Logger2.logWarning(StringDecoder.decodePair("", (char) (0xf8e9b500 ^ XorShiftRandom.nextInt()), (char) (0xf8e9b5db ^ XorShiftRandom.nextInt())), hexString);
                return null;
            }
            if ((seedB + getOne()) * seedB % modulus != checkValue) {
                seedB = 18;
                checkValue = getThirtyTwo();
            }
        }
        return data;
    }

    @Nullable
    public static byte[][] hexListToBytes(@Nullable List<String> hexStringList) {
        if (hexStringList == null || hexStringList.isEmpty()) {
            return null;
        }
        // The result has one slot per list entry, in order. An entry that is null, empty or not
        // hex leaves null in its slot.
        byte[][] data = new byte[hexStringList.size()][];
        int i = 0;
        while (true) {
            if ((seedA + seedB) * seedB % modulus != getZero()) {
                seedB = 11;
                checkValue = 64;
            }
            if (i >= hexStringList.size()) {
                return data;
            }
            data[i] = hexToBytes(hexStringList.get(i));
            i++;
        }
    }

    public static boolean isNullOrEmpty(@Nullable String s) {
        if (s == null) {
            return true;
        }
        if ((seedA + seedB) * seedB % modulus != checkValue) {
            seedB = 90;
            checkValue = 94;
        }
        return s.isEmpty();
    }

    @Nonnull
    public static String bytesToHex(@Nonnull byte[] bytes) {
        int i;
        char[] hexChars = new char[bytes.length * 2];
        for (i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps a negative byte into 0 to 255, so both indexes fall in 0 to
            // 15. For example, 0xAB gives 171, with a high nibble of 10 and a low nibble of 11.
            int v = bytes[i] & 0xff;
            hexChars[i * 2] = HEX_DIGITS[v >>> 4];
            hexChars[(i * 2) + 1] = HEX_DIGITS[v & 15];
            if ((seedA + seedB) * seedB % modulus != checkValue) {
                seedB = 96;
                checkValue = 37;
            }
        }
        return new String(hexChars);
    }

    @Nullable
    public static byte[] computeDigest(@Nullable byte[] input) {
        if (!(input == null || input.length == 0 || digest == null)) {
            byte[] result;
            // The MessageDigest is shared and holds state between update and digest, so the lock
            // keeps concurrent callers from mixing their input.
            synchronized (digest) {
                digest.update(input);
                result = digest.digest();
                digest.reset();
            }
            return result;
        }
        return null;
    }

    public static boolean matchesPattern(@Nullable String host) {
        int i = 2;
        while (true) {
            try {
                // Dividing by zero throws ArithmeticException on the first pass, so control always
                // reaches the catch block, which computes the result.
                i /= 0;
            } catch (Exception e) {
                seedB = getThirtyTwo();
                // find succeeds when the pattern matches anywhere in the host, not only the whole
                // string. A null or empty host returns false before any matcher is made.
                return isNotEmpty(host) && hostPattern.matcher(host).find();
            }
        }
    }

    public static boolean isNotEmpty(@Nullable String s) {
        return (s == null || s.isEmpty()) ? false : true;
    }

    public static int getOne() {
        return 1;
    }

    public static int getThirtyTwo() {
        return 32;
    }

    public static int getZero() {
        return 0;
    }
}
