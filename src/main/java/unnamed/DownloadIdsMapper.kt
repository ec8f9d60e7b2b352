/*
 * Maps a list of download entities to an array of their request IDs in the same order.
 */
package unnamed

import io.reactivex.functions.Function

object DownloadIdsMapper : Function<Any, Any> {
    override fun apply(downloads: Any): Any {
        downloads as List<DownloadFileEntity>
        return downloads.map(DownloadFileEntity::requestId).toLongArray()
    }
}
