/*
 * Marker type with no members, whose covariant R makes an Outcome<Int> usable as an Outcome<Any>.
 */
package unnamed

interface Outcome<out R>
