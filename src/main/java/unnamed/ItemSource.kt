/*
 * A Named type that must also provide the DataSource behind it.
 */
package unnamed

interface ItemSource : Named {

    val source: DataSource
}
