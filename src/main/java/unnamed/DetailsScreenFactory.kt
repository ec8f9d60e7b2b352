/*
 * Declares one operation that turns an order id into a TextOrNumberValue.
 */
package unnamed

interface DetailsScreenFactory {
    fun create(orderId: String): TextOrNumberValue
}
