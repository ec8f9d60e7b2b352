/*
 * A schedule is either unscheduled or scheduled, and a scheduled one is either cancelled or
 * rescheduled to a DateTime.
 */
package unnamed

import org.joda.time.DateTime

sealed class ScheduleState {

    object Unscheduled : ScheduleState()

    sealed class Scheduled : ScheduleState()

    object Cancelled : Scheduled()

    class Rescheduled(val dateTime: DateTime) : Scheduled()
}
