/*
 * Named event "input_field" whose only parameter pairs event_crm_id with the given user id.
 */
package unnamed

class InputFieldEvent(userId: String) : NamedArguments(
	name = "input_field",
	params = listOf("event_crm_id" to userId)
)
