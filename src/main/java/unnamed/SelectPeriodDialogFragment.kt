package unnamed

/**
 * Bottom sheet to choose the period of a list: last week, last month or another range. The title
 * comes from the TITLE_RES argument; the choice goes to the parent fragment.
 */
class SelectPeriodDialogFragment : BottomDialogFragment() {

    interface PeriodSelectionListener {
        fun onWeekSelected()

        fun onMonthSelected()

        fun onOtherSelected()
    }

    override fun buildItems(): List<DialogItem> = listOf(
        DialogItem(getString(R.string.select_period_week)) { select { it.onWeekSelected() } },
        DialogItem(getString(R.string.select_period_month)) { select { it.onMonthSelected() } },
        DialogItem(getString(R.string.select_period_other)) { select { it.onOtherSelected() } }
    )

    private fun select(action: (PeriodSelectionListener) -> Unit) {
        dismiss()
        (parentFragment as? PeriodSelectionListener)?.let(action)
    }

    override fun clearSelection() {}

    override fun getDialogTag(): String = "SelectPeriodDialogFragment"

    override fun getSubtitle(): String? = null

    override fun getTitle(): String = getString(requireArguments().getInt("TITLE_RES"))
}
