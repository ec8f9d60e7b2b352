package unnamed

/**
 * One row of a [BottomDialogFragment]: its title, an optional icon and what a tap does.
 */
class DialogItem(
    val title: String,
    val icon: Int? = null,
    val action: (() -> Unit)? = null
)
