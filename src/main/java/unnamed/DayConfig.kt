package unnamed

/**
 * Holder class used for defining the various views and corresponding binder
 * for the state of a day.
 */
data class DayConfig(
    val size: Size2,
    val dayViewRes: Int,
    val viewBinder: ItemBinder<ViewBinder2>
) {
}
