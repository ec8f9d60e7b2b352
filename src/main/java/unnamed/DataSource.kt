/*
 * Extends BaseDataSource with a status, named items, a primary item and an enabled flag.
 */
package unnamed

interface DataSource : BaseDataSource {
    fun getStatus(): ClassDescriptor

    fun getItems(): Collection<Named>

    fun getPrimary(): PrimaryItem

    fun isEnabled(): Boolean
}
