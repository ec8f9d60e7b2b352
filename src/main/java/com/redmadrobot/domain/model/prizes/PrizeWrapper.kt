/*
 * Hands prizes, an optional error and an optional hasNext flag to BaseDataWithErrorWrapper.
 */
package com.redmadrobot.domain.model.prizes

import com.redmadrobot.domain.model.wrapper.BaseDataWithErrorWrapper

class PrizeWrapper(
  prizes: List<Prize>,
  error: Throwable? = null,
  hasNext: Boolean? = null
) : BaseDataWithErrorWrapper<Prize>(prizes, error, hasNext)
