package unnamed

import java.io.Serializable

@JvmInline
public value class Result3<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {

    /**
     * Returns null for any success, including a success whose value is null.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns a string `Success(v)` if this instance represents a success
     * or a string `Failure(x)` if it represents a failure
     * where v and x are the results of `toString()` methods applied to the value and exception respectively.
     */
    @Suppress("RemoveExplicitTypeArguments")
    public override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure(${value.exception})"
            else -> "Success($value)"
        }

    
    public class Failure(
        @JvmField
        public val exception: Throwable
    ): Serializable {
        /**
         * Equality uses the wrapped exception only.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
