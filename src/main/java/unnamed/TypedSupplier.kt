/*
 * Names a zero-argument function type that returns a non-null T, so any implementation can be
 * called like a plain function.
 */
package unnamed

interface TypedSupplier<T : Any> : () -> T
