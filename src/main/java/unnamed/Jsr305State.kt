/*
 * Holds report levels for annotation handling: a global level, an optional migration level,
 * per-name user overrides and a flag for compatqual checker annotations. The companion keeps three
 * shared presets, and equality and hashing are by value over all four fields.
 */
package unnamed

class Jsr305State(
    val global: ReportLevel,
    val migration: ReportLevel?,
    val user: Map<String, ReportLevel>,
    val enableCompatqualCheckerFrameworkAnnotations: Boolean = true
) {
    init {
        // lazy value built from this state; the result is not kept
        lazy(Jsr305StateLazyValue(this))
    }

    companion object {

        val DEFAULT: Jsr305State =
            Jsr305State(ReportLevel.WARN, null, emptyMap())
        val DISABLED = Jsr305State(ReportLevel.IGNORE, ReportLevel.IGNORE, emptyMap())
        val REDUNDANT = Jsr305State(ReportLevel.STRICT, ReportLevel.STRICT, emptyMap())
    }

    /**
     * This is an identity check, so a state built separately with the same values as DISABLED
     * still reports false, even though equals returns true for it.
     */
    val isDisabled: Boolean
        get() = this === DISABLED


    override fun equals(other: Any?) =
        this === other || other is Jsr305State &&
                global == other.global &&
                this.migration == other.migration &&
                user == other.user &&
                enableCompatqualCheckerFrameworkAnnotations == other.enableCompatqualCheckerFrameworkAnnotations

    /**
     * Combines the four fields with the usual multiplier of 31, in the same order as equals. A
     * null migration level adds 0, and the flag adds 1 or 0.
     */
    override fun hashCode() = ((global.hashCode() * 31 + (migration?.hashCode() ?: 0)) * 31
            + user.hashCode()) * 31 + (if (enableCompatqualCheckerFrameworkAnnotations) 1 else 0)

    override fun toString(): String =
        "Jsr305State(global=$global," +
                " migration=${this.migration}, user=$user," +
                " enableCompatqualCheckerFrameworkAnnotations=" +
                "$enableCompatqualCheckerFrameworkAnnotations)"
}
