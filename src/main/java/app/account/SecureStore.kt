package app.account

import javax.crypto.Cipher

/**
 * Key/value storage whose values can only be read back with a decrypt cipher.
 */
interface SecureStore<T> {
    fun put(key: T, value: String)

    fun getDecryptCipher(): Cipher?

    fun get(key: T, cipher: Cipher): Result<String>
}
