/*
 * Injection contract with one method per target: the feed host fragment, the feed base module and
 * the factories of each feature view model, each method taking the object to inject into.
 * Injectable is an empty marker interface.
 */
package unnamed

interface ScreenInjector2 {

    interface Injectable

    fun injectAppModule(target: FeedHostFragment)

    fun injectBaseModule(target: FeedViewModel.BaseModule)

    fun injectOffersModule(target: OffersViewModel.Factory)

    fun injectAuthModule(target: AuthViewModel.Factory)

    fun injectSettingsModule(target: SettingsViewModel.Factory)

    fun injectMenuModule(target: MenuViewModel.Factory)

    fun injectPushModule(target: NotificationsViewModel.Factory)

    fun injectPrizesModule(target: PrizesViewModel.Factory)

    fun injectProfileModule(target: ProfileViewModel.Factory)

    fun injectWalletModule(target: WalletViewModel.Factory)

    fun injectHistoryModule(target: HistoryViewModel.Factory)

    fun injectPrizeDialogModule(target: GameViewModel.Factory)

    fun injectRulesModule(target: RulesViewModel.Factory)
}
