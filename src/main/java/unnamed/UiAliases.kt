package unnamed

// The screens' view models name their one base class three ways.
typealias BaseViewModel = BaseScreenViewModel

typealias BaseStateViewModel = BaseScreenViewModel

// Screens wrap their LiveData callbacks under any of these names.
internal typealias ObserverAdapter<T> = NonNullObserver<T>

internal typealias EventObserver<T> = NonNullObserver<T>

// The one-shot text event the screens' message LiveData carries.
typealias BaseEvent = ValueHolder<String>
