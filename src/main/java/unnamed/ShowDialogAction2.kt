/*
 * Shows a details bottom sheet in the fragment's child fragment manager, built from two fixed
 * integer values and the message, with null replaced by an empty string.
 */
package unnamed

internal class ShowDialogAction2(
    private val fragment: OfferDetailsFragment,
    private val message: String?
) : () -> Unit {

    override fun invoke() {
        val dialogInfo = DetailsDialogInfo(
            2131231237,
            2131887037,
            message ?: ""
        )
        DetailsBottomSheetDialogFragment.newInstance(dialogInfo)
            .show2(fragment.childFragmentManager)
    }
}
