/*
 * Subclasses NonEmptyInput, passing the app's bottom-sheet dialog theme style to its constructor.
 */
package unnamed

class ThemedBottomSheetFragment : NonEmptyInput(R.style.Theme_AppTheme_BottomSheetDialog)
