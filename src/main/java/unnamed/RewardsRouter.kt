package unnamed

/**
 * Adds nothing to au7. RewardsFragment injects it by this type.
 */
class RewardsRouter : au7()
