/*
 * Annotation descriptor whose value arguments are built in a block passed to c.c.a.d from the
 * descriptor's c member. An ow6 gives its e() list, and a ww6 gives a one-element list of itself;
 * either list is converted by xt6.c.a.
 */
package unnamed

class TargetAnnotationDescriptor(annotation: kw6, c: xu6) :
    vt6(c, annotation, nl6.k.z) {

        private val allValueArgumentsLazy = c.c.a.d {
        val b = when (val c = this@TargetAnnotationDescriptor.c) {
            is ow6 -> {
                val targets = c.e()
                xt6.c.a(targets)
            }
            is ww6 -> {
                val targets = Utils.listOf(c)
                xt6.c.a(targets)
            }
            else -> null
        }
        // A non-null conversion becomes a one-entry map keyed by wt6.g; any other c yields ie6.a.
        if (b != null) {
            val j = wt6.j
            Utils.mapOf(wt6.g to b)
        } else {
            ie6.a
        }
    }

    companion object {
        /**
         * Property reference that getAllValueArguments hands to Utils.getValue to read the block's
         * result.
         */
        private val allValueArgumentsProperty = arrayOf(
            mh6.c(
                hh6(
                    mh6.a(TargetAnnotationDescriptor::class.java),
                    "allValueArguments",
                    "getAllValueArguments()Ljava/util/Map;"
                )
            )
        )
    }

    override fun getAllValueArguments(): Map<e17, b47<Any?>> =
        Utils.getValue(allValueArgumentsLazy, allValueArgumentsProperty[0]) as Map<e17, b47<Any?>>
}
