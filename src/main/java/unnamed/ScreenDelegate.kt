/*
 * Marker interface: a ScreenDelegate is a ValidationRule and adds no members.
 */
package unnamed

interface ScreenDelegate : ValidationRule
