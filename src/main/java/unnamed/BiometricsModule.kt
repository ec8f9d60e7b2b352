package unnamed

/**
 * The module of the biometrics binding; BiometricsProvider builds the implementation, so it holds
 * no state.
 */
class BiometricsModule
