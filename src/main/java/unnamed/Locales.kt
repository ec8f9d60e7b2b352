/*
 * Holds one shared Locale built from language "ru" and country "RU".
 */
package unnamed

import java.util.Locale

/**
 * Локализация.
 */
object Locales {

    val RUSSIAN = Locale("ru", "RU")

}
