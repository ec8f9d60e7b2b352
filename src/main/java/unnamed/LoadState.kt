/*
 * Screen load states: loading, the policy, offer and license URLs, or a failure.
 */
package unnamed

import com.redmadrobot.domain.model.auth.Url

sealed class LoadState {

  object Loading : LoadState()

  data class Content(val pdnPolicy: Url, val offer: Url, val license: Url) : LoadState() {
    companion object
  }

  data class Error(val error: Throwable) : LoadState()
}
