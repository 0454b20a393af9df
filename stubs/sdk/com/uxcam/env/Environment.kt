// Stand-in for UXCam's environment setting (not served here): its text is the name the
// verification request sends, as EnvironmentNames names them.
package com.uxcam.env

enum class Environment(private val text: String) {
    PRODUCTION("production"),
    STAGING("staging");

    override fun toString(): String = text
}
