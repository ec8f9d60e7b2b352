/*
 * Joins PrimaryCallback and SecondaryCallback into one type without adding any members.
 */
package unnamed

interface CombinedCallback : PrimaryCallback, SecondaryCallback
