/*
 * Gathers device, app and recording-count data into a VerificationRequest and exposes it as a
 * JSONObject. The environment comes from the SDK config when it is set, and otherwise from the
 * default provider. createRequest then reads the counters from shared preferences and takes the
 * device details from Build and helper utilities.
 */
package com.uxcam.internals

import android.app.Activity
import android.content.Context
import android.os.Build
import com.uxcam.env.Environment
import com.uxcam.screenaction.utils.Util
import com.uxcam.screenshot.utils.DeviceInfo
import org.json.JSONObject

internal class VerificationRequestBuilder(
    contextHandler: Context,
    defaultEnvironmentProvider: DefaultEnvironmentProvider,
    uxConfigRepository: SdkSettings
) {

    /**
     * Built once, when the builder is constructed. Later changes to the config or the counters
     * only show up in a new builder.
     */
    val json: JSONObject = run {
        val map = createRequest(
            contextHandler,
            uxConfigRepository.getConfig().environment ?: defaultEnvironmentProvider.getEnvironment(
                contextHandler
            )
        ).toMap()
        JSONObject(map)
    }

    companion object {
        @JvmStatic
        fun createRequest(
            contextHandler: Context?,
            environment: Environment,
        ): VerificationRequest {

            // A null context or a missing key both give 0, so a device with no stored count
            // reports 0 rather than failing.
            val sessionCount = contextHandler
                ?.getSharedPreferences("UXCamPreferences", Activity.MODE_PRIVATE)
                ?.getInt("recorded_session_count", 0) ?: 0

            val videoCount = contextHandler
                ?.getSharedPreferences("UXCamPreferences", Activity.MODE_PRIVATE)
                ?.getInt("recorded_video_count", 0) ?: 0

            val deviceId = DeviceInfo.generateUniqueId(contextHandler)
            val packageName = Util.getApplicationPackageName(contextHandler, SessionTimer.PACKAGE)

            val deviceType = DeviceInfo.getDeviceType(contextHandler)
            val appVersion = Util.getApplicationVersionName(contextHandler).first
            val osVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL

            // platform, sdkVersion and sdkVersionNumber are not passed, so the data class defaults
            // are what gets sent.
            return VerificationRequest(
                buildIdentifier = packageName,
                deviceId = deviceId,
                osVersion = osVersion,
                deviceType = deviceType,
                deviceModel = deviceModel,
                appVersionName = appVersion,
                recordedVideoCount = videoCount,
                sessionCount = sessionCount,
                environment = environment,
            )
        }

    }

}
