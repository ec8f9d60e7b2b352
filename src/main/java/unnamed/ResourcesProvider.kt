package unnamed

import android.content.Context
import android.content.res.Configuration

/**
 * Gives code without a view the app's resources, in the given configuration or, when none is
 * given, in the context's own.
 */
class ResourcesProvider(val context: Context, val configuration: Configuration?)
