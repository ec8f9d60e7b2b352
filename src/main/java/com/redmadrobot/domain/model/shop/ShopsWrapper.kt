/*
 * Bundles a shop list with an optional loading error and next-page flag for
 * BaseDataWithErrorWrapper.
 */
package com.redmadrobot.domain.model.shop

import com.redmadrobot.domain.model.wrapper.BaseDataWithErrorWrapper

class ShopsWrapper(
    shops: List<Shop>,
    loadingError: Throwable? = null,
    hasNext: Boolean? = null
) : BaseDataWithErrorWrapper<Shop>(shops, loadingError, hasNext)
