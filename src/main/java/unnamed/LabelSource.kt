/*
 * Contract pairing a fixed label with per-item visibility and label formatting.
 */
package unnamed

interface LabelSource {

    val label: String

    fun isVisible(item: LabeledItem): Boolean
    fun formatLabel(item: LabeledItem): String
}
