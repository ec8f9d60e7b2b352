/*
 * No-argument action that rebuilds the chat's initial state from the held intents.
 */
package unnamed

class SetInvokeAction(val receiver: ChatViewModel, val intents: Set<ChatMainMessageIntent>) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() = receiver.buildInitialState(intents)
}
