package unnamed

/**
 * Taps on the user data screen, handed to UserDataFillViewModel.handleAction.
 */
sealed class UserDataFillAction

class ClickMaleAction : UserDataFillAction()

class ClickFemaleAction : UserDataFillAction()

class ClickConfirmAction : UserDataFillAction()
