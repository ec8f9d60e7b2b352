/*
 * Declares a marker interface that extends ExtendedSpec and adds no members of its own.
 */
package unnamed

interface TypeWrapper2 : ExtendedSpec
