// Stand-in for the SDK's com.twilio.util.StateMachine: a small generic state machine with the
// DSL the tree's twilsock state definitions are written in (states matched by class, handlers
// per event class, enter/exit listeners, transitions with an optional side effect).
package com.twilio.util

import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass

class StateMachine<S : Any, E : Any, SE : Any> private constructor(private val graph: Graph<S, E, SE>) {

    private val stateRef = AtomicReference(graph.initialState)

    val state: S get() = stateRef.get()

    /**
     * Applies one event. Exit and enter listeners run only when the state changes; a
     * dontTransition keeps the same state object and runs neither. Transition listeners (which
     * carry out side effects) run last, for valid and invalid transitions alike.
     */
    fun transition(event: E): Transition<S, E, SE> {
        val transition = synchronized(this) {
            val fromState = stateRef.get()
            graph.transitionFor(fromState, event).also {
                if (it is Transition.Valid) stateRef.set(it.toState)
            }
        }
        // In this stub, exit and enter listeners skip a dontTransition and run before the
        // transition listeners. The SDK's class runs exit and enter on every valid transition,
        // after the transition listeners.
        if (transition is Transition.Valid && transition.toState !== transition.fromState) {
            graph.definitionOf(transition.fromState)?.onExitListeners?.forEach { it(transition.fromState, event) }
            graph.definitionOf(transition.toState)?.onEnterListeners?.forEach { it(transition.toState, event) }
        }
        graph.onTransitionListeners.forEach { it(transition) }
        return transition
    }

    sealed class Transition<out S : Any, out E : Any, out SE : Any> {
        abstract val fromState: S
        abstract val event: E

        data class Valid<out S : Any, out E : Any, out SE : Any>(
            override val fromState: S,
            override val event: E,
            val toState: S,
            val sideEffect: SE?
        ) : Transition<S, E, SE>()

        data class Invalid<out S : Any, out E : Any, out SE : Any>(
            override val fromState: S,
            override val event: E
        ) : Transition<S, E, SE>()
    }

    class Graph<S : Any, E : Any, SE : Any>(
        val initialState: S,
        val stateDefinitions: Map<Matcher<S>, State<S, E, SE>>,
        val onTransitionListeners: List<(Transition<S, E, SE>) -> Unit>
    ) {
        internal fun definitionOf(state: S): State<S, E, SE>? =
            stateDefinitions.entries.firstOrNull { it.key.matches(state) }?.value

        internal fun transitionFor(fromState: S, event: E): Transition<S, E, SE> {
            // A state with no matching definition gives Invalid in this stub. The SDK's class
            // fails a not-null check and throws.
            val handler = definitionOf(fromState)?.transitions?.entries?.firstOrNull { it.key.matches(event) }?.value
                ?: return Transition.Invalid(fromState, event)
            val transitionTo = handler(fromState, event)
            return Transition.Valid(fromState, event, transitionTo.toState, transitionTo.sideEffect)
        }

        class State<S : Any, E : Any, SE : Any> internal constructor() {
            val onEnterListeners = mutableListOf<(S, E) -> Unit>()
            val onExitListeners = mutableListOf<(S, E) -> Unit>()
            val transitions = linkedMapOf<Matcher<E>, (S, E) -> TransitionTo<S, SE>>()

            class TransitionTo<out S : Any, out SE : Any> internal constructor(val toState: S, val sideEffect: SE?)
        }
    }

    /** Matches values by class. */
    class Matcher<out T : Any> private constructor(private val clazz: Class<out T>) {
        /**
         * This stub matches by class only. The SDK's Matcher can also add where-predicates that a
         * value must pass.
         */
        fun matches(value: Any): Boolean = clazz.isInstance(value)

        companion object {
            fun <T : Any> any(clazz: KClass<T>): Matcher<T> = Matcher(clazz.java)

            inline fun <reified T : Any> any(): Matcher<T> = any(T::class)
        }
    }

    class GraphBuilder<S : Any, E : Any, SE : Any> {
        private var initialState: S? = null
        private val stateDefinitions = LinkedHashMap<Matcher<S>, Graph.State<S, E, SE>>()
        private val onTransitionListeners = ArrayList<(Transition<S, E, SE>) -> Unit>()

        fun initialState(initialState: S) {
            this.initialState = initialState
        }

        fun <S1 : S> state(stateMatcher: Matcher<S1>, init: StateDefinitionBuilder<S1>.() -> Unit) {
            stateDefinitions[stateMatcher] = StateDefinitionBuilder<S1>().apply(init).build()
        }

        inline fun <reified S1 : S> state(noinline init: StateDefinitionBuilder<S1>.() -> Unit) =
            state(Matcher.any(S1::class), init)

        fun onTransition(listener: (Transition<S, E, SE>) -> Unit) {
            onTransitionListeners.add(listener)
        }

        fun build(): Graph<S, E, SE> =
            Graph(requireNotNull(initialState) { "initialState" }, stateDefinitions.toMap(), onTransitionListeners.toList())

        @Suppress("UNCHECKED_CAST")
        inner class StateDefinitionBuilder<S1 : S> {
            private val stateDefinition = Graph.State<S, E, SE>()

            fun <E1 : E> on(eventMatcher: Matcher<E1>, createTransitionTo: S1.(E1) -> Graph.State.TransitionTo<S, SE>) {
                stateDefinition.transitions[eventMatcher] = { state, event -> createTransitionTo(state as S1, event as E1) }
            }

            inline fun <reified E1 : E> on(noinline createTransitionTo: S1.(E1) -> Graph.State.TransitionTo<S, SE>) =
                on(Matcher.any(E1::class), createTransitionTo)

            fun onEnter(listener: S1.(E) -> Unit) {
                stateDefinition.onEnterListeners.add { state, cause -> listener(state as S1, cause) }
            }

            fun onExit(listener: S1.(E) -> Unit) {
                stateDefinition.onExitListeners.add { state, cause -> listener(state as S1, cause) }
            }

            fun S1.transitionTo(state: S, sideEffect: SE? = null) = Graph.State.TransitionTo(state, sideEffect)

            fun S1.dontTransition(sideEffect: SE? = null) = transitionTo(this, sideEffect)

            @JvmName("transitionFrom")
            fun transitionTo(fromState: S1, toState: S, sideEffect: SE? = null) = Graph.State.TransitionTo(toState, sideEffect)

            fun dontTransition(state: S1) = Graph.State.TransitionTo<S, SE>(state, null)

            internal fun build() = stateDefinition
        }
    }

    companion object {
        fun <S : Any, E : Any, SE : Any> create(init: GraphBuilder<S, E, SE>.() -> Unit): StateMachine<S, E, SE> =
            StateMachine(GraphBuilder<S, E, SE>().apply(init).build())
    }
}
