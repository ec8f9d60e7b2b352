package unnamed

/**
 * Files the screens download, such as the PDF documents; [fileRepository] fetches them.
 */
class FileUseCase(val fileRepository: StreamFetcher)
