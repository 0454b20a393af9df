/*
 * Holds one process-wide mutable flag, which is false until some code sets it.
 */
package com.uxcam.internals;

public final class DebugFlags {
   public static boolean enabled = false;
}
