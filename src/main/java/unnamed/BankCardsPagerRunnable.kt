package unnamed

import androidx.viewpager2.widget.ViewPager2

class BankCardsPagerRunnable(private val host: BankCardsDetailsBottomDialogFragment) : Runnable {
    override fun run() {

        // The view may be absent, so b() is skipped when the lookup returns null.
        val viewPager = host.findCachedViewById(
                R.id.fragment_bank_cards_details_recycler
        ) as ViewPager2?
        viewPager?.b()
    }
}
