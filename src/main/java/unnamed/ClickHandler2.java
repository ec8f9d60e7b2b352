package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.redmadrobot.domain.model.bankcards.Card;
import com.redmadrobot.domain.model.bankcards.LuhnCheckKt;

import io.reactivex.Single;
import permissions.dispatcher.PermissionUtils;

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
                FragmentActivity activity = fragment.requireActivity();
                String[] permissions = Permissions.cameraPermissions;
                // Scanning starts only when the check on the camera permissions passes. Otherwise
                // they are requested with code 0.
                if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
                    fragment.startCardScan();
                    return;
                } else {
                    fragment.requestPermissions(Permissions.cameraPermissions, 0);
                    return;
                }
            case 2:
                ScreenOpenViewModel viewModel = CardAdditionFragment.getViewModel((CardAdditionFragment) this.target);
                // The analytics event is sent only for the registration flow, and it is dropped
                // while no tracker is set.
                if (viewModel.getScreenOpenContext() == ScreenName.REGISTRATION) {
                    String string = viewModel.getContext().getString(R.string.analytics_on_click_enter_card);
                    AnalyticsEvent event = new ScreenEvent(string);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getTracker();
                    if (tracker != null) {
                        tracker.logEvent(event.getName(), event.getParams());
                    }
                }
                // The save runs only for a number that passes the Luhn check. Otherwise the field
                // shows the Luhn error.
                if (LuhnCheckKt.isLuhnCorrect(viewModel.getCurrentState().getCardNumberState().getNumber())) {
                    CardAdditionViewState currentState = viewModel.getCurrentState();
                    // The number is read before the state is replaced.
                    String cardNumber = currentState.getCardNumberState().getNumber();
                    // Only the screen state becomes Loading. Every other field keeps its current value.
                    // Loading is emitted before the save starts, so the screen updates first.
                    viewModel.setState(currentState.copy(currentState.getCardNumberState(), currentState.isAddCardButtonEnabled(), CardAdditionViewState.ScreenState.Loading.INSTANCE, currentState.isRegistrationFlow(), currentState.isFirstCard(), currentState.isBackNavigationEnabled(), currentState.isBottomNavigationEnabled(), currentState.getSubtitleTextId()));
                    boolean isNewUser = viewModel.getUserUseCase().getSettingsRepository().isNeedToUseRegisterToken();
                    CardDataProvider cardDataProvider = viewModel.getBindCardUseCase();
                    Single<Card> map = cardDataProvider.getCardsRepository().fetchCardRequestId().map(new CertificatePublicKeyReader(cardDataProvider)::invoke).map(new KeyWrapper(cardDataProvider, cardNumber)).flatMap(new CardListConsumer(cardDataProvider)).doOnSuccess(new CardUpdateConsumer<>(cardDataProvider)::accept);
                    Single<Card> scheduled = NetworkUtils.INSTANCE.schedulersIoToMainSingleAlt(map, viewModel.getSchedulersProvider());
                    Context context = viewModel.getContext();
                    viewModel.addDisposable(RxExtensionsKt.smartSubscribeSingle(scheduled, new CardIconUpdater(viewModel, isNewUser), new SaveCardErrorCallback(viewModel), null, context));
                    return;
                }
                CardAdditionViewState currentState2 = viewModel.getCurrentState();
                CardAdditionViewState.CardNumberState cardNumberState = currentState2.getCardNumberState();
                CardAdditionViewState.CardNumberState.CardNumberError error = CardAdditionViewState.CardNumberState.CardNumberError.LUHN_CHECK_INCORRECT;
                String number = cardNumberState.getNumber();
                // The first two fields are replaced: the number with its error, and false.
                viewModel.setState(currentState2.copy(new CardAdditionViewState.CardNumberState(number, error), false, currentState2.getScreenState(), currentState2.isRegistrationFlow(), currentState2.isFirstCard(), currentState2.isBackNavigationEnabled(), currentState2.isBottomNavigationEnabled(), currentState2.getSubtitleTextId()));
                return;
            default:
                throw null;
        }
    }
}
