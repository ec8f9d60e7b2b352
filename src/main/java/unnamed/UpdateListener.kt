package unnamed

interface UpdateListener {

    /**
     * serverEnvironment is nullable, so listeners must handle a null value.
     */
    fun onUpdate(serverEnvironment: ServerEnvironment?)
}
