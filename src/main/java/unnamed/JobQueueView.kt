/*
 * Exposes job items as an open list, a closed list and one combined set.
 */
package unnamed

interface JobQueueView {
    fun getOpen(): List<JobItem>

    fun getClosed(): List<JobItem>

    fun getAll(): Set<JobItem>
}
