/*
 * Declares the name, nullability, constructor and supertype queries that a described type must
 * answer.
 */
package unnamed

public interface TypeDescriptor : nw6, fx6 {

    public fun getFullName(): String

    public fun getShortName(): String

    public fun getConstructor(): sw6?

    public fun isMarkedNullable(): Boolean

    public fun getSupertypes(): List<fx6>
}
