package unnamed

import io.reactivex.Single as ObservableList

import com.redmadrobot.domain.model.auth.Url

/**
 * getUrls returns a stream of whole lists, not individual Url items.
 */
interface UrlProvider {
    fun getUrls(): ObservableList<List<Url>>
}
