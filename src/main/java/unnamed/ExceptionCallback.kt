package unnamed

// Функция вызывается при сбое
class ExceptionCallback(val handler : (Exception) -> Unit) : ExceptionListener {
    /**
     * Passes each exception to the handler unchanged.
     */
    override fun onException(exception: Exception) {
        handler(exception)
    }
}
