package unnamed

class StartupChecker(
    @JvmField
    val startRepository: ProfileFlags,
    @JvmField
    val onboardingRepository: OnboardingStorage,
    @JvmField
    val sslPublicKeyRepository: ObservableFlag
) {

    /**
     * True exactly when startRepository.getProfileId() returns null; any non-null label counts as
     * present.
     */
    fun isStartMissing() : Boolean {
        return startRepository.getProfileId() == null
    }

}
