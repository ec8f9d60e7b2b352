/*
 * Keeps a mutable, insertion-ordered set of Route values, with duplicates judged by Route.equals.
 */
package unnamed

class FailedRoutesHolder {
    val failedRoutes: MutableSet<Route> = LinkedHashSet()
}
