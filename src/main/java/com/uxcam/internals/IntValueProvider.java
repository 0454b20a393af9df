/*
 * Supplies an int on demand through a single getValue call.
 */
package com.uxcam.internals;

public interface IntValueProvider
{
    int getValue();
}
