/*
 * Picks one of three string resources supplied by subclasses, using the last digits of the count,
 * then formats the signed count into the chosen string.
 */
package unnamed

import android.content.Context

abstract class PluralStringFormatter(protected val context: Context) {
    fun formatCount(count: Int): String {
        // Widening to Long first lets Math.abs turn Int.MIN_VALUE positive.
        val value = count.toLong()

        val number = Math.abs(value)

        // For example, 21 picks one, 23 picks few, and 12, 25 and 0 pick many. Negative counts are
        // judged by their absolute value.
        val typeResId = when {
            number <= 0 -> getManyResId()
            number % 100 in 11..19 -> getManyResId()
            number % 10 == 0L -> getManyResId()
            number % 10 in 5..9 -> getManyResId()
            number % 10 == 1L -> getOneResId()
            else -> getFewResId()
        }

        return context.getString(typeResId, value)
    }

    abstract fun getOneResId(): Int
    abstract fun getFewResId(): Int
    abstract fun getManyResId(): Int
}
