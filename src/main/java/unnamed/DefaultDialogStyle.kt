/*
 * Configures AbstractTitledView with a fixed animations type and the app's default dialog style
 * theme.
 */
package unnamed

class DefaultDialogStyle: AbstractTitledView(
    animationsTypeId = 16,
    themeId = R.style.Widget_App_DefaultDialogStyle
)
