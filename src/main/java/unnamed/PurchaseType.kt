/*
 * Enumerates purchase kinds; ordinal order is UNDEFINED, then PURCHASE.
 */
package unnamed

enum class PurchaseType {
  UNDEFINED,
  PURCHASE
}
