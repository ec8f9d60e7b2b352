/*
 * A check that passes a function only if none of its value parameters is a vararg or has a default
 * value; failures carry a fixed label.
 */
package unnamed

object ValueParamsChecker : LabelSource {
    override val label: String
        get() = "should not have varargs or parameters with default values"

    /**
     * A function with no parameters passes, because any on an empty list is false.
     */
    override fun isVisible(functionDescriptor: FunctionDescriptor): Boolean {
        return !functionDescriptor.valueParameters.any {
            parameterDescriptor ->
            KotlinBuiltIns.isVarArg(parameterDescriptor)
                    || parameterDescriptor.defaultValue != null
        }
    }

    override fun formatLabel(functionDescriptor: FunctionDescriptor): String {
        return DescriptorRenderer.render(this, functionDescriptor)
    }
}
