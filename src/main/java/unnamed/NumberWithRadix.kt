/*
 * Value pairing a number's digit string with the radix it is written in.
 */
package unnamed

data class NumberWithRadix(val number: String, val radix: Int)
