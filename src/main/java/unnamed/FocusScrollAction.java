/*
 * No-argument action whose tag chooses one of six operations on a ProfileFragment, each returning
 * UnitResult.INSTANCE. Tags 0 to 2 scroll the profile's auto-scrolling view so the name, birthday
 * or email input is not covered. Tag 3 opens phone editing from a birth date banner. Tag 4 moves
 * to the regions screen. Tag 5 shows the sex picker dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.redmadrobot.app.view.basetextinput.BaseTextInputView;
import com.redmadrobot.app.view.scroll_view.AutoScrollingNestedScrollView;

public final class FocusScrollAction extends BaseLambda implements NoArgFunction {
    /**
     * Chooses the operation in invoke (0 to 5); owner must be a ProfileFragment for every tag.
     */
    public final int tag;
    public final Object owner;

    public FocusScrollAction(int i, Object obj) {
        super(0);
        this.tag = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.tag;
        UnitResult unit = UnitResult.INSTANCE;
        // Tags 0 to 2 share one pattern: look up the nested scroll view and one text input through
        // findViewCached, then pass that input's EditText to scrollIfOverlapped.
        switch (i) {
            case 0:
                ((AutoScrollingNestedScrollView) ((ProfileFragment) this.owner).findViewCached(ViewResourceIds.fragment_profile_nested_scroll)).scrollIfOverlapped(((BaseTextInputView) ((ProfileFragment) this.owner).findViewCached(ViewResourceIds.fragment_profile_name_edit_text)).getEditText());
                return unit;
            case 1:
                ((AutoScrollingNestedScrollView) ((ProfileFragment) this.owner).findViewCached(ViewResourceIds.fragment_profile_nested_scroll)).scrollIfOverlapped(((BaseTextInputView) ((ProfileFragment) this.owner).findViewCached(ViewResourceIds.fragment_profile_birthday_edit_text)).getEditText());
                return unit;
            case 2:
                ((AutoScrollingNestedScrollView) ((ProfileFragment) this.owner).findViewCached(ViewResourceIds.fragment_profile_nested_scroll)).scrollIfOverlapped(((BaseTextInputView) ((ProfileFragment) this.owner).findViewCached(ViewResourceIds.fragment_profile_email_edit_text)).getEditText());
                return unit;
            case 3:
                // Tags 3 and 4 act through the fragment's view model rather than its views.
                ProfileViewModel viewModel = ProfileFragment.getViewModel((ProfileFragment) this.owner);
                BannerState bannerState = viewModel.viewState;
                // Navigation happens only when the current view state is a BirthDateBanner; any
                // other state makes this tag do nothing.
                BannerState.BirthDateBanner birthDateBanner = (BannerState.BirthDateBanner) (bannerState instanceof BannerState.BirthDateBanner ? bannerState : null);
                if (birthDateBanner != null) {
                    // The phone number taken from the banner's profile travels with the PHONE_EDIT
                    // route.
                    viewModel.rootRouter.navigateTo("PHONE_EDIT", birthDateBanner.profile.phone);
                }
                return unit;
            case 4:
                ProfileViewModel viewModel2 = ProfileFragment.getViewModel((ProfileFragment) this.owner);
                // already on the regions screen: replace it instead of stacking another one
                if (RuntimeChecks.areEqual(viewModel2.screenName, "REGIONS_SCREEN")) {
                    viewModel2.router.replaceScreen("REGIONS_SCREEN", RegionsScreenMode.PROFILE_UPDATE);
                } else {
                    viewModel2.router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.PROFILE_UPDATE);
                }
                // Records the screen so the next tag 4 call sees it and replaces instead of
                // pushing.
                viewModel2.screenName = "REGIONS_SCREEN";
                return unit;
            case 5:
                // The dialog goes through the child fragment manager, so it is tied to the profile
                // fragment rather than the activity.
                BaseBottomSheetFragment fragment = new SexDialogFragment();
                FragmentManager childFragmentManager = ((ProfileFragment) this.owner).getChildFragmentManager();
                fragment.showDialog(childFragmentManager);
                return unit;
            default:
                throw null;
        }
    }
}
