package unnamed

// The screens' view models name their one base class three ways.
typealias BaseViewModel = BaseScreenViewModel

typealias BaseStateViewModel = BaseScreenViewModel

// Screens wrap their LiveData callbacks under either name.
internal typealias ObserverAdapter<T> = NonNullObserver<T>
