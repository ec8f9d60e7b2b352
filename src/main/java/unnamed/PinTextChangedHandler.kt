package unnamed

import com.redmadrobot.app.view.NumericKeyboard
import org.joda.time.DateTime

class PinTextChangedHandler(private val fragment: PinInputFragment) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Any input resets the PIN. The fingerprint key is offered only when the text is empty.
        if (text.isNotEmpty()) {
            this.fragment.bindDeleteButton()
            return
        }

        var show = true
        val state = this.fragment.viewModel.eventLiveData.value
        // The key is shown when unscheduled, or when rescheduled more than 30 seconds earlier.
        // secondOfDay wraps at midnight: 23:59:50 to 00:00:10 gives about -86380, which hides it.
        if (state != ScheduleState.Unscheduled) {
            if (state is ScheduleState.Rescheduled) {
                // a rescheduled prompt stays hidden for 30 seconds
                if (DateTime.now().secondOfDay - state.dateTime.secondOfDay <= 30) {
                    show = false
                }
            } else {
                show = false
            }
        }

        if (show) {
            (this.fragment.requireView().findViewById<NumericKeyboard>(R.id.fragment_pin_input_keyboard)).setExtraKey(
                R.drawable.ic_fingerprint_auth,
                FingerprintAuthAction(fragment)
            )
        }
    }
}
