/*
 * Immutable view state holding one isSupreme flag, false unless given.
 */
package unnamed

data class SupportViewState(val isSupreme: Boolean = false)
