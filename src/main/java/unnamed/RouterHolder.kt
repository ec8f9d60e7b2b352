package unnamed

/**
 * Holds the Cicerone instance of the root router.
 */
internal class RouterHolder {

    /**
     * Each holder creates its own Cicerone, so two holders never share a root router.
     */
    val router = Cicerone.create(RootRouter())
}
