package unnamed

internal interface ItemStore: FocusScrollAction, PluralStringFormatter2 {

	fun register(context: ResultListener2)
	/**
	 * As an override, create keeps the contract of its supertype.
	 */
	override fun create(name: String): TextSource
}
