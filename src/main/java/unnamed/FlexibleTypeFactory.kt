package unnamed

/**
 * Creates a flexible type from its proto, id and lower and upper bounds.
 */
interface FlexibleTypeFactory {

	fun createFlexibleType(proto: ProtoType, flexibleId: String, lowerBound: PassengerType, upperBound: PassengerType): FlexibleTypeInfo

	/** FlexibleTypeFactory that does not support flexible types. */
	object UnsupportedFlexibleTypeFactory : FlexibleTypeFactory {

		/**
		 * This always throws, so use it only where no flexible type will ever be created.
		 */
		override fun createFlexibleType(proto: ProtoType, flexibleId: String, lowerBound: PassengerType, upperBound: PassengerType): FlexibleTypeInfo {
			throw IllegalArgumentException("This method should not be used.")
		}
	}
}
