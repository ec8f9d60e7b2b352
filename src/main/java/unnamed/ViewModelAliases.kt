package unnamed

// The screens' view models name their one base class three ways.
typealias BaseViewModel = BaseScreenViewModel

typealias BaseStateViewModel = BaseScreenViewModel
