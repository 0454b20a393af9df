/*
 * Creates signing key pairs in a named keystore provider and checks whether a private key lives in
 * secure hardware. generateAttestedKeyPair builds a KeyGenParameterSpec and generates the pair.
 * When asked, it calls isKeyInsideSecureHardware and rejects a pair whose private key is not
 * hardware-backed. Both methods return false or null instead of throwing: when DeviceEnv.flagOne
 * is false, on unsupported input, and on every caught error. Log text comes from StringDecoder
 * calls.
 */
package com.tortazo.threatmetrix;

import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.security.auth.x500.X500Principal;

public class SecureKeyGenerator {
    // Values for opaque predicates; they do not affect the results.
    public static int seedModulus = 2;
    public static int seedOffset = 1;
    private static final String TAG = LogUtil.makeTag(SecureKeyGenerator.class);
    public static int seed = 53;
    public static int seedCheck;

    static {
        // 54 * 53 = 2862 is even, so with seedCheck 0 this block does not run at class load.
        if ((seedOffset + seed) * seed % seedModulus != seedCheck) {
            seed = 78;
            seedCheck = nextSeed();
        }
    }

    private SecureKeyGenerator() {
    }

    /**
     * Returns true only when the key's KeyInfo, fetched through the given provider, reports secure
     * hardware. Each earlier exit and each caught error yields false.
     */
    public static boolean isKeyInsideSecureHardware(
            @Nullable PrivateKey privateKey,
            String androidKeyStore) {
        boolean isInsideHardware = false;

        // DeviceEnv.flagOne gates both public methods. When it is false, the method logs and
        // reports false without touching the keystore.
        if (!DeviceEnv.flagOne) {
            LogUtil.Internal.d(TAG, StringDecoder.decodeWithThreeKeys("",(char)(CharKeySourceA.currentKey() ^ 0x695bcb19),(char)(XorMaskSource.currentMask() ^ 0x4264230b),(char)(XorMaskSource.currentMask() ^ 0x42642350)));
            return false;
        }

        if (privateKey == null) {
            return false;
        } else if (DeviceEnv.sdkInt < 23) {
            // return false for API levels < 23
            return isInsideHardware;
        } else {
            try {
                // The factory is looked up by the key's own algorithm and by the provider name
                // passed in. A wrong provider name or an incompatible key ends in one of the
                // caught exceptions below.
                KeyFactory keyFactory = KeyFactory.getInstance(privateKey.getAlgorithm(), androidKeyStore);
                KeyInfo keyInfo = keyFactory.getKeySpec(privateKey, KeyInfo.class);
                isInsideHardware = keyInfo.isInsideSecureHardware();
                LogUtil.Internal.d(TAG, StringDecoder.decodeWithThreeKeys("",(char)(PseudoRandomState.nextInt() ^ 0x5529ae92),(char)(PseudoRandomState.nextInt() ^ 0x5529aea9),(char)(PseudoRandomState.nextInt() ^ 0x5529ae80)) + keyInfo.isInsideSecureHardware());
            } catch (NoSuchAlgorithmException e) {
                {
                    String message = StringDecoder.decodeWithTwoKeys("",(char)(CharKeySourceA.currentKey() ^ 0x695bcbd6),(char)(CharKeySourceA.currentKey() ^ 0x695bcb9e));
                    if ((seedOffset + seed) * seed % seedModulus != seedCheck) {
                        seed = 52;
                        seedCheck = nextSeed();
                    }
                    LogUtil.Internal.logException(TAG, message, e.toString());
                    return false;
                }
            } catch (NoSuchProviderException e) {
                {
                    LogUtil.i(TAG, StringDecoder.decodeWithTwoKeys("",(char)(XorMaskSource.currentMask() ^ 0x426423e2),(char)(CharKeySourceA.currentKey() ^ 0x695bcb99)), e.toString());
                    return false;
                }
            } catch (InvalidKeySpecException e) {
                {
                    LogUtil.i(TAG, StringDecoder.decodeWithTwoKeys("",(char)(XorMaskSource.currentMask() ^ 0x426423e2),(char)(CharKeySourceA.currentKey() ^ 0x695bcb99)), e.toString());
                    return false;
                }
            } catch (Throwable e) {
                // Throwable also catches Errors and unchecked exceptions, so nothing escapes this
                // method.
                LogUtil.e(TAG, StringDecoder.decodeWithTwoKeys("",(char)(XorMaskSource.currentMask() ^ 0x42642352),(char)(XorMaskSource.currentMask() ^ 0x42642354)), new String[]{e.toString()});
                return false;
            }
        }
        return isInsideHardware;
    }

