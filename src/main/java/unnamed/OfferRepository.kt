package unnamed

import io.reactivex.Completable as CompletableTask
import io.reactivex.Flowable as ObservableMaybe
import io.reactivex.Single

/**
 * Writes return CompletableTask; reads return observable streams of a single entity, lists or
 * counts.
 */
internal interface OfferRepository {
    fun save(offer: DownloadFileEntity): CompletableTask
    fun deleteById(id: Long): CompletableTask
    fun deleteByCategory(categoryId: String): CompletableTask
    fun observeById(id: Long): Single<DownloadFileEntity>
    fun observeByPersonal(personal: Boolean): Single<List<DownloadFileEntity>>
    fun observeAll(): Single<List<DownloadFileEntity>>
    fun observeAllChanges(): ObservableMaybe<List<DownloadFileEntity>>
    fun countOf(category: DownloadFileEntity): Single<Int>
}
