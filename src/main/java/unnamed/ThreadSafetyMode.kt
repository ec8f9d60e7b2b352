/*
 * Three plain enum constants: SYNCHRONIZED, PUBLICATION and NONE.
 */
package unnamed

public enum class ThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE,
}
