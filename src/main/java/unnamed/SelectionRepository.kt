package unnamed

import io.reactivex.Completable as x26
import io.reactivex.Flowable as d36
import io.reactivex.Single

/**
 * Selection is changed through selectItem by id, while removeItem takes the whole entity.
 */
interface SelectionRepository {
    fun observeCategories(): Single<List<ClientMessageEntity>>
    fun observeSubcategories(): Single<List<DownloadFileEntity>>
    fun observeSelected(): d36<ClientMessageEntity>
    fun observeSelectionChanges(): d36<ClientMessageEntity>
    fun selectItem(id: Int): x26
    fun clearSelection(): x26
    fun removeItem(item: ClientMessageEntity): x26
}
