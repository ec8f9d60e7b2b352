/*
 * Offers list title with optional category and personal filters, both null by default.
 */
package unnamed

internal data class OffersListParams(
        val title: String,
        val categoryId: Int? = null,
        val isPersonal: Boolean? = null
)
