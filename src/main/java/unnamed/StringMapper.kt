/*
 * Casts its input to String and passes it, with the owner, to
 * PasswordStorage.storeTokenWithPassword.
 */
package unnamed

class StringMapper<T, R>(val owner: PasswordStorage) : CipherFunction {

    override fun apply(token: Any): Any = PasswordStorage.storeTokenWithPassword(owner, token as String)
}
