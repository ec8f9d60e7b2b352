/*
 * Declares bg7 as a generic interface extending ze6 without adding members.
 */
package unnamed

interface bg7<T> : ze6<T>
