package unnamed

/**
 * Both calls do nothing, so this lock gives no mutual exclusion between threads.
 */
object NoOpLock : Lock2 {

    override fun lock() {
        //no op
    }

    override fun unlock() {
        //no op
    }
}
