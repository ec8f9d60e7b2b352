package unnamed

/**
 * The result of a validation, as validators' listeners receive it.
 */
typealias TextSource = TextOrNumberValue
