/*
 * Marker annotation for functions, kept at runtime so reflection can read it.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TimedMethod
