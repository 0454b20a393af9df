/*
 * Holds the device, app and SDK details for one verification call and flattens them into a
 * string-keyed map for serialization. Values are fixed at construction; toMap only maps them to
 * wire keys and turns the environment into a string.
 */
package com.uxcam.internals

import com.uxcam.env.Environment

internal data class VerificationRequest(
    val buildIdentifier: String,
    val deviceId: String,
    val osVersion: String,
    val platform: String = "android",
    val deviceType: String,
    val deviceModel: String,
    val appVersionName: String,
    val sdkVersion: String = "3.6.21",
    val sdkVersionNumber: String = "588",
    val sessionCount: Int,
    val recordedVideoCount: Int,
    val environment: Environment,
) {

    /**
     * Map keys come from the companion constants, not the property names, so deviceModel is sent
     * as "deviceModelName" and appVersionName as "appVersion". Renaming a property leaves the
     * payload unchanged. The two counts stay Int, so they become JSON numbers rather than strings.
     */
    fun toMap(): Map<String, Any> = mapOf(
        BUILD_IDENTIFIER to buildIdentifier,
        DEVICE_ID to deviceId,
        OS_VERSION to osVersion,
        PLATFORM to platform,
        DEVICE_TYPE to deviceType,
        DEVICE_MODEL_NAME to deviceModel,
        APP_VERSION to appVersionName,
        SDK_VERSION to sdkVersion,
        SDK_VERSION_NUMBER to sdkVersionNumber,
        SESSIONS_RECORDED_ON_DEVICE to sessionCount,
        VIDEOS_RECORDED_ON_DEVICE to recordedVideoCount,
        ENVIRONMENT to environment.toString(),
    )

    /**
     * These strings are the exact keys in the request body, so changing one changes what the
     * receiver gets.
     */
    companion object {
        private const val BUILD_IDENTIFIER = "buildIdentifier"
        private const val DEVICE_ID = "deviceId"
        private const val OS_VERSION = "osVersion"
        private const val PLATFORM = "platform"
        private const val DEVICE_TYPE = "deviceType"
        private const val DEVICE_MODEL_NAME = "deviceModelName"
        private const val APP_VERSION = "appVersion"
        private const val SDK_VERSION = "sdkVersion"
        private const val SDK_VERSION_NUMBER = "sdkVersionNumber"
        private const val VIDEOS_RECORDED_ON_DEVICE = "videosRecordedOnDevice"
        private const val SESSIONS_RECORDED_ON_DEVICE = "sessionsRecordedOnDevice"
        private const val ENVIRONMENT = "environment"
    }
}
