package unnamed

interface RemoteApi {
    /**
     * Both the query and the returned wrapper may be null.
     */
    @dt7
    fun fetch(@ut7 query: String?): s36<gm7?>?
}
