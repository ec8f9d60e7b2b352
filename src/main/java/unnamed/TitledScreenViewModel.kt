/*
 * Chains a length validator bounded by 2 and 100 with a Russian-name validator.
 */
package unnamed

class TitledScreenViewModel : ValidatorChain(
  LengthRangeValidator(2, 100, R.string.confirm_payment_otp),
  RussianNameValidator(R.string.confirm_payment_otp)
)
