/*
 * Function1 from P to R under its own name; it adds no members.
 */
package unnamed

public abstract interface ParamResultFunction<P, R> : Function1<P, R>
