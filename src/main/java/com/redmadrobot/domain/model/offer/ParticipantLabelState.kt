/*
 * Enumerates three participation label states, including an UNDEFINED one.
 */
package com.redmadrobot.domain.model.offer

enum class ParticipantLabelState {
	PARTICIPATE,
	PARTICIPATING,
	UNDEFINED
}
