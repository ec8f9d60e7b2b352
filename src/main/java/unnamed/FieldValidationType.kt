/*
 * Names the kinds of input check a form field can use, with NONE for none.
 */
package unnamed

enum class FieldValidationType {
    NONE,

    PHONE,

    DATE,

    TIME,

    EMPTY,

    EMAIL,

    LATIN,

    CYRILLIC,

    NUMBER,
}
