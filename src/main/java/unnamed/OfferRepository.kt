package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Writes return Completable; reads return observable streams of a single entity, lists or
 * counts.
 */
internal interface OfferRepository {
    fun save(offer: DownloadFileEntity): Completable
    fun deleteById(id: Long): Completable
    fun deleteByCategory(categoryId: String): Completable
    fun observeById(id: Long): Single<DownloadFileEntity>
    fun observeByPersonal(personal: Boolean): Single<List<DownloadFileEntity>>
    fun observeAll(): Single<List<DownloadFileEntity>>
    fun observeAllChanges(): Flowable<List<DownloadFileEntity>>
    fun countOf(category: DownloadFileEntity): Single<Int>
}
