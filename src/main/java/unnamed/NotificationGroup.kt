/*
 * An lw6 that holds a list of child lw6 entries.
 */
package unnamed

interface NotificationGroup : lw6 {
    val children: List<lw6>
}
