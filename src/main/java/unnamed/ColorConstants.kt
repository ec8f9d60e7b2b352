/*
 * Holds one shared accent colour, parsed once from its hex string.
 */
package unnamed

object ColorConstants {
    val ACCENT_COLOR = HexBytes.fromHex("000000ffff")
}
