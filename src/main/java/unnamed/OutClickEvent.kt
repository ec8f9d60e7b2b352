/*
 * Event named out_click whose bundle carries the given url under out_click_url.
 */
package unnamed

internal class OutClickEvent(url: String) : NamedArguments(
    "out_click",
    androidx.core.os.bundleOf(
        Pair("out_click_url", url)
    )
)
