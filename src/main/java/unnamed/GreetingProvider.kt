package unnamed

import androidx.annotation.StringRes
import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * Инкапсулирует логику выбора приветствия в зависимости от времени суток
 *
 * @param currentTime текущее время
 */
class GreetingProvider(currentTime: DateTime) {

    /**
     * Начало ночи
     */
    private val morningStart = currentTime.withTime(0, 0, 0, 0)

    /**
     * Начало утра
     */
    private val dayStart = currentTime.withTime(6, 0, 0, 0)

    /**
     * Начало дня
     */
    private val afternoonStart = currentTime.withTime(12, 0, 0, 0)

    /**
     * Начало вечера
     */
    private val eveningStart = currentTime.withTime(18, 0, 0, 0)

    /**
     * Конец суток
     */
    private val nightEnd = currentTime.withTime(0, 0, 0, 0).plusDays(1)

    /**
     * Интервал ночи
     */
    private val nightInterval = Interval(morningStart, dayStart)

    /**
     * Интервал утра
     */
    private val morningInterval = Interval(dayStart, afternoonStart)

    /**
     * Интервал дня
     */
    private val afternoonInterval = Interval(afternoonStart, eveningStart)

    /**
     * Интервал вечера
     */
    private val eveningInterval = Interval(eveningStart, nightEnd)

    /**
     * ID текста приветствия
     */
    @StringRes
    val greetingRes: Int = when {
        // Joda intervals include their start and exclude their end, so exactly 06:00 is morning
        // and 05:59 is night. Together the four intervals cover the whole day of currentTime.
        nightInterval.contains(currentTime) -> R.string.greeting_night
        morningInterval.contains(currentTime) -> R.string.greeting_morning
        afternoonInterval.contains(currentTime) -> R.string.greeting_afternoon
        // Evening runs to the next midnight, so 23:59:59 still matches here.
        eveningInterval.contains(currentTime) -> R.string.greeting_evening
        else -> throw IllegalStateException("Cant determine greeting for $currentTime")
    }
}
