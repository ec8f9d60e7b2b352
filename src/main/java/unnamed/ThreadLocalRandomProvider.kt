package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractRandom() {

    /**
     * Read fresh on each access, giving the calling thread's own generator.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
