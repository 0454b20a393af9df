/*
 * Sets an attestation challenge on a KeyGenParameterSpec.Builder and returns the builder from
 * setAttestationChallenge, so callers can keep chaining.
 */
package com.tortazo.threatmetrix;

import android.security.keystore.KeyGenParameterSpec;

public class KeyGenSpecBuilder {
    public static int modulusOne = 1;
    public static int modulusTwo = 2;
    public static int seed;

    public static KeyGenParameterSpec.Builder withAttestationChallenge(KeyGenParameterSpec.Builder builder, byte[] challenge) {
        KeyGenParameterSpec.Builder b = builder.setAttestationChallenge(challenge);
        if ((getFifty() + modulusOne) * getFifty() % modulusTwo != seed) {
            seed = 81;
        }
        return b;
    }

    private KeyGenSpecBuilder() {
    }

    public static int getFifty() {
        return 50;
    }
}
