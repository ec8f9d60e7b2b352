/*
 * Holds one value of any type as a kt6 subtype, readable through value.
 */
package unnamed

class ConstantValue(val value: Any) : kt6()
