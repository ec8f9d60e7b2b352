package unnamed

/**
 * Push notifications of the signed-in user; the PIN screens are handed it by the sign-in graph.
 */
class PushUseCase
