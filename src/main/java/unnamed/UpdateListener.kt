/*
 * Callback interface handed a ServerEnvironment through onUpdate.
 */
package unnamed

interface UpdateListener {

    fun onUpdate(serverEnvironment: ServerEnvironment)
}
