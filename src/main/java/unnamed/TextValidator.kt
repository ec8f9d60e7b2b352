/*
 * Builds a PredicateTextValidator whose mapping comes from a ValidationMapper with this condition
 * and index.
 */
package unnamed

open class TextValidator(condition: (String) -> Boolean, index: Int) :
    PredicateTextValidator(ValidationMapper(condition, index))
