package unnamed

/**
 * The items are captured at construction; the adapter receives them only when run executes.
 */
public class UpdateItemsTask(private val presenter: OffersGroupFragment, private val items: List<Any>) : Runnable {
    override fun run() {
        presenter.adapter.setItems(items);
    }
}
