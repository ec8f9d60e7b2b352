/*
 * An fu6 subclass that carries one String value, exposed publicly.
 */
package unnamed

class StringValue(val value: String) : fu6()
