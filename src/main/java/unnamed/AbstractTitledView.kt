package unnamed

/**
 *  Validator chain with a required-field check and length bounds
 *  @param minLength Int
 *  @param maxLength Int
 */
abstract class AbstractTitledView(minLength: Int, maxLength: Int) :
    ValidatorChain(
        NonEmptyInput(R.string.error_empty_notificaton),
        DigitsFilter(maxLength),
        LengthFilter(minLength, maxLength)
    )
