/*
 * When invoked with an address, asks the company details fragment to open its address bottom
 * dialog.
 */
package unnamed

class OpenAddressDialogAction(private val fragment: CompanyDetailsFragment) : (String) -> Unit {
    override fun invoke(address: String) {
        fragment.openAddressBottomDialog(address)
    }
}
