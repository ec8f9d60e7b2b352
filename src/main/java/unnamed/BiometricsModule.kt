package unnamed

/**
 * The app graph's biometrics module: [BiometricsProvider] builds the fingerprint crypto manager
 * for it.
 */
class BiometricsModule
