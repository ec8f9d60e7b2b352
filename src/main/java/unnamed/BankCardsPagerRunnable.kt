package unnamed

import androidx.viewpager2.widget.ViewPager2

class BankCardsPagerRunnable(private val host: BankCardsDetailsBottomDialogFragment) : Runnable {
    override fun run() {

        // The view may be absent, so requestTransform() is skipped when the lookup returns null.
        val viewPager = host.view?.findViewById<ViewPager2>(
                R.id.fragment_bank_cards_details_recycler
        )
        viewPager?.requestTransform()
    }
}
