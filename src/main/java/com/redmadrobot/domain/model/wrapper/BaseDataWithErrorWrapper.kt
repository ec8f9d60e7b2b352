/*
 * Wraps a loaded list and an optional load error as a DataWithErrorWrapper.
 */
package com.redmadrobot.domain.model.wrapper

abstract class BaseDataWithErrorWrapper<out T>(
    val content: List<T>,
    val loadingError: Throwable? = null,
    val hasNext: Boolean? = null
) : DataWithErrorWrapper<T> {

    override val data: List<T>
        get() = content

    override val error: Throwable?
        get() = loadingError

    /**
     * A null hasNext counts as true, so paging keeps going.
     */
    override fun hasNext(): Boolean = hasNext ?: true
}
