/*
 * Push payload variants (none, an id, digest filters or a Uri) that callers tell apart with is
 * checks.
 */
package com.redmadrobot.domain.model.push

import android.net.Uri
import com.redmadrobot.domain.model.digest.DigestFilters

sealed class PushPayload {
    object Empty : PushPayload()
    class Id(val id: String) : PushPayload()
    class Filters(val digestFilters: DigestFilters) : PushPayload()
    class Data(val uri: Uri) : PushPayload()
}
