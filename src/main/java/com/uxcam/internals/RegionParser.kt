/*
 * Takes the text after an app key's first hyphen as region, else us.
 */
package com.uxcam.internals

class RegionParser(appKeyWithRegion: String) {

    var region: String = "us"

    init {
        val (key, appRegion) = appKeyWithRegion.split("-", limit = 2)
            .let { it.getOrNull(0) to it.getOrNull(1) }

        region = appRegion ?: "us"
    }
}
