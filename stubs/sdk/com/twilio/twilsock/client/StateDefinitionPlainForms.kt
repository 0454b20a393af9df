// Stand-in part of the SDK's state machine DSL (see com.twilio.util.StateMachine): the
// two-parameter lambda forms ({ state, event -> }) the tree's state definitions use. They are
// extensions, because a member with the same function type but no receiver would clash with the
// receiver form, and they sit in this package because the tree's files use them without import.
package com.twilio.twilsock.client

import com.twilio.util.StateMachine

@JvmName("onEnterPlain")
internal fun <S : Any, E : Any, SE : Any, S1 : S> StateMachine.GraphBuilder<S, E, SE>.StateDefinitionBuilder<S1>.onEnter(
    listener: (S1, E) -> Unit
) = onEnter { cause -> listener(this, cause) }

@JvmName("onExitPlain")
internal fun <S : Any, E : Any, SE : Any, S1 : S> StateMachine.GraphBuilder<S, E, SE>.StateDefinitionBuilder<S1>.onExit(
    listener: (S1, E) -> Unit
) = onExit { cause -> listener(this, cause) }

@JvmName("onPlain")
internal fun <S : Any, E : Any, SE : Any, S1 : S, E1 : E> StateMachine.GraphBuilder<S, E, SE>.StateDefinitionBuilder<S1>.on(
    eventMatcher: StateMachine.Matcher<E1>,
    createTransitionTo: (S1, E1) -> StateMachine.Graph.State.TransitionTo<S, SE>
) = on(eventMatcher) { event: E1 -> createTransitionTo(this, event) }
