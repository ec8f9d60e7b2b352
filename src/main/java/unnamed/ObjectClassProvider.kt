package unnamed

/**
 * Provides the [Class] of [Any].
 */
object ObjectClassProvider : Lambda(0), NoArgFunction<Class<*>> {

    /**
     * Always returns the same Class, that of java.lang.Object.
     */
    override fun invoke(): Class<*> {
        return Any::class.java
    }
}
