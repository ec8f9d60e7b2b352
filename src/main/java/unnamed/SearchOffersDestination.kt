package unnamed

/** The offers search, opened over the main screen (SearchOffersDialogOpener). */
object SearchOffersDestination : Destination()
