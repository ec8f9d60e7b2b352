/*
 * Builds named arguments labelled input_field, holding a single item_name entry set to the given
 * field name.
 */
package unnamed

class ItemNameInputField(fieldName: String) :
	NamedArguments("input_field", mapOf("item_name" to fieldName)) {
}
