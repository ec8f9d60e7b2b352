/*
 * A Named object that exposes a Router and a navigator of type Name.
 */
package unnamed

interface ScreenRouter : Named {
    val router: Router
    val navigator: Name
}
