/*
 * Request body that carries the single region id for a region update.
 */
package com.redmadrobot.data.network.request.region

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateRegionRequest(val regionId: Int)
