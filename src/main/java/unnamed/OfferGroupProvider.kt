/*
 * Holds a UnitEventSource as offerGroupRepository and adds no behaviour of its own.
 */
package unnamed

class OfferGroupProvider(val offerGroupRepository: UnitEventSource)