    /**
     * Returns the generated pair, or null in any of these cases: the gate is closed, KeyChain does
     * not support the algorithm, hardware backing is required but absent, or any step throws.
     * Callers must handle null.
     */
    public static KeyPair generateAttestedKeyPair(
            @Nonnull String algorithm,
            String androidKeyStore,
            @Nonnull String keyAlias,
            @Nonnull String keyAlgName,
            @Nonnull BigInteger serialNumber,
            @Nonnull Calendar from,
            @Nonnull Calendar to,
            boolean generateAuthKey,
            boolean shouldCheckSecureHardware,
            @Nonnull byte[] challenge) {
        if (!DeviceEnv.flagOne) {
            LogUtil.Internal.d(TAG, StringDecoder.decodeWithThreeKeys("",(char)(CharKeySourceA.currentKey() ^ 0x695bcb35),(char)(XorMaskSource.currentMask() ^ 0x426423b3),(char)(0x5a3ae898 ^ SeededRandom.nextInt())));
            return null;
        }

        if (!KeyChain.isKeyAlgorithmSupported(algorithm)) {
            return null;
        } else {
            try {
                // The generator comes from the provider named by androidKeyStore. A wrong name
                // ends in NoSuchProviderException and a null result.
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, androidKeyStore);

                KeyGenParameterSpec.Builder builder;
                // The key may only sign. The alias names the entry that the generator creates.
                builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN);
                // This compares against 0, not seedCheck. seed * (seed + 1) is even for any seed,
                // so with seedOffset 1 and modulus 2 this branch never runs.
                if (seed * (seedOffset + seed) % seedModulus != 0) {
                    seed = 71;
                    seedCheck = nextSeed();
                }
                builder.setDigests(
                        StringDecoder.decodeWithThreeKeys("",(char)(CharKeySourceA.currentKey() ^ 0x695bcbbc),(char)(PseudoRandomState.nextInt() ^ 0x5529aef5),(char)(PseudoRandomState.nextInt() ^ 0x5529ae86))
                );

                builder.setCertificateSerialNumber(serialNumber);
                // The subject is a StringDecoder prefix followed by keyAlgName. If the joined text
                // is not a valid X.500 name, X500Principal throws IllegalArgumentException, which
                // the Throwable catch turns into null.
                builder.setCertificateSubject(
                        new X500Principal(StringDecoder.decodeWithThreeKeys("",(char)(PseudoRandomState.nextInt() ^ 0x5529aef0),(char)(CharKeySourceA.currentKey() ^ 0x695bcbf6),(char)(SeededRandom.nextInt() ^ 0x5a3ae89b)) + keyAlgName)
                );
                builder.setCertificateNotBefore(from.getTime());
                builder.setCertificateNotAfter(to.getTime());

                // The challenge is applied only from API 24, since attestation challenges do not
                // exist before that level. On older devices the pair is generated without one.
                if (DeviceEnv.sdkInt >= 24) {
                    KeyGenSpecBuilder.withAttestationChallenge(builder, challenge);
                }

                // Signature padding is set only when algorithm equals one particular name from
                // StringDecoder. Other algorithms get no padding setting.
                if (StringDecoder.decodeWithTwoKeys("",(char)(PseudoRandomState.nextInt() ^ 0x5529ae4e),(char)(SeededRandom.nextInt() ^ 0x5a3ae899)).equals(algorithm)) {
                    builder.setSignaturePaddings(
                            StringDecoder.decodeWithTwoKeys("",(char)(SeededRandom.nextInt() ^ 0x5a3ae845),(char)(SeededRandom.nextInt() ^ 0x5a3ae89b))
                    );
                }

                // Keys are usable for 60 seconds after the user authenticates.
                if (generateAuthKey) {
                    builder.setUserAuthenticationRequired(true);
                    builder.setUserAuthenticationValidityDurationSeconds(60);
                }

                // build() fixes the spec. generateKeyPair then creates the keys inside the
                // provider and stores them under keyAlias.
                generator.initialize(builder.build());
                KeyPair keyPair = generator.generateKeyPair();

                // Fail here if only hardware supported Key Pairs are being allowed AND
                // the signing key for the key pair is NOT in Secure Hardware.
                if (keyPair != null) {
                    // When this check fails, null is returned, but the entry just created under
                    // keyAlias stays in the keystore.
                    if (shouldCheckSecureHardware && !isKeyInsideSecureHardware(keyPair.getPrivate(), androidKeyStore))
                        return null;
                }

                return keyPair;
            } catch (InvalidAlgorithmParameterException e) {
                {
                    // InvalidAlgorithmParameterException covers a spec the provider rejects. It
                    // and NoSuchProviderException both log at info level with the same message.
                    LogUtil.i(TAG, StringDecoder.decodeWithTwoKeys("",(char)(CharKeySourceA.currentKey() ^ 0x695bcb1f),(char)(0x5a3ae899 ^ SeededRandom.nextInt())), e.toString());
                    return null;
                }
            } catch (NoSuchProviderException e) {
                {
                    LogUtil.i(TAG, StringDecoder.decodeWithTwoKeys("",(char)(CharKeySourceA.currentKey() ^ 0x695bcb1f),(char)(0x5a3ae899 ^ SeededRandom.nextInt())), e.toString());
                    return null;
                }
            } catch (NoSuchAlgorithmException e) {
                {
                    LogUtil.Internal.e(TAG, StringDecoder.decodeWithTwoKeys("",(char)(PseudoRandomState.nextInt() ^ 0x5529aea7),(char)(CharKeySourceA.currentKey() ^ 0x695bcb98)), e.toString());
                    return null;
                }
            } catch (Throwable e) {
                // This catch makes null the result for every other failure, including Errors.
                LogUtil.e(TAG, StringDecoder.decodeWithTwoKeys("",(char)(PseudoRandomState.nextInt() ^ 0x5529ae97),(char)(0x5a3ae898 ^ SeededRandom.nextInt())), new String[]{e.toString()});
                return null;
            }

        }
    }

    public static int nextSeed() {
        return 83;
    }
}
