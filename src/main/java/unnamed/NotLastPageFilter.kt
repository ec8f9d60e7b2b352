/*
 * Accepts page indices below the last: with 5 pages, 0 to 3 pass.
 */
package unnamed

internal class NotLastPageFilter(
        private val document: PdfDocument
) : (Int) -> Boolean {

    override fun invoke(item: Int): Boolean = item < document.pages - 1
}
