/*
 * Contract for selection data: one-shot lists as Single, ongoing selected and change streams as
 * Flowable, and selecting, clearing and removing as Completable.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SelectionRepository {
    fun observeCategories(): Single<List<ClientMessageEntity>>
    fun observeSubcategories(): Single<List<DownloadFileEntity>>
    fun observeSelected(): Flowable<ClientMessageEntity>
    fun observeSelectionChanges(): Flowable<ClientMessageEntity>
    fun selectItem(id: Int): Completable
    fun clearSelection(): Completable
    fun removeItem(item: ClientMessageEntity): Completable
}
