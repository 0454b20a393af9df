/*
 * Holds public static flags and an int; the private constructor blocks outside instantiation.
 */
package com.tortazo.threatmetrix;

public class diidiid {

    public static boolean k006B006Bkkk006B;
    public static boolean k006Bkkkk006B;
    public static boolean kk006Bkkk006B;
    public static int kkkkkk006B;

    private diidiid() { }

}
