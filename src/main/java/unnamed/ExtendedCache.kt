/*
 * Adds nothing to ValidationRule; it is a named subtype with no members of its own.
 */
package unnamed

interface ExtendedCache: ValidationRule
