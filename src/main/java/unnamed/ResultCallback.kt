package unnamed

interface ResultCallback {

    /**
     * message is nullable, so handlers must cope with it missing on either outcome.
     */
    fun onResult(success: Boolean, message: String?)
}
