package unnamed

import java.util.regex.Pattern

/**
 * Фильтр ввода даты: проверяет ввод по шаблонам дня, месяца и года.
 * */
class DateInputFilter(errorMessageRes: Int) : RegexValidator(Pattern
		.compile("[0-3]|((0)[1-9]|[1-2][0-9]|(3)[0-1])(.)[0-1]|((0)[1-9]|(1)[0-2])(.)[1-2]|(19)|(20)|(19)[0-9]|(19)[0-9][0-9]|(20)[0-9]|(20)[0-9][0-9]"), errorMessageRes)
