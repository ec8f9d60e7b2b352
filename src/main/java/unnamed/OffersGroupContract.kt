/*
 * Contract for an offers group: its period, its items and an enabled flag.
 */
package unnamed

interface OffersGroupContract : RouterComponent, ModuleHolder {
    fun getPeriod(): OffersPeriod

    fun getItems(): List<ModuleAwareDescriptor>?

    fun isEnabled(): Boolean
}
