package unnamed

import java.lang.reflect.Method

/**
 * Holds a pair of looked-up reflection methods.
 */
object ReflectionCache {

    /**
     * Null until filled, so readers must handle the unset case.
     */
    var cache: UtilsCache? = null

    class UtilsCache(
        val first: Method,
        val second: Method
    )
}
