/*
 * Lazy sequence that yields the source items whose predicate result equals negate. Each iterator
 * looks ahead one item and caches it between hasNext and next.
 */
package unnamed

internal class FilteredSequence<T>(val sequence: Sequence<T>, val negate: Boolean,
                               val predicate: (T) -> Boolean) : Sequence<T> {



    override fun iterator(): Iterator<T> {

        return FilteredIterator(this)

    }



    internal class FilteredIterator<T>(private val owner: FilteredSequence<T>) : Iterator<T> {



        private val iterator = owner.sequence.iterator()

        var nextItem: T? = null



        /**
         * -1 means not yet computed, 0 means exhausted and 1 means nextItem is ready.
         */
        var state: Int = -1



        private fun calculateNext() {

            while (iterator.hasNext()) {

                val item = iterator.next()

                // For example, with negate = true and an is-even predicate over 1..4, only 2 and 4
                // are yielded.
                if (owner.predicate(item) == owner.negate) {

                    nextItem = item

                    state = 1

                    return

                }

            }

            state = 0

        }



        override fun hasNext(): Boolean {

            if (state == -1)

                calculateNext()

            return state == 1

        }



        @Suppress("UNCHECKED_CAST")
        override fun next(): T {

            if (state == -1)

                calculateNext()



            if (state == 0)

                throw NoSuchElementException()



            val result = nextItem



            // Clearing the item drops the reference, and the reset to -1 makes the next call
            // search again.
            nextItem = null

            state = -1

            // Unchecked cast, because T itself may be nullable.
            return result as T

        }

    }



}
