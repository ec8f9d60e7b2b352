/*
 * Subclass that passes its PassengerType, holder id and scroll flag straight to TypedParameter.
 */
package unnamed

class TypedItemWrapper(override val type: PassengerType, holderId: Int, hasScroll: Boolean) : TypedParameter(type, holderId, hasScroll)
