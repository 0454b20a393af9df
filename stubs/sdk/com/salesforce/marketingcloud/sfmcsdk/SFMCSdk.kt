// Stand-in for the Salesforce Marketing Cloud SDK's entry point (not served here): it keeps the
// configuration the app starts it with, answers the app's requests for the SDK once configured,
// and keeps the contact's profile id; no vendor service is contacted.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

/** The outcome of configure. */
class InitializationStatus(val status: Int) {
    companion object {
        const val SUCCESS = 0
        const val FAILURE = 1
    }
}

/** Who the device belongs to: registration waits for the profile id when the config says so. */
class Identity {
    var profileId: String? = null
        private set

    fun setProfileId(profileId: String) {
        this.profileId = profileId
    }
}

/** In-app messages: the app decides whether each one may show. */
class InAppMessageManager {
    fun interface EventListener {
        fun shouldShowMessage(messageId: String): Boolean
    }

    var listener: EventListener? = null
        private set

    fun setInAppMessageListener(listener: EventListener?) {
        this.listener = listener
    }
}

class SFMCSdk private constructor(val config: SFMCSdkModuleConfig) {

    private val identity = Identity()
    private val inAppMessageManager = InAppMessageManager()

    fun getIdentity(): Identity = identity

    fun getInAppMessageManager(): InAppMessageManager = inAppMessageManager

    /** Registered once configured and, when the config delays it, once the profile id is set. */
    fun isRegistered(): Boolean =
        config.pushModuleConfig != null &&
            (!config.pushModuleConfig.delayRegistrationUntilContactKeyIsSet() || identity.profileId != null)

    companion object {
        @Volatile
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, onInitialized: (InitializationStatus) -> Unit) {
            val ready: List<(SFMCSdk) -> Unit>
            val sdk = SFMCSdk(config)
            synchronized(this) {
                instance = sdk
                ready = waiting.toList()
                waiting.clear()
            }
            onInitialized(InitializationStatus(if (config.pushModuleConfig != null) InitializationStatus.SUCCESS else InitializationStatus.FAILURE))
            ready.forEach { it(sdk) }
        }

        /** Runs the block with the SDK now, or once configure has run. */
        @JvmStatic
        fun requestSdk(block: (SFMCSdk) -> Unit) {
            val sdk = synchronized(this) {
                instance ?: run { waiting.add(block); null }
            }
            sdk?.let(block)
        }

        @JvmStatic
        fun notificationOptions(): NotificationCustomizationOptions? =
            instance?.config?.pushModuleConfig?.notificationCustomizationOptions()
    }
}
