package unnamed

/**
 * Condition check interface.
 */
public interface ConditionCheck {

    /**
     * Returns the current state of the condition
     */
    public fun isEnabled(): Boolean

    /**
     * Condition, that always return false
     */
    public object Disabled : ConditionCheck {
        /**
         * Shared singleton that never changes, so callers may cache its result.
         */
        override fun isEnabled(): Boolean = false
    }
}
