package unnamed

/**
 * Whether the onboarding is still to be shown.
 */
interface OnboardingStorage {
    var needToShowOnboarding: Boolean
}
