/*
 * Lists the two favourites states, each paired with its lowercase string form in value.
 */
package com.redmadrobot.domain.model.favourites

enum class FavouritesStatus(val value: String) {
    ACTIVE("active"),
    COMPLETED("completed")
}
