package unnamed

/**
 * Adds the paging loading row at the end of the section.
 */
fun showLoadingItem(loadingBackground: Int, section: AttachmentsCollection) = section.add(PagingLoadingItem(loadingBackground, null))
