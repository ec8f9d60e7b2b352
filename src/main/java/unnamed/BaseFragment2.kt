package unnamed

/**
 * The screen fragment base under the name most screens extend; BaseFragment holds it all.
 */
abstract class BaseFragment2 : BaseFragment()
