package unnamed

/**
 * Предикат: индекс лежит строго между первым и последним элементами.
 */
class IndexInRangePredicate(
    private val items: BannersAdapter<*>
) : (Int) -> Boolean {

    /**
     * Возвращает true, если [intValue] лежит между первым и последним индексами [items],
     * в противном случае возвращает false.
     */
    override fun invoke(intValue: Int): Boolean = intValue > 0 && intValue < items.getItemsCount() - 1
}
