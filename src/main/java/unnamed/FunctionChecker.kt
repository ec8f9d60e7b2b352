/*
 * Sealed set of function descriptor checks, each with a fixed label, that decide visibility by
 * which receiver parameters the descriptor has.
 */
package unnamed

sealed class FunctionChecker(private val name: String) : LabelSource {
    override val label: String
        get() = name

    override fun formatLabel(functionDescriptor: FunctionDescriptor) = LabelFormatter.format(this, functionDescriptor)

    /**
     * Passes when the descriptor has a dispatch receiver, an extension receiver, or both.
     */
    object MemberOrExtensionChecker : FunctionChecker("must be a member or an extension function") {
        override fun isVisible(functionDescriptor: FunctionDescriptor): Boolean =
            functionDescriptor.dispatchReceiverParameter != null || functionDescriptor.extensionReceiverParameter != null
    }

    /**
     * Stricter than the check above: an extension-only function with no dispatch receiver fails.
     */
    object MemberChecker : FunctionChecker("must be a member function") {
        override fun isVisible(functionDescriptor: FunctionDescriptor) =
            functionDescriptor.dispatchReceiverParameter != null
    }
}
