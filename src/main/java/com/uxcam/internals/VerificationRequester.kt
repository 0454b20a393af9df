/*
 * Sends a verification POST for an app key and hands the reply to a NetworkCallback. verify builds
 * the form body, chooses the server URL for the active environment, fills in the key's region and
 * enqueues the call through the Firebase Performance OkHttp wrapper. The shared ApiServiceLocator
 * and its ServerConfig are created on first use and stored for later calls. VerifyResponseCallback
 * maps transport errors to onFailure, a 200 with a JSON body to onProgress, and every other reply
 * to onResponse.
 */
package com.uxcam.internals

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.uxcam.screenaction.di.ScreenActionModule
import com.uxcam.screenshot.di.ScreenshotModule
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class VerificationRequester(val network: NetworkClient) : VerificationApi {

    @Throws(IOException::class)
    override fun verify(
        verificationResponse: NetworkCallback,
        builder: FormBody.Builder,
        appKey: String,
    ) {
        val requestBody = builder.build()
        val callback = VerifyResponseCallback(verificationResponse)
        // The app key "abc-eu" yields region "eu"; a key without a hyphen yields "us".
        val regionParser = RegionParser(appKey)

        // Created on first use so the non-null assertion on the next line holds.
        if (ApiServiceLocator.instance == null)
            ApiServiceLocator.instance =
                ApiServiceLocator(ScreenshotModule.getInstance(), ScreenActionModule.getInstance())
        val apiServiceLocator: ApiServiceLocator = ApiServiceLocator.instance!!
        var serverConfig: ServerConfig? = apiServiceLocator.serverConfig
        if (serverConfig == null) {
            serverConfig = ServerConfig(EnvironmentProvider())
            apiServiceLocator.serverConfig = serverConfig
        }

        // An environment with no URL entry falls back to the production URL.
        var url = serverConfig.urls[EnvironmentNames.toEnvironmentName(serverConfig.environmentProvider.environment)]
            ?: serverConfig.urls["production"]

        // The region suffix is inserted in place of the placeholder; a blank region leaves no suffix
        url = url!!.replace(
            serverConfig.regionPlaceholder,
            if (regionParser.region.isBlank()) "" else "-" + regionParser.region
        )

        val request: Request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // The request body is written into a buffer that is not used afterwards
        val buffer = Buffer()
        request.body?.writeTo(buffer)

        // The call is asynchronous, so verify returns before any reply reaches the callback.
        FirebasePerfOkHttpClient.enqueue(network.client.newCall(request), callback)
    }

    private class VerifyResponseCallback(private val verificationResponse: NetworkCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            verificationResponse.onFailure(e)
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            // Invalid JSON is logged, reported and treated as no JSON; an absent body also gives
            // null.
            val responseJson = try {
                val body = response.body
                if (body != null) {
                    JSONObject(body.string())
                } else null
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.report(
                    "[#status#] #method#".replace(
                        "#method#",
                        "ApiServiceImpl -> Verify():"
                    ).replace("#status#", "FAIL"),
                    hashMapOf(
                        "site_of_error" to "try { }",
                        "reason" to e.message
                    )
                )
                null
            }
            // Progress also carries the request-sent and response-received timestamps.
            if (responseJson != null && response.code == 200) {
                verificationResponse.onProgress(
                    responseJson,
                    response.sentRequestAtMillis,
                    response.receivedResponseAtMillis
                )
            } else {
                verificationResponse.onResponse(response)
            }
        }

    }
}
