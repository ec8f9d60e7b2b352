/*
 * Pairs a string key with a nullable value of any type, as a du7.
 */
package unnamed

class TaggedValue(val key: String, val value: Any?) : du7
