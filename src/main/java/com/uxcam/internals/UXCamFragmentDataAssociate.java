/*
 * Pairs a tagged screen name with fragment data and prints both fields in toString for debugging.
 */
package com.uxcam.internals;

public final class UXCamFragmentDataAssociate {

    public String tagScreenName;
    public UXCamFragmentData uxCamFragmentData;

    public final String toString() {
        return "UXCamFragmentDataAssociate{" +
                "tagScreenName='" + this.tagScreenName + '\'' +
                ", uxCamFragmentData=" + this.uxCamFragmentData +
                '}';
    }
}
