/*
 * Base type pairing a name with an optional argument Bundle.
 */
package unnamed

import android.os.Bundle

abstract class NamedArguments(val name: String, val arguments: Bundle?)
