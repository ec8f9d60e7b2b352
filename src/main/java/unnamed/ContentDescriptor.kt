/*
 * Declares hidden and expandable flags plus a content source for a router component.
 */
package unnamed

interface ContentDescriptor : RouterComponent {

    fun isHidden(): Boolean

    fun isExpandable(): Boolean

    fun getContentSource(): TypeHolder
}
