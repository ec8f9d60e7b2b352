/*
 * Three-argument function reference that forwards an int and two strings, the last nullable, to
 * setOnSendFeedbackListener on its ItemActionListener receiver.
 */
package unnamed

class SendFeedbackListenerFunction(target: ItemActionListener) : FunctionReference(3, target,
        ItemActionListener::class.java, "setOnSendFeedbackListener", "setOnSendFeedbackListener(ILjava/lang/String;Ljava/lang/String;)V", 0), TriFunction<Int, String, String?, Unit> {

    override fun apply(p1: Int, p2: String, p3: String?) {
        (receiver as ItemActionListener).setOnSendFeedbackListener(p1, p2, p3)
    }

}
