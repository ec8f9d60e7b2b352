/*
 * A concrete BaseAlertDialogFragment with no members of its own.
 */
package unnamed

class SimpleScreen : BaseAlertDialogFragment()
