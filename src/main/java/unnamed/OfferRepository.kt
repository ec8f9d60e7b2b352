package unnamed

import io.reactivex.Completable as CompletableTask
import io.reactivex.Flowable as ObservableMaybe
import io.reactivex.Single as ObservableList

/**
 * Writes return CompletableTask; reads return observable streams of a single entity, lists or
 * counts.
 */
internal interface OfferRepository {
    fun save(offer: DownloadFileEntity): CompletableTask
    fun deleteById(id: Long): CompletableTask
    fun deleteByCategory(categoryId: String): CompletableTask
    fun observeById(id: Long): ObservableList<DownloadFileEntity>
    fun observeByPersonal(personal: Boolean): ObservableList<List<DownloadFileEntity>>
    fun observeAll(): ObservableList<List<DownloadFileEntity>>
    fun observeAllChanges(): ObservableMaybe<List<DownloadFileEntity>>
    fun countOf(category: DownloadFileEntity): ObservableList<Int>
}
