/*
 * Checks three parts of the SDK's plumbing under Robolectric. Media upload callbacks are posted to
 * the main looper in call order, and an exception thrown by the listener is rethrown wrapped in
 * ListenerException. The client listener adapter routes each callback to the lambda in its own
 * slot. The continuation token storage reads and writes through the preferences set on
 * SdkPreferences, which tearDown clears so that later tests start without them.
 */
package com.twilio.conversations

import android.app.Application
import android.os.Looper
import com.twilio.conversations.extensions.ConversationsClientListenerAdapter
import com.twilio.conversations.extensions.IgnoredConnectionState
import com.twilio.conversations.extensions.IgnoredConversation
import com.twilio.conversations.extensions.IgnoredConversationDeleted
import com.twilio.conversations.extensions.IgnoredConversationSynchronizationChange
import com.twilio.conversations.extensions.IgnoredConversationUpdate
import com.twilio.conversations.extensions.IgnoredErrorInfo
import com.twilio.conversations.extensions.IgnoredStatusError
import com.twilio.conversations.extensions.IgnoredNotificationSubscribed
import com.twilio.conversations.extensions.IgnoredString
import com.twilio.conversations.extensions.IgnoredRemovedFromConversationNotification
import com.twilio.conversations.extensions.IgnoredSynchronizationStatus
import com.twilio.conversations.extensions.IgnoredUser
import com.twilio.conversations.extensions.IgnoredUserUnsubscribed
import com.twilio.conversations.extensions.IgnoredUserUpdate
import com.twilio.conversations.internal.MediaUploadListenerForwarder
import com.twilio.conversations.internal.RethrowingForwarder
import com.twilio.twilsock.client.ContinuationTokenStorageImpl
import com.twilio.util.ErrorInfo
import com.twilio.util.SdkPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListenerForwardingTest {

    @After
    fun tearDown() {
        SdkPreferences.sharedPreferences = null
    }

    @Test
    fun mediaUploadEventsArriveLaterInOrderAndListenerFailuresAreMarked() {
        val calls = mutableListOf<String>()
        val forwarder = MediaUploadListenerForwarder(object : MediaUploadListener {
            override fun onStarted() { calls.add("started") }
            override fun onProgress(bytesSent: Long) { calls.add("progress $bytesSent") }
            override fun onCompleted(mediaSid: String) { calls.add("completed $mediaSid") }
            // This listener throws, to show how a failing listener surfaces.
            override fun onFailed(errorInfo: ErrorInfo) = throw IllegalStateException("listener bug")
        })
        forwarder.onStarted()
        forwarder.onProgress(8192)
        forwarder.onCompleted("ME1")
        // Nothing has run yet, because the forwarder only queued the three calls on the main
        // looper.
        assertTrue("the listener ran on the caller's stack", calls.isEmpty())
        // idle runs the queued calls in the order they were made.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("started", "progress 8192", "completed ME1"), calls)

        // The exception is thrown when the looper runs this posted call, so it surfaces from idle
        // below and not from onFailed.
        forwarder.onFailed(ErrorInfo())
        try {
            shadowOf(Looper.getMainLooper()).idle()
            fail("the listener's exception was lost")
        } catch (e: RuntimeException) {
            // Walks the cause chain, since the looper may wrap what was thrown. The
            // ListenerException found must hold the listener's own IllegalStateException as its
            // cause.
            val marked = generateSequence<Throwable>(e) { it.cause }.firstOrNull { it is ListenerException }
            assertTrue("not marked as the listener's: $e", marked?.cause is IllegalStateException)
        }
        // A null listener yields a null forwarder rather than one that forwards to nothing.
        assertNull(RethrowingForwarder.create<MediaUploadListener>(null, ListenerException::class.java))
    }

    @Test
    fun clientListenerAdapterKeepsEachCallbackInItsPlace() {
        val calls = mutableListOf<String>()
        // The arguments are positional. The four slots under test get recording lambdas and every
        // other slot gets an Ignored placeholder, so a shifted argument would send a call to the
        // wrong lambda or to a placeholder and fail the list check.
        val adapter = ConversationsClientListenerAdapter(
            IgnoredConversation, IgnoredConversationUpdate, IgnoredConversationDeleted, IgnoredConversationSynchronizationChange, IgnoredErrorInfo,
            IgnoredUserUpdate, IgnoredUser, IgnoredUserUnsubscribed, IgnoredSynchronizationStatus,
            { conversationSid, messageSid, index -> calls.add("new $conversationSid $messageSid $index") },
            IgnoredString, IgnoredRemovedFromConversationNotification, IgnoredNotificationSubscribed, IgnoredStatusError,
            { state -> calls.add("state $state") },
            { calls.add("expired") },
            { calls.add("about to expire") },
        )
        adapter.onNewMessageNotification("CH1", "IM2", 3)
        adapter.onConnectionStateChange(ConversationsClient.ConnectionState.DENIED)
        adapter.onTokenAboutToExpire()
        adapter.onTokenExpired()
        // The expected order follows the calls above, not the constructor order, in which the
        // expired lambda comes before the about-to-expire one.
        assertEquals(listOf("new CH1 IM2 3", "state DENIED", "about to expire", "expired"), calls)
    }

    @Test
    fun continuationTokenIsKeptInThePreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("com.twilio.conversations", 0)
        SdkPreferences.sharedPreferences = preferences
        // A fresh storage returns an empty string, not null, when no token is stored.
        assertEquals("", ContinuationTokenStorageImpl().continuationToken)
        // Separate instances write and read the token, which shows that the value lives in the
        // preferences and not in the object. The raw key check below confirms where it is kept.
        ContinuationTokenStorageImpl().continuationToken = "42"
        assertEquals("42", ContinuationTokenStorageImpl().continuationToken)
        assertEquals("42", preferences.getString("continuationToken", null))
    }
}
