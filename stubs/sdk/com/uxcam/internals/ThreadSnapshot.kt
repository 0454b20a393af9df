// Stand-in for UXCam's crash-time thread dump (not served here), as ThreadDumper builds it: the
// threads as JSON and the first stack entry of the crashed thread.
package com.uxcam.internals

import org.json.JSONArray

data class ThreadSnapshot(val threads: JSONArray, val crashedThreadPathname: String)
