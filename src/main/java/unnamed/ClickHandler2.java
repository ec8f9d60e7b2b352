package unnamed;

import android.content.Context;
import android.view.View;

import com.redmadrobot.domain.model.bankcards.LuhnCheckKt;

import java.util.Arrays;

public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type picks the action, and any other value throws NullPointerException.
        switch (this.type) {
            case 0:
                CardAdditionFragment.getViewModel((CardAdditionFragment) this.target).onActionClicked();
                return;
            case 1:
                CardAdditionFragment fragment = (CardAdditionFragment) this.target;
                qi activity = fragment.h1();
                String[] permissions = Permissions.cameraPermissions;
                // Scanning starts only when the check on the camera permissions passes. Otherwise
                // they go to g1 with code 0.
                if (hr7.a(activity, Arrays.copyOf(permissions, permissions.length))) {
                    fragment.startCardScan();
                    return;
                } else {
                    fragment.g1(Permissions.cameraPermissions, 0);
                    return;
                }
            case 2:
                ScreenOpenViewModel viewModel = CardAdditionFragment.getViewModel((CardAdditionFragment) this.target);
                // The analytics event is sent only for the registration flow, and it is dropped
                // while no tracker is set.
                if (viewModel.screenOpenContext == ScreenName.REGISTRATION) {
                    String string = viewModel.context.getString(R.string.analytics_on_click_enter_card);
                    AnalyticsEvent event = new ScreenEvent(string);
                    AnalyticsTracker tracker = Analytics.tracker;
                    if (tracker != null) {
                        tracker.track(event.name, event.params);
                    }
                }
                // The save runs only for a number that passes the Luhn check. Otherwise the field
                // shows the Luhn error.
                if (LuhnCheckKt.isLuhnCorrect(viewModel.currentState.cardNumberState.number)) {
                    CardAdditionViewState currentState = viewModel.currentState;
                    // The number is read before the state is replaced.
                    String cardNumber = currentState.cardNumberState.number;
                    // Mask 251 (binary 11111011) replaces only the third argument, Loading. Every
                    // other field keeps its current value.
                    viewModel.currentState = CardAdditionViewState.copy$default(currentState, null, false, CardAdditionViewState.ScreenState.Loading.INSTANCE, false, false, false, null, 0, 251);
                    // Loading is emitted before the save starts, so the screen updates first.
                    RelayExtensionsKt.emit(viewModel.stateHolder, viewModel.currentState);
                    boolean isNewUser = viewModel.userUseCase.isNewUser();
                    CardDataProvider cardDataProvider = viewModel.bindCardUseCase;
                    s36 map = cardDataProvider.cardsRepository.getCards().n(new FunctionAdapter2(new CertificatePublicKeyReader(cardDataProvider))).n(new KeyWrapper<>(cardDataProvider, cardNumber)).j(new CardListConsumer<>(cardDataProvider)).g(new CardUpdateConsumer<>(cardDataProvider));
                    s36 scheduled = AppUtils.schedulersIoToMainSingleAlt(map, viewModel.schedulers);
                    Context context = viewModel.context;
                    viewModel.addDisposable(AppUtils.smartSubscribeSingle$default(scheduled, new SaveCardCallback(viewModel, isNewUser), null, null, new SaveCardErrorCallback(viewModel), null, context, 22));
                    return;
                }
                CardAdditionViewState currentState2 = viewModel.currentState;
                CardAdditionViewState.CardNumberState cardNumberState = currentState2.cardNumberState;
                CardAdditionViewState.CardNumberState.CardNumberError error = CardAdditionViewState.CardNumberState.CardNumberError.LUHN_CHECK_INCORRECT;
                String number = cardNumberState.number;
                // Mask 252 (binary 11111100) replaces the first two arguments: the number with its
                // error, and false.
                viewModel.currentState = CardAdditionViewState.copy$default(currentState2, new CardAdditionViewState.CardNumberState(number, error), false, null, false, false, false, null, 0, 252);
                RelayExtensionsKt.emit(viewModel.stateHolder, viewModel.currentState);
                return;
            default:
                throw null;
        }
    }
}
