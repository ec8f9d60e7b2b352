package unnamed

/**
 * One row of a popup menu: its title, whether it is the current choice, and what a tap does.
 */
class PopupMenuItem(
    val titleRes: Int,
    val isSelected: Boolean,
    val onClick: () -> Unit
)
