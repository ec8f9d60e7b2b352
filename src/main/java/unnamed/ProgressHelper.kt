/*
 * Gives ProgressStateLayout the second name ProgressHelper; both names denote one type.
 */
package unnamed

typealias ProgressHelper = ProgressStateLayout
