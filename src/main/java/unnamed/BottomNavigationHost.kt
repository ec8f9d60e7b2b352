package unnamed

/**
 * Screen with the bottom navigation: a selected tab goes to its view model.
 */
interface BottomNavigationHost {
    val viewModel: MainViewModel
}
