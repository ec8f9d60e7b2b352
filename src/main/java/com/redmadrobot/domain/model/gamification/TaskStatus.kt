/*
 * Enumerates three task states, each paired with a lowercase string value.
 */
package com.redmadrobot.domain.model.gamification

enum class TaskStatus(val value: String) {
    ACTIVE("active"),
    PERFORMED("performed"),
    COMPLETED("completed")
}
