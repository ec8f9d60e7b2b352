/*
 * Builds and holds the app's object graph. The constructor turns the modules and Context in
 * AppModules into a chain of Provider fields. The inject methods copy values from those providers
 * into presenters, fragments, the activity and the App. Child components are inner classes. There
 * is a receiver component and an activity-wide one, and the activity-wide one holds the service,
 * view-model, member, fragment and overlay injectors. They read the outer providers through
 * AppComponent.this and add their own. Three bindings depend on themselves through other bindings.
 * For each, the constructor hands out a DelegateFactory placeholder first and later points it at
 * the real provider, so app-level injection is only sound after the constructor returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.redmadrobot.app.push.workers.SendNewPushTokenToServerWorker;
import com.redmadrobot.app.push.workers.UpdateNotificationStatusWorker;
import com.redmadrobot.app.ui.SingleActivity;
import com.redmadrobot.domain.database.Database;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class AppComponent implements AppGraph {
	/**
	 * Wraps the Context from AppModules for the factories that take a Provider. Presenters read
	 * the plain context field instead, which holds the same object.
	 */
	public Provider<Context> contextProvider;
	public Provider<SignatureHelper> signatureHelperProvider;
	public Provider<DeviceIdProvider> deviceIdProviderProvider;
	public Provider<DeviceInfoProvider> deviceInfoProviderProvider;
	/**
	 * Holds a DelegateFactory placeholder for most of the constructor and is reassigned to the
	 * real provider near its end. Providers built in between keep the placeholder object, not the
	 * later value of this field.
	 */
	public Provider<InterceptorFactory> interceptorFactoryProvider;
	public Provider<MoshiFactory> moshiFactoryProvider;
	public Provider<KeyStoreProvider> keyStoreProviderProvider;
	public Provider<SecurePreferences> securePreferencesProvider;
	public Provider<AppPreferences> appPreferencesProvider;
	public Provider<SharedPreferences> sharedPreferencesProvider;
	public Provider<PreferencesStore> preferencesStoreProvider;
	public Provider<ServerConfigStore> serverConfigStoreProvider;
	public Provider<ObservableFlag> observableFlagProvider;
	public Provider<TrustManager> trustManagerProvider;
	public Provider<ServerApiProvider> serverApiProviderProvider;
	public Provider<InMemoryStorage> inMemoryStorageProvider;
	public Provider<AuthTokenRepository> authTokenRepositoryProvider;
	public Provider<CryptoHelper> cryptoHelperProvider;
	public Provider<PreferenceStore> preferenceStoreProvider;
	/**
	 * Starts as a placeholder like interceptorFactoryProvider. authTokenManager and userInteractor
	 * capture it before the real repository can be built.
	 */
	public Provider<NotificationsRepository> notificationsRepositoryProvider;
	public Provider<AuthTokenManager> authTokenManagerProvider;
	public Provider<Resettable> resettableProvider;
	public Provider<StringCallback> stringCallbackProvider;
	public Provider<ToggleSetting> toggleSettingProvider;
	public Provider<AuthChangeNotifier> authChangeNotifierProvider;
	public Provider<X509TrustManager> x509TrustManagerProvider;
	public Provider<ServerConfigRepository> serverConfigRepositoryProvider;
	public Provider<Database> databaseProvider;
	public Provider<ClientMessagesDao> clientMessagesDaoProvider;
	public Provider<OfferRepository> offerRepositoryProvider;
	public Provider<SelectionRepository> selectionRepositoryProvider;
	/**
	 * Starts as a placeholder. The real authenticator needs chatInteractor, which needs
	 * apiServiceProvider2, which in turn needs an authenticator.
	 */
	public Provider<TokenAuthenticator> tokenAuthenticatorProvider;
	public Provider<ApiServiceProvider2> apiServiceProvider2Provider;
	public Provider<FileExportService> fileExportServiceProvider;
	public Provider<ChatInteractor> chatInteractorProvider;
	public Provider<AuthZoneApiProvider> authZoneApiProviderProvider;
	public Provider<ApiServiceProvider> apiServiceProviderProvider;
	public Provider<UserRepository> userRepositoryProvider;
	public Provider<UserInteractor> userInteractorProvider;
	public Provider<ServerErrorConverter> serverErrorConverterProvider;
	public Provider<NotificationsApiProvider> notificationsApiProviderProvider;
	
	/**
	 * Kept as plain objects rather than providers. inject(App) pairs each one with its worker
	 * class, and each holds the final notificationsRepositoryProvider.
	 */
	public SendNewPushTokenWorkerFactory sendNewPushTokenWorkerFactory;
	public UpdateNotificationStatusWorkerFactory updateNotificationStatusWorkerFactory;
	/**
	 * The app-level navigator holder, given only to SingleActivity. Flow fragments get a navigator
	 * holder from their own sub-component module instead.
	 */
	public Provider<AppNavigatorHolder> navigatorHolderProvider;
	public Provider<SchedulersProvider> schedulersProviderProvider;
	public Provider<ProfileFlags> profileFlagsProvider;
	public Provider<OnboardingStorage> onboardingStorageProvider;
	public Provider<StartupChecker> startupCheckerProvider;
	public Provider<FeedPushController> feedPushControllerProvider;
	public Provider<PushSettingsController> pushSettingsControllerProvider;
	public Provider<NotificationSettingsStorage> notificationSettingsStorageProvider;
	public Provider<NotificationSavedUseCase> notificationSavedUseCaseProvider;
	public Provider<ScreenResultRouter> screenResultRouterProvider;
	public Provider<UrlProvider> urlProviderProvider;
	public Provider<BiometricCryptoManager> biometricCryptoManagerProvider;
	public Provider<DateTimeProvider> dateTimeProviderProvider;
	public Provider<ServerConfigInteractor> serverConfigInteractorProvider;
	public Provider<CashbackRepository> cashbackRepositoryProvider;
	public Provider<CashbackLoader> cashbackLoaderProvider;
	public Provider<DeviceLocationSource> deviceLocationSourceProvider;
	public Provider<MessagingHelper> messagingHelperProvider;
	public Provider<PushMessagingInteractor> pushMessagingInteractorProvider;
	public Provider<ContactsSource> contactsSourceProvider;
	public Provider<ContactsSettings> contactsSettingsProvider;
	public Provider<ContactsInteractor> contactsInteractorProvider;
	public Provider<ChatApiProvider> chatApiProviderProvider;
	public Provider<PrizesRepository> prizesRepositoryProvider;
	public Provider<PrizesInteractor> prizesInteractorProvider;
	public Provider<LoadPrizeListUseCase> loadPrizeListUseCaseProvider;
	public Provider<BiometricStatusProvider> biometricStatusProviderProvider;
	public Provider<ServiceClient> serviceClientProvider;
	public Provider<StreamFetcher> streamFetcherProvider;
	public Provider<FileUseCase> fileUseCaseProvider;
	public Provider<SupportChatInteractor> supportChatInteractorProvider;
	/**
	 * The same Context as contextProvider, stored plainly so that presenter injection can assign
	 * it without a get() call.
	 */
	public Context context;
	
	/**
	 * Wires every app-level binding in dependency order. Each factory captures whatever Provider
	 * object a field holds when the factory is created. A line moved above the assignment of a
	 * field it reads would give that factory null, or a placeholder that is never completed. All
	 * five module fields and context in modules are read here, so the caller must fill them first.
	 */
	public AppComponent(AppModules modules, AppComponent$Marker marker) {
		Context instance = modules.context;
		zf5.I(instance, "instance cannot be null");
		// contextProvider is created first because device id, key store, secure and shared
		// preferences, the database, the location source and the messaging helper all take it.
		this.contextProvider = new InstanceFactory(instance);
		// Needs nothing but the crypto module. It must still come before deviceInfo,
		// securePreferences and authTokenManager, which capture it.
		this.signatureHelperProvider = DoubleCheck.b(new CryptoModule_ProvideSignatureHelperFactory(modules.cryptoModule));
		this.deviceIdProviderProvider = DoubleCheck.b(new AppModule_ProvideDeviceIdProviderFactory(modules.appModule, this.contextProvider));
		// Depends on both providers just built, so it comes after them. It is later shared by the
		// interceptor factory, the token authenticator, both auth interactors, DebugScreen and
		// AuthScreen.
		this.deviceInfoProviderProvider = DoubleCheck.b(new AppModule_ProvideDeviceInfoProviderFactory(modules.appModule, this.signatureHelperProvider, this.deviceIdProviderProvider));
		// Cyclic dependency: the delegate is set once the real provider is built.
		this.interceptorFactoryProvider = new DelegateFactory();
		this.moshiFactoryProvider = DoubleCheck.b(new AppModule_ProvideMoshiFactoryFactory(modules.appModule));
		this.keyStoreProviderProvider = DoubleCheck.b(new CryptoModule_ProvideKeyStoreProviderFactory(modules.cryptoModule, this.contextProvider));
		// Part of the secure-storage chain: context and key store feed securePreferences, and
		// securePreferences feeds appPreferences. appPreferences is an input to more bindings than
		// any other field here.
		this.securePreferencesProvider = DoubleCheck.b(new StorageModule_ProvideSecurePreferencesFactory(modules.storageModule, this.contextProvider, this.signatureHelperProvider, this.keyStoreProviderProvider));
		this.appPreferencesProvider = DoubleCheck.b(new StorageModule_ProvideAppPreferencesFactory(modules.storageModule, this.securePreferencesProvider));
		// Part of the second storage chain: context feeds sharedPreferences, which feeds
		// preferencesStore. It is kept apart from the secure chain above.
		this.sharedPreferencesProvider = DoubleCheck.b(new StorageModule_ProvideSharedPreferencesFactory(modules.storageModule, this.contextProvider));
		this.preferencesStoreProvider = DoubleCheck.b(new StorageModule_ProvidePreferencesStoreFactory(modules.storageModule, this.sharedPreferencesProvider));
		// Reads from both storage chains, so it has to follow appPreferences and preferencesStore.
		// Most network providers below take it.
		this.serverConfigStoreProvider = DoubleCheck.b(new NetworkModule_ProvideServerConfigStoreFactory(modules.networkModule, this.appPreferencesProvider, this.preferencesStoreProvider));
		this.observableFlagProvider = DoubleCheck.b(new AppModule_ProvideObservableFlagFactory(modules.appModule));
		// Built from the server config store and observableFlag. serverApi, authZoneApi,
		// apiService, notificationsApi and chatApi use it, while serverConfigRepository and
		// apiServiceProvider2 use x509TrustManagerProvider instead.
		this.trustManagerProvider = DoubleCheck.b(new NetworkModule_ProvideTrustManagerFactory(modules.networkModule, this.serverConfigStoreProvider, this.observableFlagProvider));
		// Gets the interceptor placeholder. The real interceptor factory depends on
		// userInteractor, whose chain leads back through network providers, so the real one cannot
		// exist yet.
		this.serverApiProviderProvider = DoubleCheck.b(new NetworkModule_ProvideServerApiProviderFactory(modules.networkModule, this.interceptorFactoryProvider, this.moshiFactoryProvider, this.serverConfigStoreProvider, this.trustManagerProvider));
		this.inMemoryStorageProvider = DoubleCheck.b(new StorageModule_ProvideInMemoryStorageFactory(modules.storageModule));
		// Comes after serverApiProvider because it captures that provider. authTokenManager, the
		// next consumer, depends on it.
		this.authTokenRepositoryProvider = DoubleCheck.b(new AppModule_ProvideAuthTokenRepositoryFactory(modules.appModule, this.serverApiProviderProvider, this.inMemoryStorageProvider, this.appPreferencesProvider));
		// Depends only on the key store provider. authTokenManager and both auth interactors share
		// it.
		this.cryptoHelperProvider = DoubleCheck.b(new CryptoModule_ProvideCryptoHelperFactory(modules.cryptoModule, this.keyStoreProviderProvider));
		this.preferenceStoreProvider = DoubleCheck.b(new AppModule_ProvidePreferenceStoreFactory(modules.appModule, this.appPreferencesProvider));
		// The local keeps the DelegateFactory type for the argument just below. The field copy is
		// what userInteractor captures and what is cast back when the delegate is set.
		DelegateFactory notificationsRepositoryDelegate = new DelegateFactory();
		this.notificationsRepositoryProvider = notificationsRepositoryDelegate;
		// Receives the notifications placeholder, because the real repository is only built once
		// the interceptor cycle closes. The placeholder becomes usable only after setDelegate near
		// the end of this constructor.
		this.authTokenManagerProvider = DoubleCheck.b(new AppModule_ProvideAuthTokenManagerFactory(modules.appModule, this.signatureHelperProvider, this.authTokenRepositoryProvider, this.cryptoHelperProvider, this.preferenceStoreProvider, notificationsRepositoryDelegate));
		// Combines app preferences, in-memory storage and context. The token authenticator, the
		// session interactor and both auth interactors capture it.
		this.resettableProvider = DoubleCheck.b(new AppModule_ProvideResettableFactory(modules.appModule, this.appPreferencesProvider, this.inMemoryStorageProvider, this.contextProvider));
		this.stringCallbackProvider = DoubleCheck.b(new NetworkModule_ProvideStringCallbackFactory(modules.networkModule, this.contextProvider));
		this.toggleSettingProvider = DoubleCheck.b(new AppModule_ProvideToggleSettingFactory(modules.appModule));
		this.authChangeNotifierProvider = DoubleCheck.b(new AppModule_ProvideAuthChangeNotifierFactory(modules.appModule, this.toggleSettingProvider));
		// Built from the network module alone, with no server config or flag input, unlike
		// trustManagerProvider.
		this.x509TrustManagerProvider = DoubleCheck.b(new NetworkModule_ProvideX509TrustManagerFactory(modules.networkModule));
		// Captures both the interceptor placeholder and the standalone X509 trust manager.
		// fileExportService and chatInteractor depend on it.
		this.serverConfigRepositoryProvider = DoubleCheck.b(new NetworkModule_ProvideServerConfigRepositoryFactory(modules.networkModule, this.interceptorFactoryProvider, this.moshiFactoryProvider, this.serverConfigStoreProvider, this.x509TrustManagerProvider));
		this.databaseProvider = DoubleCheck.b(new StorageModule_ProvideDatabaseFactory(modules.storageModule, this.contextProvider));
		// Both DAO-style bindings below read the same databaseProvider, so the database is created
		// before them.
		this.clientMessagesDaoProvider = DoubleCheck.b(new StorageModule_ProvideClientMessagesDaoFactory(modules.storageModule, this.databaseProvider));
		this.offerRepositoryProvider = DoubleCheck.b(new StorageModule_ProvideOfferRepositoryFactory(modules.storageModule, this.databaseProvider));
		this.selectionRepositoryProvider = DoubleCheck.b(new AppModule_ProvideSelectionRepositoryFactory(modules.appModule, this.clientMessagesDaoProvider, this.offerRepositoryProvider));
		// Opens the second cycle, which runs from the token authenticator to chatInteractor to
		// apiServiceProvider2 and back to an authenticator.
		DelegateFactory tokenAuthenticatorDelegate = new DelegateFactory();
		this.tokenAuthenticatorProvider = tokenAuthenticatorDelegate;
		// The only API provider built with the authenticator placeholder. Every later network
		// provider gets the real authenticator.
		this.apiServiceProvider2Provider = DoubleCheck.b(new NetworkModule_ProvideApiServiceProvider2Factory(modules.networkModule, this.interceptorFactoryProvider, this.moshiFactoryProvider, tokenAuthenticatorDelegate, this.serverConfigStoreProvider, this.x509TrustManagerProvider));
		this.fileExportServiceProvider = DoubleCheck.b(new AppModule_ProvideFileExportServiceFactory(modules.appModule, this.contextProvider, this.serverConfigRepositoryProvider, this.offerRepositoryProvider));
		// This is the link that forces the authenticator placeholder: the real authenticator below
		// needs chatInteractor, which needs apiServiceProvider2.
		this.chatInteractorProvider = DoubleCheck.b(new AppModule_ProvideChatInteractorFactory(modules.appModule, this.serverConfigRepositoryProvider, this.selectionRepositoryProvider, this.apiServiceProvider2Provider, this.fileExportServiceProvider, this.appPreferencesProvider, this.inMemoryStorageProvider));
		// The field still holds the DelegateFactory stored above. Reading it before the
		// reassignment keeps a handle on the very object that apiServiceProvider2 captured.
		DelegateFactory tokenAuthenticatorPending = (DelegateFactory) this.tokenAuthenticatorProvider;
		// The real authenticator. From here on, authZoneApi, apiService, notificationsApi and
		// chatApi capture this provider rather than the placeholder.
		this.tokenAuthenticatorProvider = DoubleCheck.b(new NetworkModule_ProvideTokenAuthenticatorFactory(modules.networkModule, this.deviceInfoProviderProvider, this.authTokenManagerProvider, this.resettableProvider, this.stringCallbackProvider, this.authChangeNotifierProvider, this.chatInteractorProvider));
		// Points the placeholder at the real provider, so that apiServiceProvider2's captured
		// reference reaches it.
		tokenAuthenticatorPending.setDelegate(this.tokenAuthenticatorProvider);
		// Gets the real authenticator but still the interceptor placeholder. This provider and
		// apiService are part of what the real interceptor factory depends on.
		this.authZoneApiProviderProvider = DoubleCheck.b(new NetworkModule_ProvideAuthZoneApiProviderFactory(modules.networkModule, this.interceptorFactoryProvider, this.tokenAuthenticatorProvider, this.moshiFactoryProvider, this.serverConfigStoreProvider, this.trustManagerProvider));
		this.apiServiceProviderProvider = DoubleCheck.b(new NetworkModule_ProvideApiServiceProviderFactory(modules.networkModule, this.interceptorFactoryProvider, this.tokenAuthenticatorProvider, this.moshiFactoryProvider, this.serverConfigStoreProvider, this.trustManagerProvider));
		// userRepository sits between the two API providers above and userInteractor, which the
		// real interceptor factory needs.
		this.userRepositoryProvider = DoubleCheck.b(new AppModule_ProvideUserRepositoryFactory(modules.appModule, this.authZoneApiProviderProvider, this.apiServiceProviderProvider, this.appPreferencesProvider, this.inMemoryStorageProvider));
		// Still receives the notifications placeholder, which closes that cycle: the real
		// repository needs notificationsApi, which needs the interceptor factory, which needs this
		// interactor.
		this.userInteractorProvider = DoubleCheck.b(new AppModule_ProvideUserInteractorFactory(modules.appModule, this.userRepositoryProvider, this.notificationsRepositoryProvider));
		// Needs only Moshi, so it could sit anywhere above. It must precede the interceptor
		// factory, which captures it.
		this.serverErrorConverterProvider = DoubleCheck.b(new NetworkModule_ProvideServerErrorConverterFactory(modules.networkModule, this.moshiFactoryProvider));
		// Same pattern as the authenticator: keep the placeholder before the field is overwritten.
		DelegateFactory interceptorFactoryPending = (DelegateFactory) this.interceptorFactoryProvider;
		// The real interceptor factory. Its userInteractor input leads back to authZoneApi and
		// apiService, which hold the placeholder; that loop is why the placeholder existed.
		this.interceptorFactoryProvider = DoubleCheck.b(new NetworkModule_ProvideInterceptorFactoryFactory(modules.networkModule, this.contextProvider, this.deviceInfoProviderProvider, this.userInteractorProvider, this.inMemoryStorageProvider, this.serverErrorConverterProvider));
		// After this, the five providers built with the placeholder reach the real factory on
		// get(): serverApi, serverConfigRepository, apiServiceProvider2, authZoneApi and
		// apiService.
		interceptorFactoryPending.setDelegate(this.interceptorFactoryProvider);
		// The first network provider that gets both the real interceptor factory and the real
		// authenticator directly. It must follow both reassignments.
		this.notificationsApiProviderProvider = DoubleCheck.b(new NetworkModule_ProvideNotificationsApiProviderFactory(modules.networkModule, this.interceptorFactoryProvider, this.tokenAuthenticatorProvider, this.moshiFactoryProvider, this.serverConfigStoreProvider, this.trustManagerProvider));
		// Recovers the notifications placeholder from the field before the real repository
		// overwrites it.
		DelegateFactory notificationsRepositoryPending = (DelegateFactory) this.notificationsRepositoryProvider;
		this.notificationsRepositoryProvider = DoubleCheck.b(new AppModule_ProvideNotificationsRepositoryFactory(modules.appModule, this.notificationsApiProviderProvider, this.appPreferencesProvider));
		// authTokenManager and userInteractor captured the placeholder and now reach the real
		// repository through it.
		notificationsRepositoryPending.setDelegate(this.notificationsRepositoryProvider);
		// Built after the real repository is in the field, so both worker factories capture it
		// directly rather than through the placeholder.
		this.sendNewPushTokenWorkerFactory = new SendNewPushTokenWorkerFactory(this.notificationsRepositoryProvider);
		this.updateNotificationStatusWorkerFactory = new UpdateNotificationStatusWorkerFactory(this.notificationsRepositoryProvider);
		this.navigatorHolderProvider = DoubleCheck.b(new NavigationModule_ProvideNavigatorHolderFactory(modules.navigationModule));
		this.schedulersProviderProvider = DoubleCheck.b(new AppModule_ProvideSchedulersProviderFactory(modules.appModule));
		// Both read app preferences and feed startupChecker below, so they come first.
		this.profileFlagsProvider = DoubleCheck.b(new AppModule_ProvideProfileFlagsFactory(modules.appModule, this.appPreferencesProvider));
		this.onboardingStorageProvider = DoubleCheck.b(new AppModule_ProvideOnboardingStorageFactory(modules.appModule, this.appPreferencesProvider));
		// Shares observableFlag with trustManagerProvider, so both read the same flag binding.
		this.startupCheckerProvider = DoubleCheck.b(new AppModule_ProvideStartupCheckerFactory(modules.appModule, this.profileFlagsProvider, this.onboardingStorageProvider, this.observableFlagProvider));
		this.feedPushControllerProvider = DoubleCheck.b(new AppModule_ProvideFeedPushControllerFactory(modules.appModule));
		// Depends on feedPushController, which has no inputs besides the module. Many presenters
		// receive pushSettingsController.
		this.pushSettingsControllerProvider = DoubleCheck.b(new AppModule_ProvidePushSettingsControllerFactory(modules.appModule, this.feedPushControllerProvider));
		this.notificationSettingsStorageProvider = DoubleCheck.b(new AppModule_ProvideNotificationSettingsStorageFactory(modules.appModule));
		// Takes the final notifications repository, not the placeholder, because it is built after
		// the delegate was set.
		this.notificationSavedUseCaseProvider = DoubleCheck.b(new AppModule_ProvideNotificationSavedUseCaseFactory(modules.appModule, this.notificationsRepositoryProvider, this.notificationSettingsStorageProvider));
		// The plain Context used by presenters. It is filled here rather than next to
		// contextProvider, but it reads the same modules.context.
		this.context = modules.context;
		
		// Every field passed from here on already holds its real provider, so the remaining
		// bindings only need to follow their own inputs.
		this.screenResultRouterProvider = DoubleCheck.b(new NavigationModule_ProvideScreenResultRouterFactory(modules.navigationModule));
		// Reuses serverApiProvider. Both the session interactor and both auth interactors capture
		// urlProvider.
		this.urlProviderProvider = DoubleCheck.b(new AppModule_ProvideUrlProviderFactory(modules.appModule, this.serverApiProviderProvider));
		this.biometricCryptoManagerProvider = DoubleCheck.b(new CryptoModule_ProvideBiometricCryptoManagerFactory(modules.cryptoModule, this.contextProvider, this.appPreferencesProvider));
		this.dateTimeProviderProvider = DoubleCheck.b(new AppModule_ProvideDateTimeProviderFactory(modules.appModule, this.appPreferencesProvider));
		// Built on authZoneApi, preferencesStore and the server config store. RegistrationScreen
		// and AuthScreen use it.
		this.serverConfigInteractorProvider = DoubleCheck.b(new AppModule_ProvideServerConfigInteractorFactory(modules.appModule, this.authZoneApiProviderProvider, this.preferencesStoreProvider, this.serverConfigStoreProvider));
		this.cashbackRepositoryProvider = DoubleCheck.b(new AppModule_ProvideCashbackRepositoryFactory(modules.appModule, this.authZoneApiProviderProvider, this.appPreferencesProvider));
		// Wraps the cashback repository, which reads authZoneApi and app preferences. Several
		// presenters share this loader.
		this.cashbackLoaderProvider = DoubleCheck.b(new AppModule_ProvideCashbackLoaderFactory(modules.appModule, this.cashbackRepositoryProvider));
		this.deviceLocationSourceProvider = DoubleCheck.b(new AppModule_ProvideDeviceLocationSourceFactory(modules.appModule, this.contextProvider));
		this.messagingHelperProvider = DoubleCheck.b(new AppModule_ProvideMessagingHelperFactory(modules.appModule, this.contextProvider));
		// Needs messagingHelper, so that is built on the line above. It also reads
		// preferenceStore.
		this.pushMessagingInteractorProvider = DoubleCheck.b(new AppModule_ProvidePushMessagingInteractorFactory(modules.appModule, this.messagingHelperProvider, this.preferenceStoreProvider));
		this.contactsSourceProvider = DoubleCheck.b(new AppModule_ProvideContactsSourceFactory(modules.appModule));
		this.contactsSettingsProvider = DoubleCheck.b(new AppModule_ProvideContactsSettingsFactory(modules.appModule, this.appPreferencesProvider));
		// Combines the contacts source and settings. LoyaltyScreen and PushOverlayScreen are its
		// consumers.
		this.contactsInteractorProvider = DoubleCheck.b(new AppModule_ProvideContactsInteractorFactory(modules.appModule, this.contactsSourceProvider, this.contactsSettingsProvider));
		// Its arguments come in a different order from the other API providers: Moshi comes before
		// the authenticator. Arguments must follow this factory's own parameter order.
		this.chatApiProviderProvider = DoubleCheck.b(new NetworkModule_ProvideChatApiProviderFactory(modules.networkModule, this.interceptorFactoryProvider, this.moshiFactoryProvider, this.tokenAuthenticatorProvider, this.serverConfigStoreProvider, this.trustManagerProvider));
		this.prizesRepositoryProvider = DoubleCheck.b(new AppModule_ProvidePrizesRepositoryFactory(modules.appModule, this.authZoneApiProviderProvider));
		// The prizes interactor and the prize-list use case share one prizesRepositoryProvider,
		// which reads authZoneApi.
		this.prizesInteractorProvider = DoubleCheck.b(new AppModule_ProvidePrizesInteractorFactory(modules.appModule, this.prizesRepositoryProvider));
		this.loadPrizeListUseCaseProvider = DoubleCheck.b(new AppModule_ProvideLoadPrizeListUseCaseFactory(modules.appModule, this.prizesRepositoryProvider));
		this.biometricStatusProviderProvider = DoubleCheck.b(new CryptoModule_ProvideBiometricStatusProviderFactory(modules.cryptoModule));
		// Takes neither the interceptor factory nor the authenticator, only Moshi and the server
		// config store. streamFetcher and fileUseCase build on it.
		this.serviceClientProvider = DoubleCheck.b(new NetworkModule_ProvideServiceClientFactory(modules.networkModule, this.moshiFactoryProvider, this.serverConfigStoreProvider));
		this.streamFetcherProvider = DoubleCheck.b(new AppModule_ProvideStreamFetcherFactory(modules.appModule, this.serviceClientProvider));
		this.fileUseCaseProvider = DoubleCheck.b(new AppModule_ProvideFileUseCaseFactory(modules.appModule, this.streamFetcherProvider));
		// Combines chatInteractor, the device id and userRepository. It is injected only into
		// SupportScreen.
		this.supportChatInteractorProvider = DoubleCheck.b(new AppModule_ProvideSupportChatInteractorFactory(modules.appModule, this.chatInteractorProvider, this.deviceIdProviderProvider, this.userRepositoryProvider));
	}
	
	/**
	 * The fragment takes only the app-level server config store, with no sub-component involved.
	 */
	@Override
	public void inject(ServerSettingsFragment fragment) {
		fragment.serverConfigStore = this.serverConfigStoreProvider.get();
	}
	
	/**
	 * The activity gets the app-level navigator holder. Flow fragments are filled from
	 * sub-component bindings instead.
	 */
	@Override
	public void inject(SingleActivity activity) {
		activity.navigatorHolder = this.navigatorHolderProvider.get();
	}
	
	/**
	 * Returns a new builder on each call. SingleActivityComponentImpl reads builder.module for
	 * every factory, so that module must be set before the component is constructed.
	 */
	@Override
	public SingleActivityComponent.Builder singleActivityComponentBuilder() {
		return new SingleActivityComponentBuilderImpl(null);
	}
	
	/**
	 * RootScreen is filled only from app-level providers, so it needs no activity component.
	 */
	@Override
	public void inject(RootScreen.Presenter presenter) {
		presenter.schedulersProvider = this.schedulersProviderProvider.get();
		presenter.startupChecker = this.startupCheckerProvider.get();
		presenter.pushSettingsController = this.pushSettingsControllerProvider.get();
		presenter.notificationSavedUseCase = this.notificationSavedUseCaseProvider.get();
		presenter.authChangeNotifier = this.authChangeNotifierProvider.get();
		presenter.screenResultRouter = this.screenResultRouterProvider.get();
	}
	
	/**
	 * The receiver component hangs directly off the app component. Its module is read the same
	 * way, from the builder's module field.
	 */
	@Override
	public ReceiverComponent.Builder receiverComponentBuilder() {
		return new ReceiverComponentBuilderImpl(null);
	}
	
	/**
	 * Registers the two worker factories and installs the worker factory on the App. Each factory
	 * already holds the final notifications repository provider.
	 */
	@Override
	public void inject(App app) {
		// Reading the fields into locals means the same two factory objects go both to lc2.A and
		// into the array below.
		SendNewPushTokenWorkerFactory sendFactory = this.sendNewPushTokenWorkerFactory;
		UpdateNotificationStatusWorkerFactory updateFactory = this.updateNotificationStatusWorkerFactory;
		lc2.A(SendNewPushTokenToServerWorker.class, sendFactory);
		lc2.A(UpdateNotificationStatusWorker.class, updateFactory);
		// The array alternates class and factory, giving two pairs, and the 2 passed with it
		// equals that number of pairs. A new worker would need its pair here as well as its own
		// call above.
		um2 workerFactories = um2.e(2, new Object[]{SendNewPushTokenToServerWorker.class, sendFactory, UpdateNotificationStatusWorker.class, updateFactory});
		// A new AppWorkerFactory is created on each call and replaces whatever the App held.
		app.workerFactory = new AppWorkerFactory(workerFactories);
	}
	
	/**
	 * An inner class, so it holds the AppComponent that created it and reads app-level providers
	 * through AppComponent.this. The injectors nested inside it reach both levels.
	 */
	public final class SingleActivityComponentImpl implements SingleActivityComponent {
		public Provider<SessionInteractor> sessionInteractorProvider;
		public Provider<ProfileInteractor> profileInteractorProvider;
		public Provider<LocationInteractor> locationInteractorProvider;
		public Provider<BonusRepository> bonusRepositoryProvider;
		public Provider<BonusInteractor> bonusInteractorProvider;
		public Provider<CardsRepository> cardsRepositoryProvider;
		public Provider<CardsInteractor> cardsInteractorProvider;
		public Provider<PartnersRepository> partnersRepositoryProvider;
		public Provider<PartnersInteractor> partnersInteractorProvider;
		public Provider<ChatRepository> chatRepositoryProvider;
		public Provider<ChatHistoryInteractor> chatHistoryInteractorProvider;
		public Provider<PaymentsRepository> paymentsRepositoryProvider;
		public Provider<HistoryRepository> historyRepositoryProvider;
		public Provider<HistoryInteractor> historyInteractorProvider;
		public Provider<FaqRepository> faqRepositoryProvider;
		public Provider<FaqInteractor> faqInteractorProvider;
		public Provider<TransactionsRepository> transactionsRepositoryProvider;
		public Provider<CatalogRepository> catalogRepositoryProvider;
		public Provider<MainScreenInteractor> mainScreenInteractorProvider;
		public Provider<FilterStorage> filterStorageProvider;
		public Provider<FilterInteractor> filterInteractorProvider;
		public Provider<AuthRepository> authRepositoryProvider;
		public Provider<AuthInteractor> authInteractorProvider;
		public Provider<PaymentsInteractor> paymentsInteractorProvider;
		public Provider<TimerStorage> timerStorageProvider;
		public Provider<TimerInteractor> timerInteractorProvider;
		public Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;
		public Provider<PaymentConfirmationInteractor> paymentConfirmationInteractorProvider;
		public Provider<ReferralInteractor> referralInteractorProvider;
		
		/**
		 * Reads AppComponent.this fields, so it must be built after the app constructor returns;
		 * otherwise it would capture nulls or unfinished placeholders. Inside, profileInteractor
		 * precedes location and bonus, repositories precede their interactors, and
		 * paymentsRepository precedes all three payment interactors.
		 */
		public SingleActivityComponentImpl(SingleActivityComponentBuilderImpl builder, AppComponent$Marker marker) {
			// Its six inputs are all app-level, including the final notifications repository. Many
			// presenters below receive sessionInteractor.
			this.sessionInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideSessionInteractorFactory(builder.module, AppComponent.this.userRepositoryProvider, AppComponent.this.preferenceStoreProvider, AppComponent.this.resettableProvider, AppComponent.this.urlProviderProvider, AppComponent.this.chatInteractorProvider, AppComponent.this.notificationsRepositoryProvider));
			this.profileInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideProfileInteractorFactory(builder.module, AppComponent.this.authZoneApiProviderProvider, AppComponent.this.appPreferencesProvider));
			// Mixes an app-level input with the activity-level profileInteractor just built. This
			// is why profile comes before it.
			this.locationInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideLocationInteractorFactory(builder.module, AppComponent.this.deviceLocationSourceProvider, this.profileInteractorProvider));
			this.bonusRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideBonusRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider, AppComponent.this.appPreferencesProvider));
			this.bonusInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideBonusInteractorFactory(builder.module, this.bonusRepositoryProvider, this.profileInteractorProvider));
			// Cards, transactions and catalog repositories all read authZoneApi and in-memory
			// storage. mainScreenInteractor below combines all three.
			this.cardsRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideCardsRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider, AppComponent.this.inMemoryStorageProvider));
			this.cardsInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideCardsInteractorFactory(builder.module, this.cardsRepositoryProvider));
			this.partnersRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvidePartnersRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider));
			this.partnersInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvidePartnersInteractorFactory(builder.module, this.partnersRepositoryProvider));
			this.chatRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideChatRepositoryFactory(builder.module, AppComponent.this.chatApiProviderProvider));
			this.chatHistoryInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideChatHistoryInteractorFactory(builder.module, this.chatRepositoryProvider, AppComponent.this.userRepositoryProvider));
			// The only activity binding that takes three API providers. The payments,
			// payment-methods and payment-confirmation interactors all share it.
			this.paymentsRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvidePaymentsRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider, AppComponent.this.serverApiProviderProvider, AppComponent.this.apiServiceProviderProvider));
			this.historyRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideHistoryRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider));
			this.historyInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideHistoryInteractorFactory(builder.module, this.historyRepositoryProvider));
			this.faqRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideFaqRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider));
			this.faqInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideFaqInteractorFactory(builder.module, this.faqRepositoryProvider));
			this.transactionsRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideTransactionsRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider, AppComponent.this.inMemoryStorageProvider));
			this.catalogRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideCatalogRepositoryFactory(builder.module, AppComponent.this.authZoneApiProviderProvider, AppComponent.this.inMemoryStorageProvider));
			// Has to follow the cards, transactions and catalog repositories it captures.
			this.mainScreenInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideMainScreenInteractorFactory(builder.module, this.cardsRepositoryProvider, this.transactionsRepositoryProvider, this.catalogRepositoryProvider));
			this.filterStorageProvider = DoubleCheck.b(new SingleActivityModule_ProvideFilterStorageFactory(builder.module));
			this.filterInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideFilterInteractorFactory(builder.module, this.filterStorageProvider));
			// Built here but not kept by this component.
			DoubleCheck.b(new SingleActivityModule_ProvideSessionCacheFactory(builder.module, AppComponent.this.inMemoryStorageProvider));
			// Built from SingleActivityModule with the same app-level inputs as
			// ReceiverComponentImpl's auth repository, but it is a separate provider field from
			// that one.
			this.authRepositoryProvider = DoubleCheck.b(new SingleActivityModule_ProvideAuthRepositoryFactory(builder.module, AppComponent.this.serverApiProviderProvider, AppComponent.this.apiServiceProviderProvider, AppComponent.this.appPreferencesProvider, AppComponent.this.inMemoryStorageProvider));
			// Takes eleven inputs, most of them app-level, with authRepository from this
			// component. ServicesScreen receives it.
			this.authInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideAuthInteractorFactory(builder.module, AppComponent.this.signatureHelperProvider, AppComponent.this.urlProviderProvider, this.authRepositoryProvider, AppComponent.this.preferenceStoreProvider, AppComponent.this.resettableProvider, AppComponent.this.cryptoHelperProvider, AppComponent.this.biometricCryptoManagerProvider, AppComponent.this.deviceInfoProviderProvider, AppComponent.this.dateTimeProviderProvider, AppComponent.this.chatInteractorProvider));
			this.paymentsInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvidePaymentsInteractorFactory(builder.module, AppComponent.this.userRepositoryProvider, this.paymentsRepositoryProvider));
			this.timerStorageProvider = DoubleCheck.b(new SingleActivityModule_ProvideTimerStorageFactory(builder.module));
			this.timerInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideTimerInteractorFactory(builder.module, this.timerStorageProvider));
			this.paymentMethodsInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvidePaymentMethodsInteractorFactory(builder.module, this.paymentsRepositoryProvider));
			// Combines the activity payments repository with app-level preferenceStore,
			// userRepository and biometric status.
			this.paymentConfirmationInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvidePaymentConfirmationInteractorFactory(builder.module, this.paymentsRepositoryProvider, AppComponent.this.preferenceStoreProvider, AppComponent.this.userRepositoryProvider, AppComponent.this.biometricStatusProviderProvider));
			// Uses the device id provider, which supportChatInteractor also takes.
			this.referralInteractorProvider = DoubleCheck.b(new SingleActivityModule_ProvideReferralInteractorFactory(builder.module, AppComponent.this.userRepositoryProvider, AppComponent.this.deviceIdProviderProvider));
		}
		
		/**
		 * Each call returns a new builder. ActivityMemberInjectorImpl reads builder.module in its
		 * constructor.
		 */
		@Override
		public ActivityMemberInjector.Builder activityMemberInjectorBuilder() {
			return new ActivityMemberInjectorBuilderImpl(null);
		}
		
		/**
		 * The holder gets only the activity-level session interactor. LaunchScreen's presenter
		 * itself is filled by ReceiverComponentImpl.
		 */
		@Override
		public void inject(LaunchScreen.Presenter.SessionHolder holder) {
			holder.sessionInteractor = this.sessionInteractorProvider.get();
		}
		
		@Override
		public ViewModelComponent.Builder viewModelComponentBuilder() {
			return new ViewModelComponentBuilderImpl(null);
		}
		
		/**
		 * Mixes levels: the router comes from the app component, the bonus interactor from this
		 * component, and the context is the plain app field.
		 */
		@Override
		public void inject(BonusInfoScreen.Presenter presenter) {
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			presenter.bonusInteractor = this.bonusInteractorProvider.get();
			presenter.context = AppComponent.this.context;
		}
		
		@Override
		public ReceiverMemberInjector.Builder receiverMemberInjectorBuilder() {
			return new ReceiverMemberInjectorBuilderImpl(null);
		}
		
		@Override
		public OverlayComponent.Builder overlayComponentBuilder() {
			return new OverlayComponentBuilderImpl(null);
		}
		
		@Override
		public FragmentComponent.Builder fragmentComponentBuilder() {
			return new FragmentComponentBuilderImpl(null);
		}
		
		/**
		 * component is just AppComponent.this in a local, so component.x and AppComponent.this.x
		 * read the same field.
		 */
		@Override
		public void inject(MapScreen.Presenter presenter) {
			AppComponent component = AppComponent.this;
			presenter.context = component.context;
			presenter.screenResultRouter = component.screenResultRouterProvider.get();
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.locationInteractor = this.locationInteractorProvider.get();
			presenter.sessionInteractor = this.sessionInteractorProvider.get();
		}
		
		@Override
		public ServiceComponent.Builder serviceComponentBuilder() {
			return new ServiceComponentBuilderImpl(null);
		}
		
		/**
		 * Combines the app-level schedulers, router and context with the activity-level profile
		 * and session interactors.
		 */
		@Override
		public void inject(ProfileScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.context = AppComponent.this.context;
			presenter.profileInteractor = this.profileInteractorProvider.get();
			presenter.sessionInteractor = this.sessionInteractorProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
		
		/**
		 * Needs only app-level providers, even though it lives on the activity component.
		 */
		@Override
		public void inject(NotificationsScreen.Presenter presenter) {
			presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
		
		@Override
		public void inject(AboutScreen.Presenter presenter) {
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
		
		/**
		 * Nested in the activity component, so it reaches three levels: its own two providers,
		 * activity interactors through SingleActivityComponentImpl.this, and app providers through
		 * AppComponent.this.
		 */
		public final class ReceiverMemberInjectorImpl implements ReceiverMemberInjector {
			public Provider<ChildInjector> childInjectorProvider;
			public Provider<AppNavigatorHolder> navigatorHolderProvider;
			
			/**
			 * Both providers come from builder.module alone and must exist before a flow fragment
			 * is injected.
			 */
			public ReceiverMemberInjectorImpl(ReceiverMemberInjectorBuilderImpl builder, AppComponent$Marker marker) {
				this.childInjectorProvider = DoubleCheck.b(new ReceiverMemberModule_ProvideChildInjectorFactory(builder.module));
				this.navigatorHolderProvider = DoubleCheck.b(new ReceiverMemberModule_ProvideNavigatorHolderFactory(builder.module));
			}
			
			/**
			 * Takes both the activity's session and referral interactors, and app-level push
			 * settings and router.
			 */
			@Override
			public void inject(ReferralScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				// appComponent() returns AppComponent.this, so this reads the same context field
				// as the other spelling.
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
				presenter.referralInteractor = SingleActivityComponentImpl.this.referralInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			@Override
			public void inject(SupportScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
				presenter.supportChatInteractor = AppComponent.this.supportChatInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * The child injector and navigator holder come from this injector's module, not the
			 * app-level navigator holder.
			 */
			@Override
			public void inject(ProfileFlowFragment fragment) {
				fragment.childInjector = this.childInjectorProvider.get();
				fragment.navigatorHolder = this.navigatorHolderProvider.get();
			}
		}
		
		public final class ReceiverMemberInjectorBuilderImpl implements ReceiverMemberInjector.Builder {
			public ReceiverMemberModule module;
			
			public ReceiverMemberInjectorBuilderImpl(AppComponent$Marker marker) {}
		}
		
		/**
		 * Has the same three-level access as the other nested injectors, with its own child
		 * injector and navigator holder from ServiceModule.
		 */
		public final class ServiceComponentImpl implements ServiceComponent {
			public Provider<ChildInjector> childInjectorProvider;
			public Provider<AppNavigatorHolder> navigatorHolderProvider;
			
			public ServiceComponentImpl(ServiceComponentBuilderImpl builder, AppComponent$Marker marker) {
				this.childInjectorProvider = DoubleCheck.b(new ServiceModule_ProvideChildInjectorFactory(builder.module));
				this.navigatorHolderProvider = DoubleCheck.b(new ServiceModule_ProvideNavigatorHolderFactory(builder.module));
			}
			
			/**
			 * Uses the activity's chatHistoryInteractor, which combines the chat repository built
			 * on chatApi with userRepository.
			 */
			@Override
			public void inject(ChatHistoryScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.chatHistoryInteractor = activityComponent.chatHistoryInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			@Override
			public void inject(SettingsScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Gets context and session only, with no router, unlike SettingsScreen above.
			 */
			@Override
			public void inject(LogoutScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
			}
			
			/**
			 * Both interactors read the same activity-level paymentsRepositoryProvider.
			 */
			@Override
			public void inject(PaymentScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.paymentsInteractor = activityComponent.paymentsInteractorProvider.get();
				presenter.paymentMethodsInteractor = SingleActivityComponentImpl.this.paymentMethodsInteractorProvider.get();
			}
			
			/**
			 * Only the plain Context is injected. PrivacyPolicyScreen and TermsScreen below follow
			 * the same pattern.
			 */
			@Override
			public void inject(LicenseScreen.Presenter presenter) {
				presenter.context = AppComponent.this.context;
			}
			
			/**
			 * Takes the activity-level authInteractor, not the receiver component's, together with
			 * push messaging and notification providers.
			 */
			@Override
			public void inject(ServicesScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.authInteractor = SingleActivityComponentImpl.this.authInteractorProvider.get();
				presenter.pushMessagingInteractor = AppComponent.this.pushMessagingInteractorProvider.get();
				presenter.chatHistoryInteractor = SingleActivityComponentImpl.this.chatHistoryInteractorProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Combines the confirmation interactor, whose inputs include biometric status, with
			 * the session interactor, push settings and the notification use case.
			 */
			@Override
			public void inject(PaymentConfirmationScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.screenResultRouter = component.screenResultRouterProvider.get();
				presenter.paymentConfirmationInteractor = SingleActivityComponentImpl.this.paymentConfirmationInteractorProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
			}
			
			@Override
			public void inject(PrivacyPolicyScreen.Presenter presenter) {
				presenter.context = AppComponent.this.context;
			}
			
			@Override
			public void inject(TimerScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.timerInteractor = activityComponent.timerInteractorProvider.get();
			}
			
			@Override
			public void inject(PartnersScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.filterInteractor = SingleActivityComponentImpl.this.filterInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * The chat history interactor is assigned first here. The order of assignments carries
			 * no meaning, because each one is independent.
			 */
			@Override
			public void inject(ChatScreen.Presenter presenter) {
				presenter.chatHistoryInteractor = SingleActivityComponentImpl.this.chatHistoryInteractorProvider.get();
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.screenResultRouter = component.screenResultRouterProvider.get();
			}
			
			/**
			 * Flow fragments in this injector take both of its own providers.
			 */
			@Override
			public void inject(ServicesFlowFragment fragment) {
				fragment.childInjector = this.childInjectorProvider.get();
				fragment.navigatorHolder = this.navigatorHolderProvider.get();
			}
			
			/**
			 * The prize list use case and cashback loader are app-level, while the timer
			 * interactor comes from the activity component.
			 */
			@Override
			public void inject(CashbackScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.loadPrizeListUseCase = component.loadPrizeListUseCaseProvider.get();
				presenter.cashbackLoader = AppComponent.this.cashbackLoaderProvider.get();
				presenter.timerInteractor = SingleActivityComponentImpl.this.timerInteractorProvider.get();
			}
			
			@Override
			public void inject(PaymentMethodsScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.paymentMethodsInteractor = activityComponent.paymentMethodsInteractorProvider.get();
				presenter.paymentsInteractor = SingleActivityComponentImpl.this.paymentsInteractorProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * fileUseCase goes through streamFetcher to serviceClient, which uses neither the
			 * interceptor factory nor the authenticator.
			 */
			@Override
			public void inject(DocumentScreen.Presenter presenter) {
				presenter.fileUseCase = AppComponent.this.fileUseCaseProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Shares the cashbackLoader, paymentsInteractor and timerInteractor bindings with
			 * other cashback and payment screens.
			 */
			@Override
			public void inject(CashbackPaymentScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.cashbackLoader = component.cashbackLoaderProvider.get();
				presenter.paymentsInteractor = SingleActivityComponentImpl.this.paymentsInteractorProvider.get();
				presenter.timerInteractor = SingleActivityComponentImpl.this.timerInteractorProvider.get();
			}
			
			@Override
			public void inject(ChatListScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.chatHistoryInteractor = activityComponent.chatHistoryInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			@Override
			public void inject(AccountScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			@Override
			public void inject(TermsScreen.Presenter presenter) {
				presenter.context = AppComponent.this.context;
			}
			
			@Override
			public void inject(InfoScreen.Presenter presenter) {}
		}
		
		public final class ServiceComponentBuilderImpl implements ServiceComponent.Builder {
			public ServiceModule module;
			
			public ServiceComponentBuilderImpl(AppComponent$Marker marker) {}
		}
		
		/**
		 * Adds its own child injector and navigator holder from ViewModelModule, on top of
		 * activity and app access.
		 */
		public final class ViewModelComponentImpl implements ViewModelComponent {
			public Provider<ChildInjector> childInjectorProvider;
			public Provider<AppNavigatorHolder> navigatorHolderProvider;
			
			public ViewModelComponentImpl(ViewModelComponentBuilderImpl builder, AppComponent$Marker marker) {
				this.childInjectorProvider = DoubleCheck.b(new ViewModelModule_ProvideChildInjectorFactory(builder.module));
				this.navigatorHolderProvider = DoubleCheck.b(new ViewModelModule_ProvideNavigatorHolderFactory(builder.module));
			}
			
			/**
			 * Uses app-level prize and cashback bindings along with the activity session
			 * interactor.
			 */
			@Override
			public void inject(PrizesScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
				presenter.loadPrizeListUseCase = AppComponent.this.loadPrizeListUseCaseProvider.get();
				presenter.cashbackLoader = AppComponent.this.cashbackLoaderProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Fills the flow fragment from this component's own providers.
			 */
			@Override
			public void inject(PrizesFlowFragment fragment) {
				fragment.childInjector = this.childInjectorProvider.get();
				fragment.navigatorHolder = this.navigatorHolderProvider.get();
			}
		}
		
		public final class ViewModelComponentBuilderImpl implements ViewModelComponent.Builder {
			public ViewModelModule module;
			
			public ViewModelComponentBuilderImpl(AppComponent$Marker marker) {}
		}
		
		/**
		 * Gets its own child injector and navigator holder from ActivityMemberModule, plus the
		 * usual outer access.
		 */
		public final class ActivityMemberInjectorImpl implements ActivityMemberInjector {
			public Provider<ChildInjector> childInjectorProvider;
			public Provider<AppNavigatorHolder> navigatorHolderProvider;
			
			public ActivityMemberInjectorImpl(ActivityMemberInjectorBuilderImpl builder, AppComponent$Marker marker) {
				this.childInjectorProvider = DoubleCheck.b(new ActivityMemberModule_ProvideChildInjectorFactory(builder.module));
				this.navigatorHolderProvider = DoubleCheck.b(new ActivityMemberModule_ProvideNavigatorHolderFactory(builder.module));
			}
			
			@Override
			public void inject(PartnerDetailsScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
				presenter.context = AppComponent.this.context;
			}
			
			/**
			 * Thirteen fields are set here. The catalog repository is handed over directly rather
			 * than through an interactor, and prizesInteractor comes from the app level.
			 */
			@Override
			public void inject(HomeScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.cardsInteractor = activityComponent.cardsInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.mainScreenInteractor = SingleActivityComponentImpl.this.mainScreenInteractorProvider.get();
				presenter.prizesInteractor = AppComponent.this.prizesInteractorProvider.get();
				presenter.catalogRepository = SingleActivityComponentImpl.this.catalogRepositoryProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.filterInteractor = SingleActivityComponentImpl.this.filterInteractorProvider.get();
			}
			
			@Override
			public void inject(CatalogScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.catalogRepository = SingleActivityComponentImpl.this.catalogRepositoryProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.context = AppComponent.this.context;
			}
			
			/**
			 * Has the same set of interactors as HomeScreen minus prizes, filter, router and push
			 * settings.
			 */
			@Override
			public void inject(MainScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
				presenter.mainScreenInteractor = SingleActivityComponentImpl.this.mainScreenInteractorProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.catalogRepository = SingleActivityComponentImpl.this.catalogRepositoryProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
			}
			
			@Override
			public void inject(CardDetailsScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
			}
			
			/**
			 * Main flow fragment wiring comes from this injector's module bindings.
			 */
			@Override
			public void inject(MainFlowFragment fragment) {
				fragment.childInjector = this.childInjectorProvider.get();
				fragment.navigatorHolder = this.navigatorHolderProvider.get();
			}
			
			@Override
			public void inject(CardRulesScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
			}
			
			@Override
			public void inject(CardsScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.cardsInteractor = activityComponent.cardsInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
			}
			
			/**
			 * No context is injected here, unlike CatalogScreen, which otherwise gets the same
			 * providers.
			 */
			@Override
			public void inject(CatalogFilterScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.catalogRepository = SingleActivityComponentImpl.this.catalogRepositoryProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
			}
			
			@Override
			public void inject(VirtualCardScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
			}
			
			@Override
			public void inject(CardBarcodeScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.schedulersProvider = component.schedulersProviderProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
			}
			
			@Override
			public void inject(PartnersMapScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.partnersInteractor = activityComponent.partnersInteractorProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Combines bonus, cards, partners, profile and session interactors with app-level
			 * notification and router bindings.
			 */
			@Override
			public void inject(DashboardScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.cardsInteractor = activityComponent.cardsInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
		}
		
		public final class ActivityMemberInjectorBuilderImpl implements ActivityMemberInjector.Builder {
			public ActivityMemberModule module;
			
			public ActivityMemberInjectorBuilderImpl(AppComponent$Marker marker) {}
		}
		
		/**
		 * The fragment-level injector. It is built from FragmentModule and has access to the
		 * activity and app levels.
		 */
		public final class FragmentComponentImpl implements FragmentComponent {
			public Provider<ChildInjector> childInjectorProvider;
			public Provider<AppNavigatorHolder> navigatorHolderProvider;
			
			public FragmentComponentImpl(FragmentComponentBuilderImpl builder, AppComponent$Marker marker) {
				this.childInjectorProvider = DoubleCheck.b(new FragmentModule_ProvideChildInjectorFactory(builder.module));
				this.navigatorHolderProvider = DoubleCheck.b(new FragmentModule_ProvideNavigatorHolderFactory(builder.module));
			}
			
			@Override
			public void inject(BonusScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.screenResultRouter = component.screenResultRouterProvider.get();
			}
			
			/**
			 * Only app-level values are used: the server config store, device info and the token
			 * manager.
			 */
			@Override
			public void inject(DebugScreen.Presenter presenter) {
				presenter.serverConfigStore = AppComponent.this.serverConfigStoreProvider.get();
				presenter.deviceInfoProvider = AppComponent.this.deviceInfoProviderProvider.get();
				presenter.authTokenManager = AppComponent.this.authTokenManagerProvider.get();
			}
			
			@Override
			public void inject(BonusHistoryScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.bonusInteractor = activityComponent.bonusInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Sets seventeen fields. It is the only consumer of the history and FAQ interactors,
			 * and it receives paymentsRepository directly instead of through an interactor.
			 */
			@Override
			public void inject(LoyaltyScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
				presenter.cardsInteractor = SingleActivityComponentImpl.this.cardsInteractorProvider.get();
				presenter.partnersInteractor = SingleActivityComponentImpl.this.partnersInteractorProvider.get();
				presenter.contactsInteractor = AppComponent.this.contactsInteractorProvider.get();
				presenter.profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.cashbackLoader = AppComponent.this.cashbackLoaderProvider.get();
				presenter.chatHistoryInteractor = SingleActivityComponentImpl.this.chatHistoryInteractorProvider.get();
				presenter.paymentsRepository = SingleActivityComponentImpl.this.paymentsRepositoryProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.historyInteractor = SingleActivityComponentImpl.this.historyInteractorProvider.get();
				presenter.faqInteractor = SingleActivityComponentImpl.this.faqInteractorProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
				presenter.userInteractor = AppComponent.this.userInteractorProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Uses the app-level userInteractor, whose repository chain goes through authZoneApi
			 * and apiService.
			 */
			@Override
			public void inject(FeedbackScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.userInteractor = AppComponent.this.userInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			@Override
			public void inject(BonusRulesScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.sessionInteractor = activityComponent.sessionInteractorProvider.get();
			}
			
			@Override
			public void inject(BonusLevelScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
				ProfileInteractor profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				ScreenResultRouter screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
				presenter.context = AppComponent.this.context;
			}
			
			/**
			 * Same set as BonusOffersScreen below, minus the notification use case.
			 */
			@Override
			public void inject(BonusActivationScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.bonusInteractor = activityComponent.bonusInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
			}
			
			@Override
			public void inject(BonusOffersScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				SingleActivityComponentImpl activityComponent = SingleActivityComponentImpl.this;
				presenter.context = activityComponent.appComponent().context;
				presenter.bonusInteractor = activityComponent.bonusInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
			}
			
			@Override
			public void inject(BonusTransferScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			@Override
			public void inject(BonusLimitsScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
			}
			
			@Override
			public void inject(BonusExchangeScreen.Presenter presenter) {
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.bonusInteractor = SingleActivityComponentImpl.this.bonusInteractorProvider.get();
				ProfileInteractor profileInteractor = SingleActivityComponentImpl.this.profileInteractorProvider.get();
				presenter.context = AppComponent.this.context;
			}
			
			/**
			 * The bonus flow fragment takes both providers from this component.
			 */
			@Override
			public void inject(BonusFlowFragment fragment) {
				fragment.childInjector = this.childInjectorProvider.get();
				fragment.navigatorHolder = this.navigatorHolderProvider.get();
			}
		}
		
		public final class FragmentComponentBuilderImpl implements FragmentComponent.Builder {
			public FragmentModule module;
			
			public FragmentComponentBuilderImpl(AppComponent$Marker marker) {}
		}
		
		/**
		 * Here the child injector is handed to a presenter rather than to the flow fragment.
		 */
		public final class OverlayComponentImpl implements OverlayComponent {
			public Provider<AppNavigatorHolder> navigatorHolderProvider;
			public Provider<ChildInjector> childInjectorProvider;
			
			public OverlayComponentImpl(OverlayComponentBuilderImpl builder, AppComponent$Marker marker) {
				this.navigatorHolderProvider = DoubleCheck.b(new OverlayModule_ProvideNavigatorHolderFactory(builder.module));
				this.childInjectorProvider = DoubleCheck.b(new OverlayModule_ProvideChildInjectorFactory(builder.module));
			}
			
			/**
			 * The only presenter in this file that receives a child injector. The rest of its
			 * inputs are mostly app-level, plus the activity session interactor.
			 */
			@Override
			public void inject(PushOverlayScreen.Presenter presenter) {
				AppComponent component = AppComponent.this;
				presenter.context = component.context;
				presenter.pushMessagingInteractor = component.pushMessagingInteractorProvider.get();
				presenter.userInteractor = AppComponent.this.userInteractorProvider.get();
				presenter.contactsInteractor = AppComponent.this.contactsInteractorProvider.get();
				presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
				presenter.sessionInteractor = SingleActivityComponentImpl.this.sessionInteractorProvider.get();
				presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
				presenter.notificationSavedUseCase = AppComponent.this.notificationSavedUseCaseProvider.get();
				presenter.authChangeNotifier = AppComponent.this.authChangeNotifierProvider.get();
				presenter.childInjector = this.childInjectorProvider.get();
				presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			}
			
			/**
			 * Only the navigator holder is set, because this component's child injector goes to
			 * PushOverlayScreen's presenter.
			 */
			@Override
			public void inject(OverlayFlowFragment fragment) {
				fragment.navigatorHolder = this.navigatorHolderProvider.get();
			}
		}
		
		public final class OverlayComponentBuilderImpl implements OverlayComponent.Builder {
			public OverlayModule module;
			
			public OverlayComponentBuilderImpl(AppComponent$Marker marker) {}
		}
		
		/**
		 * Gives nested injectors a method to reach the outer app component. It returns the same
		 * object as AppComponent.this.
		 */
		final AppComponent appComponent() {
			return AppComponent.this;
		}
	}
	
	/**
	 * The component constructor reads module from this builder for every factory.
	 */
	public final class SingleActivityComponentBuilderImpl implements SingleActivityComponent.Builder {
		public SingleActivityModule module;
		
		public SingleActivityComponentBuilderImpl(AppComponent$Marker marker) {}
	}
	
	/**
	 * Sits directly under AppComponent, not inside the activity component, so its presenters
	 * cannot reach activity-level providers. It therefore builds its own auth repository and
	 * interactor.
	 */
	public final class ReceiverComponentImpl implements ReceiverComponent {
		public Provider<AuthRepository> authRepositoryProvider;
		public Provider<AuthInteractor> authInteractorProvider;
		
		/**
		 * These two factories take the same inputs as the activity-level auth bindings, but they
		 * are separate providers built from ReceiverModule. authInteractor must follow
		 * authRepository.
		 */
		public ReceiverComponentImpl(ReceiverComponentBuilderImpl builder, AppComponent$Marker marker) {
			this.authRepositoryProvider = DoubleCheck.b(new ReceiverModule_ProvideAuthRepositoryFactory(builder.module, AppComponent.this.serverApiProviderProvider, AppComponent.this.apiServiceProviderProvider, AppComponent.this.appPreferencesProvider, AppComponent.this.inMemoryStorageProvider));
			this.authInteractorProvider = DoubleCheck.b(new ReceiverModule_ProvideAuthInteractorFactory(builder.module, AppComponent.this.signatureHelperProvider, AppComponent.this.urlProviderProvider, this.authRepositoryProvider, AppComponent.this.preferenceStoreProvider, AppComponent.this.resettableProvider, AppComponent.this.cryptoHelperProvider, AppComponent.this.biometricCryptoManagerProvider, AppComponent.this.deviceInfoProviderProvider, AppComponent.this.dateTimeProviderProvider, AppComponent.this.chatInteractorProvider));
		}
		
		@Override
		public void inject(LoginScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.context = AppComponent.this.context;
			presenter.authInteractor = this.authInteractorProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
		
		/**
		 * Besides auth, it receives the server config store, the server config interactor and the
		 * auth change notifier.
		 */
		@Override
		public void inject(RegistrationScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.context = AppComponent.this.context;
			presenter.authInteractor = this.authInteractorProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			presenter.serverConfigStore = AppComponent.this.serverConfigStoreProvider.get();
			presenter.authChangeNotifier = AppComponent.this.authChangeNotifierProvider.get();
			presenter.serverConfigInteractor = AppComponent.this.serverConfigInteractorProvider.get();
		}
		
		@Override
		public void inject(WelcomeScreen.Presenter presenter) {
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			presenter.context = AppComponent.this.context;
		}
		
		/**
		 * Mixes the receiver's authInteractor with the app-level userInteractor.
		 */
		@Override
		public void inject(PinCodeScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
			presenter.authInteractor = this.authInteractorProvider.get();
			AppComponent component = AppComponent.this;
			presenter.context = component.context;
			presenter.userInteractor = component.userInteractorProvider.get();
		}
		
		/**
		 * Sets eleven fields. Among them are the token manager and device info, which DebugScreen
		 * also receives.
		 */
		@Override
		public void inject(AuthScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			AppComponent component = AppComponent.this;
			presenter.context = component.context;
			presenter.screenResultRouter = component.screenResultRouterProvider.get();
			presenter.authInteractor = this.authInteractorProvider.get();
			presenter.cashbackLoader = AppComponent.this.cashbackLoaderProvider.get();
			presenter.pushSettingsController = AppComponent.this.pushSettingsControllerProvider.get();
			presenter.serverConfigInteractor = AppComponent.this.serverConfigInteractorProvider.get();
			presenter.serverConfigStore = AppComponent.this.serverConfigStoreProvider.get();
			presenter.authTokenManager = AppComponent.this.authTokenManagerProvider.get();
			presenter.deviceInfoProvider = AppComponent.this.deviceInfoProviderProvider.get();
			presenter.authChangeNotifier = AppComponent.this.authChangeNotifierProvider.get();
		}
		
		@Override
		public void inject(SmsCodeScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.context = AppComponent.this.context;
			presenter.authInteractor = this.authInteractorProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
		
		/**
		 * Needs only startupChecker, the router and context, and no auth interactor.
		 */
		@Override
		public void inject(SplashScreen.Presenter presenter) {
			AppComponent component = AppComponent.this;
			presenter.context = component.context;
			presenter.startupChecker = component.startupCheckerProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
		
		/**
		 * The presenter gets the receiver's auth interactor, while its SessionHolder is filled
		 * separately by the activity component.
		 */
		@Override
		public void inject(LaunchScreen.Presenter presenter) {
			presenter.schedulersProvider = AppComponent.this.schedulersProviderProvider.get();
			presenter.context = AppComponent.this.context;
			presenter.authInteractor = this.authInteractorProvider.get();
			presenter.authTokenManager = AppComponent.this.authTokenManagerProvider.get();
			presenter.screenResultRouter = AppComponent.this.screenResultRouterProvider.get();
		}
	}
	
	public final class ReceiverComponentBuilderImpl implements ReceiverComponent.Builder {
		public ReceiverModule module;
		
		public ReceiverComponentBuilderImpl(AppComponent$Marker marker) {}
	}
	
	/**
	 * Static, so it can be created and filled before any AppComponent exists. The constructor
	 * reads all six fields, and context is read twice.
	 */
	public static final class AppModules {
		public CryptoModule cryptoModule;
		public AppModule appModule;
		public StorageModule storageModule;
		public NetworkModule networkModule;
		public NavigationModule navigationModule;
		public Context context;
		
		public AppModules(AppComponent$Marker marker) {}
	}
}
