/*
 * Contract that exposes a navigator and a state loader. Its companion holds a default state built
 * on the default supertype loader.
 */
package unnamed

interface RouterContract : RouterContractBase{

    fun getNavigator(): Navigator

    fun getState(): SupertypeLoader

    companion object RouterContractDefaults {
        val DEFAULT_STATE = DefaultState(SupertypeLoader.DefaultSupertypeLoader)
    }

}
