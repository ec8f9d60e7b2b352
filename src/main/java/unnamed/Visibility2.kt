/*
 * Abstract named visibility with a flag for outside visibility and an abstract access check
 * between descriptors.
 */
package unnamed

abstract class Visibility2(
        private val name: String,
        val isVisibleOutside: Boolean
) {
    abstract fun checkVisibility(fromClass: ClassDescriptor,
                                 toDescriptor: MemberDescriptor,
                                 whichTypes: AnnotationDescriptor): Boolean

    /**
     * Ordering is delegated to VisibilityRanking.
     */
    open fun compareWith(another: Visibility2): Int? = VisibilityRanking.compare(this, another)

    open fun getName() = name

    /**
     * Final, so overriding getName also changes toString.
     */
    final override fun toString() = getName()

    /**
     * Defaults to the visibility itself.
     */
    open val effectiveVisibility: Visibility2
        get() = this
}
