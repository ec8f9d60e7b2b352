/*
 * Contract pairing a list of data with an optional error and a hasNext flag.
 */
package com.redmadrobot.domain.model.wrapper

interface DataWithErrorWrapper<out T> {
    val data: List<T>
    val error: Throwable?
    fun hasNext(): Boolean
}
