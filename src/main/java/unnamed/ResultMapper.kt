/*
 * Maps a non-null input P to a possibly null result R.
 */
package unnamed

interface ResultMapper<in P : Any, out R : Any?> : Function1<P, R>
