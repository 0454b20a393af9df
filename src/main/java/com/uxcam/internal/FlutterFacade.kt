package com.uxcam.internal

import kotlin.jvm.JvmStatic

/**
 * Facade used by the Flutter plugin.
 */
object FlutterFacade {
    /**
     * This is one shared facade. Every call through it reports "Flutter" as caller.
     */
    @JvmStatic
    val instance = DefaultInternalApiFacade("Flutter")
}
