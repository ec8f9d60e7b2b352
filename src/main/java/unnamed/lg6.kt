/*
 * Generic interface over five parameter types and a covariant result R, adding nothing to fd6.
 */
package unnamed

interface lg6<P1, P2, P3, P4, P5, out R> : fd6<R>
