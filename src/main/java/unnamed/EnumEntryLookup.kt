package unnamed

class EnumEntryLookup(
    private val entries: Array<ViewState3>
) : (Any) -> ViewState3 {

    // Indices outside the array fall back to the default state.
    override fun invoke(index: Any): ViewState3 {
        // Throws ClassCastException for non-numbers; fractions are truncated, so 2.7 selects entry
        // 2.
        val position = (index as Number).toInt()
        return if (position >= 0 && position <= entries.lastIndex) entries[position]
            else ViewState3.DEFAULT
    }
}
