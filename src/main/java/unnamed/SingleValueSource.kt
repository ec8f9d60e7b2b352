/*
 * Subscribing an observer registers it first, then delivers one value from produceValue at once.
 * The inner DelegatingSource only registers and delivers nothing.
 */
package unnamed

abstract class SingleValueSource<T> :  m36<T>() {

    override fun w(observer: ValueObserver<in T>) {
        subscribeActual(observer)
        observer.onValue(produceValue())
    }

    abstract fun produceValue(): T

    abstract fun subscribeActual(observer: ValueObserver<in T>)

    inner class DelegatingSource : m36<T>() {

        override fun w(observer: ValueObserver<in T>) {
            subscribeActual(observer)
        }
    }
}
