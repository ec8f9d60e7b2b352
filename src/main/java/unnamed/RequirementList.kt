/*
 * Wraps a requirement list; fromTable returns the shared EMPTY instance for an empty table,
 * otherwise a new wrapper over the table's list.
 */
package unnamed

class RequirementList(val requirements: List<Requirement>) {

    companion object {

        val EMPTY: RequirementList = RequirementList(emptyList())

        fun fromTable(table: RequirementTable): RequirementList {
            return if (table.getRequirementList().isEmpty()) EMPTY else RequirementList(table.getRequirementList())
        }
    }
}
