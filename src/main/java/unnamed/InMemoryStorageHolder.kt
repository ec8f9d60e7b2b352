/*
 * Declares no members and takes one InMemoryStorage constructor argument.
 */
package unnamed

class InMemoryStorageHolder(inMemoryStorage: InMemoryStorage)
