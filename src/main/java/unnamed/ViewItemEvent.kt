/*
 * Named event "view_item" whose arguments map brand_id and brand_name to the given values.
 */
package unnamed

class ViewItemEvent(brandId: String, brandName: String) :
        NamedArguments(
            key = "view_item",
            args = mapOf(
                "brand_id" to brandId,
                "brand_name" to brandName
            )
        )
