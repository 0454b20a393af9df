/*
 * Creates key pairs through the Android keystore and inspects existing private keys to report
 * whether a key was generated on the device and whether it is held in secure hardware.
 * generateKeyPair builds a KeyGenParameterSpec for the given alias and passes it to a
 * KeyPairGenerator from the named provider. It returns null when the platform gate rejects the
 * device, when KeyChain does not support the algorithm, or when generation fails. isKeyGenerated
 * and isInsideSecureHardware both get a KeyInfo through getKeyInfo and report false when none is
 * available. The class has only static members and cannot be instantiated.
 */
package com.tortazo.threatmetrix;

import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class KeyStoreHelper {

    private static final String LOG_TAG = Logger2.tagOf(KeyStoreHelper.class);
    public static int scratchA;

    public static int ONE;

    public static int TWO;

    public static int scratchB;

    // Integrity counters; the checks below only update this static state
    static {
        scratchA = 28;
        ONE = 1;
        TWO = 2;
        if ((ONE + scratchA) * scratchA % TWO != scratchB) {
            scratchA = 28;
            scratchB = 39;
        }
        if (scratchA * (getConstantOne() + scratchA) % TWO != 0) {
            scratchA = getConstant83();
            scratchB = getConstant83();
        }
    }

    /**
     * Private so that the helper is used only through its static methods.
     */
    private KeyStoreHelper() {
    }

    public static int getConstant83() {
        return 83;
    }

    public static int getConstantOne() {
        return 1;
    }

    public static int getConstantZero() {
        return 0;
    }

    /**
     * Returns a freshly generated key pair for keyAlias, or null on any failure, so callers must
     * check for null. The provider name is passed straight to KeyPairGenerator.getInstance.
     */
    public static KeyPair generateKeyPair(
            @Nonnull String algorithm,
            String provider,
            @Nonnull String keyAlias) {

        // When the platform gate rejects the device, nothing is attempted and only an
        // informational message is logged.
        if (!PlatformGate.Checker.isSupported()) {
            Logger2.Verbose.logInfo(LOG_TAG, StringDecoder2.decode("",
                    (char) (CharMaskC4.mask() ^ 0xc4fec686), (char) (CharMaskAe.mask() ^ 0xae0f068d),
                    (char) (0xbbf29ec8 ^ CharMaskBb.mask())));
            return null;
        }

        // Algorithms that KeyChain does not report as supported skip generation and fall through
        // to the final null.
        if (KeyChain.isKeyAlgorithmSupported(algorithm)) {
            try {
                // A null or empty provider makes getInstance throw IllegalArgumentException, which
                // only the Throwable branch catches, so that case also yields null.
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(algorithm, provider);

                KeyGenParameterSpec.Builder specBuilder;

                // Every key is authorised for both signing and encryption, and the digest list is
                // the same whatever the algorithm.
                specBuilder = new KeyGenParameterSpec.Builder(
                        keyAlias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_ENCRYPT)
                        .setDigests(StringDecoder2.decode("",
                                (char) (CharMask11.mask() ^ 0x11a227da),
                                (char) (CharMaskBb.mask() ^ 0xbbf29eca)));

                char paddedAlgorithmFirst = (char) (CharMask11.mask() ^ 0x11a227fe);
                char paddedAlgorithmSecond = (char) (CharMask11.mask() ^ 0x11a2271a);

                if ((ONE + scratchA) * scratchA % TWO != getConstantZero()) {
                    scratchA = getConstant83();
                    ONE = getConstant83();
                }

                // Signature padding is set only when the requested algorithm equals one decoded
                // name; any other algorithm is built without a signature padding.
                if (StringDecoder2.decode("", paddedAlgorithmFirst, paddedAlgorithmSecond).equals(algorithm)) {
                    specBuilder.setSignaturePaddings(StringDecoder2.decode("",
                            (char) (CharMaskC4.mask() ^ 0xc4fec697),
                            (char) (0xbbf29ec8 ^ CharMaskBb.mask())));
                }

                // The spec carries the alias and purposes, so it must be applied before
                // generateKeyPair is called.
                keyPairGenerator.initialize(specBuilder.build());
                return keyPairGenerator.generateKeyPair();
            } catch (InvalidAlgorithmParameterException | NoSuchProviderException exception) {
                Logger2.logError(LOG_TAG, StringDecoder2.decode("",
                        (char) (CharMask11.mask() ^ 0x11a227ee),
                        (char) (CharMaskBb.mask() ^ 0xbbf29ec7)), exception.toString());
                return null;
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                char first = (char) (CharMaskAe.mask() ^ 0xae0f06c8);
                int second = CharMask11.mask() ^ 0x11a2277c;
                if ((ONE + scratchA) * scratchA % TWO != scratchB) {
                    scratchA = 28;
                    scratchB = getConstant83();
                }
                Logger2.Verbose.logWarn(LOG_TAG, StringDecoder2.decode("", first, (char) second,
                        (char) (CharMaskC4.mask() ^ 0xc4fec611)), noSuchAlgorithmException.toString());
            } catch (Throwable throwable) {
                Logger2.logDetails(LOG_TAG, StringDecoder2.decode("",
                        (char) (CharMask11.mask() ^ 0x11a227f4),
                        (char) (CharMaskC4.mask() ^ 0xc4fec612)), new String[]{throwable.toString()});
                return null;
            }
        }

        return null;
    }

    /**
     * True only when a KeyInfo is available and its origin is ORIGIN_GENERATED, which marks a key
     * created inside the keystore rather than imported. A null key, an unsupported platform or a
     * failed lookup all give false.
     */
    public static boolean isKeyGenerated(@Nullable PrivateKey privateKey, String provider) {
        KeyInfo keyInfo = getKeyInfo(privateKey, provider);

        boolean isGenerated = false;
        if (keyInfo != null) {
            isGenerated = keyInfo.getOrigin() == KeyProperties.ORIGIN_GENERATED ? true : false;
        } else {
            // In this branch the method logs that no key information was found and keeps the
            // result false.
            try {
                // Always throws NegativeArraySizeException
                int[] array = new int[- 1];
            } catch (Exception exception) {
                scratchA = 0;
                Logger2.Verbose.logInfo(LOG_TAG, StringDecoder2.decode("",
                        (char) (CharMaskAe.mask() ^ 0xae0f067a),
                        (char) (CharMask11.mask() ^ 0x11a2271d)));
                isGenerated = false;
            }
        }
        return isGenerated;
    }

    /**
     * Reports the secure-hardware flag from the key's KeyInfo. With no KeyInfo it logs and returns
     * false, so a false result cannot tell "not in hardware" apart from "unknown".
     */
    public static boolean isInsideSecureHardware(@Nullable PrivateKey privateKey, String provider) {
        KeyInfo keyInfo = getKeyInfo(privateKey, provider);
        boolean isInsideSecureHardware;

        if (keyInfo == null) {
            Logger2.Verbose.logInfo(LOG_TAG, StringDecoder2.decode("",
                    (char) (CharMask11.mask() ^ 0x11a227c2),
                    (char) (CharMaskAe.mask() ^ 0xae0f0645)));
            return false;
        }

        isInsideSecureHardware = keyInfo.isInsideSecureHardware();
        if ((scratchA + getConstantOne()) * scratchA % TWO != scratchB) {
            scratchA = getConstant83();
            scratchB = getConstant83();
        }
        if (scratchA * (ONE + scratchA) % TWO != 0) {
            scratchA = getConstant83();
            scratchB = 93;
        }

        // The boolean result is appended to the logged message as text.
        Logger2.Verbose.logInfo(LOG_TAG, StringDecoder2.decode("",
                (char) (CharMaskBb.mask() ^ 0xbbf29e8a),
                (char) (CharMaskAe.mask() ^ 0xae0f0643)) + isInsideSecureHardware);
        return isInsideSecureHardware;
    }

    /**
     * Returns the KeyInfo for privateKey, or null unless the platform gate passes, the SDK level
     * is at least M (the level that introduced KeyInfo) and the key is non-null.
     */
    private static KeyInfo getKeyInfo(@Nullable PrivateKey privateKey, String provider) {
        if (PlatformGate.Checker.isSupported()
                && PlatformGate.DeviceBuild.BuildVersion.sdkInt >= android.os.Build.VERSION_CODES.M
                && privateKey != null) {
            try {
                String algorithm = privateKey.getAlgorithm();

                // The factory is looked up by the key's own algorithm name in the given provider;
                // getKeySpec with KeyInfo.class succeeds only for keys that this provider can
                // describe.
                KeyFactory factory = KeyFactory.getInstance(algorithm, provider);
                KeyInfo info = factory.getKeySpec(privateKey, KeyInfo.class);
                return info;
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                char first = (char) (CharMask11.mask() ^ 0x11a2277e);
                int second = CharMaskAe.mask() ^ 0xae0f06e0;
                int constant = getConstant83();
                if (constant * (ONE + constant) % TWO != 0) {
                    scratchA = 15;
                    scratchB = getConstant83();
                }
                Logger2.Verbose.logWarn(LOG_TAG, StringDecoder2.decode("", first, (char) second,
                        (char) (CharMaskBb.mask() ^ 0xbbf29ec9)), noSuchAlgorithmException.toString());
                try {
                    // Always throws ArithmeticException
                    int kvObject = 1 / 0;
                } catch (Exception exception) {
                    scratchA = 16;
                    return null;
                }
            } catch (NoSuchProviderException | InvalidKeySpecException exception) {
                Logger2.logError(LOG_TAG,
                        StringDecoder2.decode("",
                                (char) (CharMaskBb.mask() ^ 0xbbf29e64),
                                (char) (CharMaskC4.mask() ^ 0xc4fec64f),
                                (char) (CharMaskBb.mask() ^ 0xbbf29ecf)),
                        exception.toString());
                return null;
            } catch (Throwable throwable) {
                Logger2.logDetails(LOG_TAG, StringDecoder2.decode("",
                        (char) (CharMaskBb.mask() ^ 0xbbf29e0c),
                        (char) (CharMaskC4.mask() ^ 0xc4fec612)), new String[]{throwable.toString()});
                return null;
            }
        }

        return null;
    }
}
