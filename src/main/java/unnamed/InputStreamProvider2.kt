/*
 * Single-method interface that opens an InputStream for a given QualifiedInstance.
 */
package unnamed

import java.io.InputStream

interface InputStreamProvider2 {
    fun openStream(qi: QualifiedInstance): InputStream
}
