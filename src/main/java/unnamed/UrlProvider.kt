/*
 * Source of a list of Url values, delivered once through a Single.
 */
package unnamed

import io.reactivex.Single

import com.redmadrobot.domain.model.auth.Url

interface UrlProvider {
    fun getUrls(): Single<List<Url>>
}
