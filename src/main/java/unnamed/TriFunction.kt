package unnamed

/**
 * Represents a function with three arguments.
 */
public interface TriFunction<in P1, in P2, in P3, out R> : Outcome<R> {
    /** Invokes the function with the specified arguments. */
    public fun apply(p1: P1, p2: P2, p3: P3): R
}
