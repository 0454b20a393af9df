// Stand-in for the device-profiling SDK's native gatherer (a JNI library). There is no native
// layer here: initNative reports that none was loaded, so NativeSecurityGuard stays uninitialized
// and never calls the other members.
package com.tortazo.threatmetrix;

import android.content.ContentResolver;
import android.content.Context;

public class AuthNativeGathererHelper {

    public boolean initNative(String channelAddress, String locationName) {
        return false;
    }

    public String sha256HexEncode(byte[] data) {
        throw new UnsatisfiedLinkError("no native layer");
    }

    public String[] attestStrongID(String acctName, String platform, Context context, int counter) {
        throw new UnsatisfiedLinkError("no native layer");
    }

    public byte[] sign(byte[] data, ContentResolver contentResolver) {
        throw new UnsatisfiedLinkError("no native layer");
    }

    public int cancel() {
        throw new UnsatisfiedLinkError("no native layer");
    }

    public long getTamperCode(int flag) {
        throw new UnsatisfiedLinkError("no native layer");
    }
}
