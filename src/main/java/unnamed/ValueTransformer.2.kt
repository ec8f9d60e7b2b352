package unnamed

/**
 * toString shows the class name and hexAddress, never a transformed value.
 */
abstract class ValueTransformer {
    abstract fun transform(v: Any?): Any?

    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"
}
