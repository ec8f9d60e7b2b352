package unnamed

interface Lock2 {
    /**
     * An empty companion object, so that extensions can be declared on Lock2.Companion.
     */
    companion object

    /**
     * Блокировка ветки потока.
     */
    fun lock()

    /**
     * Разблокировка ветки потока.
     */
    fun unlock()
}
