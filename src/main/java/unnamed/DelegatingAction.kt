/*
 * Wraps a lambda as a function object that simply runs it.
 */
package unnamed

class DelegatingAction(private val r:()->Unit, taskStatus: TaskStatus2):()->Unit {
    override fun invoke() = r()
}
