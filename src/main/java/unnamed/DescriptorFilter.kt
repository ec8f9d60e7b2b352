/*
 * Decides for each function descriptor whether it is included. ExcludeMarked drops only functions
 * marked EXCLUDED, and AcceptAll keeps every function; neither filter looks at the class
 * descriptor.
 */
package unnamed

interface DescriptorFilter {
    fun isIncluded(classDescriptor: ClassDescriptor2, functionDescriptor: FunctionDescriptor2): Boolean

    object ExcludeMarked : DescriptorFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor2, functionDescriptor: FunctionDescriptor2): Boolean {
            return !functionDescriptor.getMarkers().hasMarker(DescriptorMarkers.EXCLUDED)
        }
    }

    object AcceptAll : DescriptorFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor2, functionDescriptor: FunctionDescriptor2): Boolean {
            return true
        }
    }
}
