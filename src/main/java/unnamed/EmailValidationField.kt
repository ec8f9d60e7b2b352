/*
 * Accepts a value only if it matches EmailValidator.emailRegex and holds no two consecutive dots.
 */
package unnamed

class EmailValidationField constructor(i: Int) : TextValidator({ value -> EmailValidator.emailRegex.matches(value) && !value.contains("..") }, i)
