package unnamed

import ru.terrakok.cicerone.Router

/**
 * Adds nothing to Router. RewardsFragment injects it by this type.
 */
class RewardsRouter : Router()
