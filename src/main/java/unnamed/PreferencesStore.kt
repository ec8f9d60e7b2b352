package unnamed

import android.content.SharedPreferences

/**
 * Обёртка над SharedPreferences.
 * Позволяет абстрагироваться от точки хранения и инкапсулировать детали реализации
 *
 * При добавлении новых полей, имейте в виду, названия shared preference ключей должны быть уникальными!
 * В противном случае одно из значений заменит другое
 */
class PreferencesStore constructor(
    val preferences: SharedPreferences
)
