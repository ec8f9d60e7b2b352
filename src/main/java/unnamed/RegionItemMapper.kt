/*
 * Maps each region to a list item wired to the view model's selectRegion, marked selected when it
 * equals the content state's current region.
 */
package unnamed

import com.redmadrobot.domain.model.user.Region

class RegionItemMapper(
    private val owner: RegionsFragment,
    private val state: ScreenState2.ContentState
) : (Region) -> RegionItem {

    override fun invoke(region: Region): RegionItem {
        return RegionItem(
            region,
            owner.viewModel::selectRegion,
            region == state.currentRegion
        )
    }
}
