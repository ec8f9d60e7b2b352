package unnamed

/**
 * Shows or hides one progress view.
 */
typealias StatefulLayout = ProgressStateLayout
