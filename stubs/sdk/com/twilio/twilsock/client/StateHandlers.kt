// Stand-in for the SDK's shared twilsock state handlers that the tree's state definitions call
// (default*, tooManyRequestsNotifier) and for the lower-case initializingOn* factories that
// InitializingStateBuilder calls: these wrap the tree's InitializingOn* classes.
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockEvent.OnDisconnect
import com.twilio.twilsock.client.TwilsockEvent.OnFatalError
import com.twilio.twilsock.client.TwilsockEvent.OnMessageReceived
import com.twilio.twilsock.client.TwilsockEvent.OnNetworkBecameUnreachable
import com.twilio.twilsock.client.TwilsockEvent.OnNonFatalError
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal typealias TwilsockStateBuilder<S> =
    StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<S>

/** A message from the server is handled by the client (TwilsockImpl.handleMessage); the state stays. */
internal fun <S : TwilsockState> defaultOnMessageReceived(builder: TwilsockStateBuilder<S>) =
    builder.on<OnMessageReceived> { event -> with(builder) { this@on.dontTransition(SideEffect.HandleMessage(event.message)) } }

/** A disconnect asked for by the client ends in Disconnected. */
internal fun <S : TwilsockState> defaultOnDisconnect(builder: TwilsockStateBuilder<S>) =
    builder.on<OnDisconnect> {
        with(builder) { this@on.transitionTo(TwilsockState.Disconnected, SideEffect.NotifyObservers { onDisconnected("disconnected") }) }
    }

/** Without a network, wait in WaitAndReconnect; its timer is armed only once the network is back. */
internal fun <S : TwilsockState> defaultOnNetworkBecameUnreachable(builder: TwilsockStateBuilder<S>) =
    builder.on<OnNetworkBecameUnreachable> {
        with(builder) {
            this@on.transitionTo(
                TwilsockState.WaitAndReconnect(),
                SideEffect.NotifyObservers(NonFatalErrorNotifier(ErrorInfo(ErrorReason.NetworkBecameUnreachable)))
            )
        }
    }

/** A transport failure or a recoverable close: reconnect after the back-off wait. */
internal fun <S : TwilsockState> defaultOnNonFatalError(builder: TwilsockStateBuilder<S>) =
    builder.on<OnNonFatalError> { event ->
        with(builder) {
            this@on.transitionTo(TwilsockState.WaitAndReconnect(), SideEffect.NotifyObservers(NonFatalErrorNotifier(event.errorInfo)))
        }
    }

/** A refused token or another permanent close: stop in Disconnected. */
internal fun <S : TwilsockState> defaultOnFatalError(builder: TwilsockStateBuilder<S>) =
    builder.on<OnFatalError> { event ->
        with(builder) { this@on.transitionTo(TwilsockState.Disconnected, SideEffect.NotifyObservers { onFatalError(event.errorInfo) }) }
    }

internal fun tooManyRequestsNotifier(errorInfo: ErrorInfo): (TwilsockObserver) -> Unit = NonFatalErrorNotifier(errorInfo)

// InitializingStateBuilder shares a Ref<Job?> between enter and exit, while the tree's handlers
// share a Ref<TwilsockRequest>. The builder only creates the ref and hands it to these two, so the
// same ref carries the init request (whose deferred reply is the job that exit cancels).
@Suppress("UNCHECKED_CAST")
internal fun initializingOnEnter(timeoutJob: Ref.ObjectRef<Job?>, impl: TwilsockImpl) =
    InitializingOnEnter(impl, timeoutJob as Ref.ObjectRef<TwilsockRequest>)

@Suppress("UNCHECKED_CAST")
internal fun initializingOnExit(timeoutJob: Ref.ObjectRef<Job?>) =
    InitializingOnExit(timeoutJob as Ref.ObjectRef<TwilsockRequest>)

internal fun initializingOnTimeout(stateBuilder: TwilsockStateBuilder<TwilsockState.Initializing>) =
    InitializingOnTimeout(stateBuilder)

internal fun initializingOnUpdateToken(impl: TwilsockImpl, stateBuilder: TwilsockStateBuilder<TwilsockState.Initializing>) =
    InitializingOnUpdateToken(impl, stateBuilder)

internal fun initializingOnSendRequest(impl: TwilsockImpl, stateBuilder: TwilsockStateBuilder<TwilsockState.Initializing>) =
    InitializingOnSendRequest(impl, stateBuilder)

internal fun initializingOnInitMessageReceived(stateBuilder: TwilsockStateBuilder<TwilsockState.Initializing>) =
    InitializingOnInitMessageReceived(stateBuilder)
