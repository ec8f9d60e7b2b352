/*
 * Tab state; the defaults mean loading, no error and data hidden.
 */
package com.redmadrobot.domain.model.gamification

data class TabData(
    val isLoading: Boolean = true,
    val emptyError: Throwable? = null,
    val isShowData: Boolean = false
)
