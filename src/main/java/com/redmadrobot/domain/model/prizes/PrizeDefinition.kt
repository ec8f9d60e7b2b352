/*
 * Nullable title and description, Serializable so that a Prize holding one can be serialized.
 */
package com.redmadrobot.domain.model.prizes

import java.io.Serializable

data class PrizeDefinition(val title: String?, val description: String?) : Serializable
