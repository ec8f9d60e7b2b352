/*
 * Holds a resolver, a class finder and a concurrent map from ClassId to MemberScope.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ClassCache(val resolver: ModuleResolver, val kotlinClassFinder: KotlinClassFinder) {
    val classes = ConcurrentHashMap<ClassId, MemberScope>()
}
