package unnamed

interface ItemStore : ValidatorValue {

	fun register(context: ResultListener2)
	/**
	 * As an override, validate keeps the contract of its supertype.
	 */
	override fun validate(text: String): TextSource
}
