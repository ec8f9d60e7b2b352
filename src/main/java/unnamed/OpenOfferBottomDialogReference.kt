/*
 * Function reference bound to an OffersGroupFragment that opens the bottom dialog for a given
 * offer.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.redmadrobot.domain.model.offer.Offer
import kotlin.jvm.internal.FunctionReference

class OpenOfferBottomDialogReference(receiver: OffersGroupFragment) :
    FunctionReference(1, receiver, OffersGroupFragment::class.java, "openOfferBottomDialog", "openOfferBottomDialog(Lcom/redmadrobot/domain/model/offer/Offer;)V", 0),
    (Offer) -> Unit
{
    override fun invoke(offer: Offer) {
        val fragment = this.receiver as OffersGroupFragment
        val viewModel = fragment.viewModel
        val offerGroupState = viewModel.offerGroupState.d()
        // When no group state exists yet or it needs a reload, offer groups are fetched again and
        // the subscription is registered with the view model. The dialog is shown right away,
        // without waiting for that fetch, and gets the offer's id, name and a BottomDialogArgs
        // flag.
        if (offerGroupState == null || offerGroupState.needsReload) {
            val disposable = viewModel.offerGroupUseCase.offerGroupRepository.getOfferGroups()
                .withIoSchedulers(viewModel.schedulersProvider)
                .v(OfferGroupsConsumer(viewModel), x46.e, x46.c, x46.d)
            viewModel.disposeOnDestroy(disposable)
        }

        val dialog: BaseBottomSheetDialog = OfferBottomDialog()
        dialog.putArgument(OfferBottomDialog.Args.OfferArgs(offer.id, offer.name))
        dialog.putArgument(BottomDialogArgs(true))
        val manager: FragmentManager = fragment.h1().x()
        dialog.show(manager)
    }
}
