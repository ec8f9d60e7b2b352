package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesTabData

/**
 * Hands the data of each favourites tab to the tabs' view models through the repository: the
 * active tab's as tab data, the completed tab's as cached tab data.
 */
class FavouritesTabsMediator(repository: FavouritesRepository2) {

    interface Listener {
        fun onActiveTabData(data: FavouritesTabData)
        fun onCompletedTabData(data: FavouritesTabData)
    }

    val listener = object : Listener {
        override fun onActiveTabData(data: FavouritesTabData) = repository.setTabData(data)

        override fun onCompletedTabData(data: FavouritesTabData) = repository.updateTabData(data)
    }
}
