/*
 * Labels that apply to a function only when its return type equals one built-in type. Each object
 * supplies the type name used in the label text and a lambda that picks that type from the
 * function's built-ins.
 */
package unnamed

sealed class ReturnTypeChecker(
    private val typeName: String,
    private val typeCheck: (FunctionDescriptor) -> FlexibleTypeInfo,
) :
    LabelSource {

    private val description: String = "must return $typeName"

    override fun getLabel(): String = description

    override fun formatLabel(functionDescriptor: FunctionModel): String =
        LabelSourceDefaults.formatLabel(this, functionDescriptor)

    /**
     * The built-ins are resolved from the function itself, and the result is compared with ==.
     */
    override fun isVisible(functionDescriptor: FunctionModel): Boolean =
        functionDescriptor.returnType == typeCheck(BuiltInsUtils.getBuiltIns(functionDescriptor))

    object IntChecker : ReturnTypeChecker("Int", { d ->
        d.intType
    })

    object BooleanChecker :
        ReturnTypeChecker("Boolean", { d ->
            d.getPrimitiveKotlinType(PrimitiveType.BOOLEAN)!!
        })

    object UnitChecker :
        ReturnTypeChecker("Unit", { d ->
            d.unitType
        })
}
