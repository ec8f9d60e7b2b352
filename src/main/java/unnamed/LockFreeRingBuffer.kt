/*
 * Implements a bounded lock-free queue over a power-of-two slot array; its head, tail and frozen
 * and closed flags share one long that only compare-and-set changes. offer reserves a slot by
 * moving tail, then writes it; poll reads the head slot, moves head, then clears it. allocateNext
 * freezes the buffer and publishes a copy with twice the capacity, putting an IndexMarker where an
 * element was reserved but not yet written, for its producer to fill. Once frozen, offer returns
 * FULL, poll returns REMOVE_FROZEN_MARKER and close returns false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class LockFreeRingBuffer<E>(
    val capacity: Int,
    val singleProducer: Boolean
) {
    companion object {
        // _state layout: head in bits 0..29, tail in bits 30..59, then the frozen and closed flags
        private const val INDEX_MASK = 0x3fff_ffff
        private const val HEAD_MASK = 0x3fff_ffffL
        private const val TAIL_MASK = 0x0fff_ffff_c000_0000L
        private const val FREEZE_MASK = 0x1000_0000_0000_0000L
        private const val CLOSED_MASK = 0x2000_0000_0000_0000L
        private const val HEAD_SHIFT: Int = 0
        private const val TAIL_SHIFT: Int = 30

        private const val OK = 0
        private const val FULL = 1
        private const val ALREADY_CLOSED = 2

        /**
         * Returned by poll once frozen; the live elements then sit in the buffer from
         * allocateNext.
         */
        @JvmField
        val REMOVE_FROZEN_MARKER = NodeRef("REMOVE_FROZEN")

        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeRingBuffer<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LockFreeRingBuffer::class.java, Any::class.java,
                "_next"
            )

        @JvmField
        val stateUpdater: AtomicLongFieldUpdater<LockFreeRingBuffer<*>> =
            AtomicLongFieldUpdater.newUpdater(
                LockFreeRingBuffer::class.java,
                "_state"
            )
    }

    /**
     * index and mask picks the slot: capacity 8, index 13 gives slot 5.
     */
    val mask: Int = capacity - 1

    @Volatile @JvmField var _next: Any? = null
    @Volatile @JvmField var _state: Long = 0L
    @JvmField var array = AtomicReferenceArray<Any?>(capacity)

    init {
        check(mask <= INDEX_MASK)
        // Power of two only: capacity 6 gives 6 and 5 = 4 and fails.
        check(capacity and mask == 0)
    }

    fun offer(elem: E): Int {
        while (true) {
            val state = _state
            if (state and (FREEZE_MASK or CLOSED_MASK) != 0L) return if (state and
                CLOSED_MASK != 0L) ALREADY_CLOSED else FULL
            val head = ((state and HEAD_MASK) shr HEAD_SHIFT).toInt()
            val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
            // Full two slots early: capacity 8, head 0, tail 6 gives (6 + 2) and 7 = 0, so at most
            // six elements fit.
            if ((tail + 2) and mask == head and mask) return FULL
            // poll moves head before clearing the slot, so a reused slot may still hold a taken
            // element; large buffers that are at most half full retry, others report FULL.
            if (!singleProducer && array[tail and mask] != null) {
                if (capacity >= 1024 && (tail - head) and INDEX_MASK <= capacity shr 1) continue
                return FULL
            }
            val newTail = (tail + 1) and INDEX_MASK
            // Only the tail bits change; if head or a flag moved meanwhile, the CAS fails and the
            // loop rereads.
            if (stateUpdater.compareAndSet(this, state, state and TAIL_MASK.inv() or
                        (newTail.toLong() shl TAIL_SHIFT))) {
                array.set(tail and mask, elem)
                var n = this
                // the buffer was frozen meanwhile: fill the placeholder left in the copies
                while (n._state and FREEZE_MASK != 0L) {
                    n = n.allocateNext()
                    val marker = n.array[n.mask and tail]
                    // The marker holds the unmasked tail, so only this producer's placeholder is
                    // filled; later copies are checked as well, since a copy can be frozen too.
                    if (marker is IndexMarker && marker.index == tail) {
                        n.array.set(n.mask and tail, elem)
                    } else {
                        break
                    }
                }
                return OK
            }
        }
    }

    fun close(): Boolean {
        while (true) {
            val state = _state
            if (state and CLOSED_MASK != 0L) return true
            if (state and FREEZE_MASK != 0L) return false
            if (stateUpdater.compareAndSet(this, state, state or CLOSED_MASK)) return true
        }
    }

    fun isEmpty(): Boolean {
        val state = _state
        val head = ((state and HEAD_MASK) shr HEAD_SHIFT).toInt()
        val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
        return head == tail
    }

    fun allocateNext(): LockFreeRingBuffer<E> {
        while (true) {
            var state = _state
            if (state and FREEZE_MASK == 0L) {
                val frozen = state or FREEZE_MASK
                if (!stateUpdater.compareAndSet(this, state, frozen)) continue
                state = frozen
            }
            while (true) {
                val currentNext = _next as LockFreeRingBuffer<E>?
                if (currentNext != null) return currentNext

                val next = LockFreeRingBuffer<E>(capacity * 2, singleProducer)
                val head = ((state and HEAD_MASK) shr HEAD_SHIFT).toInt()
                val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
                var index = head
                while (index and mask != tail and mask) {
                    val element = array[index and mask]
                        ?: IndexMarker(
                            index
                        )
                    // Unmasked indices keep their position: index 13, in slot 5 of 8, lands in
                    // slot 13 of 16.
                    next.array[next.mask and index] = element
                    index++
                }
                next._state = state and FREEZE_MASK.inv()
                // Only the first copy is published; a losing thread drops its own and returns the
                // winner's on the next pass.
                nextUpdater.compareAndSet(this, null, next)
            }
        }
    }

    fun poll(): Any? {
        while (true) {
            val state = _state
            if (state and FREEZE_MASK != 0L) return REMOVE_FROZEN_MARKER
            val head = ((state and HEAD_MASK) shr HEAD_SHIFT).toInt()
            val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
            if (tail and mask == head and mask) return null
            val result = array[head and mask]
            // Reserved but unwritten: with a single producer poll returns null, with several
            // producers it spins.
            if (result == null) {
                if (singleProducer) return null else continue
            }
            if (result is IndexMarker) return null
            val newHead = ((head + 1) and INDEX_MASK).toLong() shl HEAD_SHIFT
            if (stateUpdater.compareAndSet(this, state, state and HEAD_MASK.inv() or newHead)) {
                array[mask and head] = null
                return result
            }

            // With a single producer, a failed CAS is retried on the current buffer, following
            // allocateNext past frozen ones, setting its head to the same newHead and clearing the
            // slot at its head.
            if (singleProducer) {
                var n = this
                while (true) {
                    val s = n._state
                    val h = ((s and HEAD_MASK) shr HEAD_SHIFT).toInt()
                    if (s and FREEZE_MASK != 0L) n = n.allocateNext() else if (stateUpdater.compareAndSet(n,
                            s, s and HEAD_MASK.inv() or newHead)) {
                        n.array[n.mask and h] = null
                        return result
                    }
                }
            }
        }
    }

    class IndexMarker(private val _index: Int) {
        val index get() = _index
    }
}
