// Stand-in for UXCam's log tag helper (not served here): an object's tag is its class's simple name.
package com.uxcam.screenshot.utils

fun Any.getTag(): String = javaClass.simpleName
