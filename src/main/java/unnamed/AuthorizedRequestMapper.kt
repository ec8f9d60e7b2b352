package unnamed

import io.reactivex.functions.Function

internal class AuthorizedRequestMapper(
    private val repository: ChatManager
) : Function<ClientMessageEntity, ClientMessageEntity> {

    override fun apply(it: ClientMessageEntity): ClientMessageEntity {
        // Throws IllegalArgumentException when no token is stored, which fails the Rx stream.
        val token = requireNotNull(repository.persistenceStorage.get())
        return it.with(token)
    }
}
