/*
 * Opens a classpath resource through this class's loader, falls back to the system class loader,
 * and returns null when neither finds it.
 */
package unnamed

import java.io.InputStream

class ResourceLoader {
    fun load(path: String): InputStream? {
        val loader = this.javaClass.classLoader
        if (loader != null) {
            val input = loader.getResourceAsStream(path)
            if (input != null) {
                return input
            }
        }
        return ClassLoader.getSystemResourceAsStream(path)
    }
}
