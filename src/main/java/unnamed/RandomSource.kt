/*
 * An abstract random source whose companion object is also a RandomSource, so
 * RandomSource.nextInt() can be called on the class itself and is forwarded to a platform-supplied
 * default.
 */
package unnamed

import java.io.Serializable

abstract class RandomSource {

    abstract fun nextValue(input: Int): Int

    abstract fun nextInt(): Int

    /**
     * Delegates every call to [DEFAULT].
     */
    companion object : RandomSource(), Serializable {

        /**
         * Fetched once, when the companion object is initialised; later calls all reuse this
         * instance.
         */
        val DEFAULT: RandomSource = PlatformDefaults.instance.defaultRandom()

        override fun nextValue(input: Int): Int = DEFAULT.nextValue(input)

        override fun nextInt(): Int = DEFAULT.nextInt()
    }
}
