/*
 * RandomSource whose integer methods forward to a java.util.Random supplied by the subclass.
 */
package unnamed

import java.util.Random

abstract class AbstractRandom : RandomSource() {
    abstract val random: Random
    override fun nextInt(): Int = random.nextInt()

    /**
     * java.util.Random throws IllegalArgumentException when until is not positive.
     */
    override fun nextInt(until: Int): Int = random.nextInt(until)
}
