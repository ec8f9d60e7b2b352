/*
 * Base for form fields that validate against an optional ValidatorValue and notify ResultListener2
 * listeners through a shared dispatcher.
 */
package unnamed

abstract class FormValidator : Validatable {
    var validator: ValidatorValue? = null
    override var validateModeFlag: Int = 0
    var listeners = ResultDispatcher2()
    var validateOnChange: Boolean = true

    override fun validate() {
        // Does nothing while no validator is set, and otherwise passes false for isFirstTime.
        validator?.let { validateImpl(it, false) }
    }

    fun addListener(listener: ResultListener2) {
        listeners.listeners.add(listener)
    }

    abstract fun validateImpl(requestBuilderObserver: ValidatorValue, isFirstTime: Boolean)
}
