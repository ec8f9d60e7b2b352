/*
 * Calls the overridable onErrorHidden hook on every start, which does nothing by default.
 */
package unnamed

abstract class BaseStartFragment : BaseErrorBannerFragment() {

    override fun onErrorHidden() {
        /*no op*/
    }

    override fun onStart() {
        super.onStart()
        onErrorHidden()
    }
}
