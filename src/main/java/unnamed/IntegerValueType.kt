/*
 * A ListItemModel with no items, no supertypes and no classifier, and it is never nullable.
 * getDescriptor always throws NullPointerException, so asking this type for a descriptor fails.
 * toString returns fixed text.
 */
package unnamed

class IntegerValueType : ListItemModel {
    override fun getItems(): List<ListItemPart> {
        return emptyList()
    }

    override fun getDescriptor(): FunctionDescriptor {
        throw NullPointerException()
    }

    override fun getSupertypes(): MutableCollection<AbstractKotlinType>? {
        return null
    }

    override fun getClassifier(): ClassifierDescriptor? {
        return null
    }

    override fun isNullable(): Boolean {
        return false
    }

    override fun toString(): String {
        return "IntegerValueType(0)"
    }
}
