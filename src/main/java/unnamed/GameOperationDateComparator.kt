/*
 * Orders game operations by date with the latest first, because the arguments to compareValues are
 * swapped.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.GameOperation

class GameOperationDateComparator : Comparator<GameOperation> {
    override fun compare(first: GameOperation, second: GameOperation) = compareValues(second.date, first.date)
}
