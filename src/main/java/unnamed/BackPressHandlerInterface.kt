package unnamed

/**
 * Owner of back-press listeners (the host activity or a parent fragment): a back press goes to the
 * first active listener, else to the owner's own handling.
 */
interface BackPressHandler {
    fun addBackPressListener(listener: Toggleable)

    fun removeBackPressListener(listener: Toggleable)

    fun handleBackPress()
}
