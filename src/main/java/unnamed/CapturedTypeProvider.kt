/*
 * When invoked, loads the annotations of the captured proto entry from the outer descriptor's
 * container and returns them as a list.
 */
package unnamed

class CapturedTypeProvider(private val capturedType: ProtoEntry, val owner: EntryLookup, entryName: DeclarationDescriptor?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        val descriptor = this.owner.outer.descriptor
        return descriptor.context.components.annotationLoader.loadAnnotations(
            descriptor.container, capturedType
        ).toList()
    }
}
