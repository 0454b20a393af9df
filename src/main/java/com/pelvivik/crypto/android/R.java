package com.pelvivik.crypto.android;

public final class R {
    private R() {}
}
