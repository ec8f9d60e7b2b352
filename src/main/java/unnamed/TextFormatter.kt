/*
 * A TextProvider that also turns a given string into a formatted one.
 */
package unnamed

interface TextFormatter : TextProvider {

    fun format(text: String): String

}
