/*
 * Declaration container that can also hand back its backing Java class.
 */
package unnamed

import kotlin.reflect.KDeclarationContainer

interface ClassProvider : KDeclarationContainer {

    fun getJavaClass(): Class<*>
}
