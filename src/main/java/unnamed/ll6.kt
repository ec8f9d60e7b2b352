/*
 * Interface extending il6 with no members of its own.
 */
package unnamed

internal interface ll6 : il6
