/*
 * Extends nw6 with a Java reflection element for reading annotations.
 */
package unnamed

import java.lang.reflect.AnnotatedElement

interface AnnotatedDeclaration : nw6 {
    val javaElement: AnnotatedElement
}
