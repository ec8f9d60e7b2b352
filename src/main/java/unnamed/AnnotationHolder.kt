/*
 * Exposes a list of Java annotation objects held by the implementing object.
 */
package unnamed

import java.lang.annotation.Annotation

interface AnnotationHolder {

    val annotations: List<Annotation>
}
