/*
 * Declares salt generation, salted password hashing, and encryption and decryption of text keyed
 * by a hashed password.
 */
package unnamed

import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

interface CryptoHelper {

    fun generateSalt(): String

    /**
     * Hashing fails when the platform lacks the algorithm or rejects the key spec.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun hashWithSalt(password: String, salt: String): String

    fun encrypt(plainText: String, hashedPassword: String): String

    fun decrypt(cypherText: String, hashedPassword: String): String
}
