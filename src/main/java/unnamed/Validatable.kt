package unnamed

/**
 * validate() returns nothing, so results must surface through side effects.
 */
interface Validatable {

    /**
     * Performs validation.
     */
    fun validate()

    /**
     * Flags defining when validation should be triggered.
     */
    val validateModeFlag: Int
}
