/*
 * Declares four contravariant inputs and a covariant result, adding no members beyond Outcome.
 */
package unnamed

public interface Function4<in P1, in P2, in P3, in P4, out R> : Outcome<R>
