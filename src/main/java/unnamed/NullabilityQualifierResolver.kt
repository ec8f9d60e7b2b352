/*
 * Looks up the qualifier stored for an applicability type and wraps it in a ViewState3 with null
 * and false as the middle arguments and the qualifier's warning-only flag last; a type with no
 * entry yields null.
 */
package unnamed

import java.util.EnumMap

class NullabilityQualifierResolver(private val nullabilityQualifiers: EnumMap<QualifierApplicability.Type, NullabilityQualifierWithMigrationStatus>) {
    fun resolveNullability(applicabilityType: QualifierApplicability.Type): ViewState3? {
        val nullabilityQualifierWithMigrationStatus = nullabilityQualifiers[applicabilityType]
        return if (nullabilityQualifierWithMigrationStatus != null) {
            ViewState3(nullabilityQualifierWithMigrationStatus.qualifier, null, false,
                nullabilityQualifierWithMigrationStatus.isForWarningOnly)
        } else null
    }
}
