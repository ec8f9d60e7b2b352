package unnamed

/** Передаёт доступность обновления приложения в [ProfileFragment]. */
internal class AppUpdateAvailabilityFunction(
    private val receiver: ProfileFragment
) : Function1<Boolean, Unit> {

    /**
     * Forwards every availability value unchanged to the fragment.
     */
    override fun invoke(isAvailable: Boolean) {
        receiver.setAppUpdateAvailability(isAvailable)
    }
}
