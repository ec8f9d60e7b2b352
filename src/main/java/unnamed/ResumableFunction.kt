/*
 * Combines NamedCallable and Outcome for one result type, adding no members.
 */
package unnamed

public interface ResumableFunction<out R> : NamedCallable<R>, Outcome<R>
