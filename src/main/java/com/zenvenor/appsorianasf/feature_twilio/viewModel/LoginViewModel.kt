/*
 * Runs the chat sign-in with a token and reports the outcome through LiveData: a loading flag, a
 * connectivity flag, and one-shot success or error events. signIn checks connectivity before
 * anything else. It then runs the sign-in in viewModelScope, so the work is cancelled when the
 * view model is cleared.
 */
package com.zenvenor.appsorianasf.feature_twilio.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import com.zenvenor.appsorianasf.core.utils.Utils
import com.zenvenor.appsorianasf.feature_twilio.common.SingleLiveEvent
import com.zenvenor.appsorianasf.feature_twilio.common.call
import com.zenvenor.appsorianasf.feature_twilio.common.enums.ConversationsError
import com.zenvenor.appsorianasf.feature_twilio.manager.LoginManager
import kotlinx.coroutines.launch
import timber.log.Timber

/** Signs the customer in to the order's chat. */
class LoginViewModel(
    private val loginManager: LoginManager,
    private val applicationContext: Context
) : ViewModel() {

    val isLoading = MutableLiveData(false)

    /** Set at each sign-in: false when the device has no connection (then nothing is tried). */
    val isNetworkAvailable = MutableLiveData<Boolean>()

    val onSignInError = SingleLiveEvent<ConversationsError>()

    val onSignInSuccess = SingleLiveEvent<Unit>()

    /** identity: the customer the token was issued for; token: the chat token the join gave. */
    fun signIn(identity: String, token: String) {
        // A call made while a sign-in is running is ignored, so a double tap starts only one
        // sign-in.
        if (isLoading.value == true) return
        val connected = Utils.isNetworkConnected(applicationContext)
        isNetworkAvailable.value = connected
        if (!connected) return
        Timber.d("signIn $identity")
        isLoading.value = true
        viewModelScope.launch {
            try {
                loginManager.signIn(token)
                onSignInSuccess.call()
            } catch (e: TwilioException) {
                // HTTP 401 or 403 means the token was refused. A dropped transport or an
                // unreachable network means no connection. Anything else is a token error.
                // Exceptions other than TwilioException are not caught here.
                onSignInError.value = when {
                    e.errorInfo.status == 401 || e.errorInfo.status == 403 -> ConversationsError.TOKEN_ACCESS_DENIED
                    e.errorInfo.reason == ErrorReason.TransportDisconnected || e.errorInfo.reason == ErrorReason.NetworkBecameUnreachable -> ConversationsError.NO_INTERNET_CONNECTION
                    else -> ConversationsError.TOKEN_ERROR
                }
            } finally {
                // Runs after success, failure or cancellation, so the loading flag is cleared in
                // each case.
                isLoading.value = false
            }
        }
    }
}
