/*
 * Accepts names that begin and end with a Cyrillic letter and have no two adjacent spaces or
 * hyphens.
 */
package unnamed

class RussianNameValidator(
    validateModeFlag: Int
) : TextValidator(
    condition = { name -> namePattern.matches(name) && !doubleSeparatorPattern.containsMatchIn(name) },
    index = validateModeFlag
) {

    companion object {

        /**
         * At least two characters; for example, "Анна-Мария" passes, while "Анна  Мария" fails.
         */
        private val namePattern = """^[а-яА-ЯёЁ][\u0020\-а-яА-ЯёЁ]*[а-яА-ЯёЁ]$""".toRegex()
        private val doubleSeparatorPattern = """\u0020\u0020|\u0020-|-\u0020|--""".toRegex()
    }
}
