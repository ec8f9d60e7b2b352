/*
 * When invoked, runs throttleDefaults with a BirthdayPickerAction built around this action.
 */
package unnamed

class DelayedLaunchAction(val owner: BirthdayTouchListener) : () -> Unit {

    override fun invoke() {
        throttleDefaults(action = BirthdayPickerAction(this))
    }

}
