/*
 * Lists the supertypes of the given type's constructor, each mapped through sv6.a, with null
 * results dropped.
 */
package unnamed

object SupertypeProvider : md7<vm6> {
    override fun a(current: vm6): Iterable<vm6> =
        current
            .typeConstructor
            .supertypes
            .asSequence()
            .mapNotNull(sv6.a)
            .asIterable()
}
