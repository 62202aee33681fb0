package com.bp.bpmenz.app.data

import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.account.SecureStore
import timber.log.Timber
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Values are encrypted with an RSA key pair under PASSCODE_ALIAS and stored as Base64 text.
 * Reading takes a cipher from getDecryptCipher, so the caller decides when the private key is
 * used.
 */
class EncryptedPreferences<T> private constructor(
        private val enumClass: Class<T>,
        private val preferences: SharedPreferences
) : SecureStore<T> where T : Enum<T>, T : PreferenceKey {

    // The key store and generator are opened on first use, so building this store (and the
    // repositories that take it) does not touch the AndroidKeyStore provider. The lazy getter is
    // renamed so it does not clash with getKeyStore() below.
    @get:JvmName("androidKeyStore")
    private val keyStore: KeyStore by lazy {
        val _keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded before any alias can be read.
        _keyStore.load(null)
        _keyStore
    }

    private val keyPairGenerator: KeyPairGenerator by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            KeyPairGenerator.getInstance("RSA")
        } else {
            KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        }
    }

    private var keyFactory: KeyFactory

    init {
        keyFactory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            KeyFactory.getInstance("RSA")
        } else {
            KeyFactory.getInstance("RSA")
        }
    }

    companion object {
        private const val PASSCODE_ALIAS = "ALIAS_KEY_PASSCODE"

        fun <T> create(clazz: Class<T>, prefs: SharedPreferences): EncryptedPreferences<T>
                where T : Enum<T>, T : PreferenceKey = EncryptedPreferences(clazz, prefs)
    }

    private fun createRsaCipher(): Cipher {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Cipher.getInstance("RSA")
        } else {
            // The padding must match ENCRYPTION_PADDING_RSA_PKCS1 in the key spec, or cipher init
            // fails.
            Cipher.getInstance("RSA/ECB/PKCS1Padding")
        }
    }

    private fun createEncryptCipher(): Cipher {
        val cipher = createRsaCipher()
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey())
        return cipher
    }

    private fun getPrivateKey() = try {
        // Any failure gives null, which makes getDecryptCipher return null.
        getKeyStore().getKey(PASSCODE_ALIAS, null) as? PrivateKey
    } catch (e: Exception) {
        null
    }

    private fun getPublicKey()
            = keyFactory.generatePublic(X509EncodedKeySpec(
            getKeyStore().getCertificate(PASSCODE_ALIAS).publicKey.encoded))

    private fun resetKeysIfInvalid() {
        val privateKey = try {
            keyStore.getKey(PASSCODE_ALIAS, null)
        } catch (e: Exception) {
            // We can't actually read the key
            return
        }
        val certificate = try {
            keyStore.getCertificate(PASSCODE_ALIAS)
        } catch (e: Exception) {
            // We can't actually read the key
            return
        }

        // Keeps the pair only if decrypt init succeeds. InvalidKeyException falls through to a
        // reset; other exceptions propagate.
        if (privateKey != null && certificate != null) {
            try {
                val cipher = createRsaCipher()
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                return
            } catch (e: InvalidKeyException) {
                Timber.d("Key invalidated.")
            }
        }

        // If we get here, the key pair is missing or the private key has been
        // invalidated (most likely by the lock screen passcode), so the stored
        // values can no longer be read and a new key pair is generated.
        val editor = preferences.edit()
        // Remove all passcode storage if we have a keychain exception
        val enumList = enumClass.enumConstants
        enumList?.forEach {
            editor.remove(it.key)
        }
        // Old entries are removed synchronously before new keys exist, because values encrypted
        // under the lost key could never be decrypted again.
        editor.commit()

        // Ensure that a new key exists for generating the public key
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            keyPairGenerator.initialize(2048)
        } else {
            keyPairGenerator.initialize(
                KeyGenParameterSpec.Builder(
                    PASSCODE_ALIAS,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            )
        }
        keyPairGenerator.generateKeyPair()
    }

    /**
     * Every access may wipe all stored values and regenerate keys, so a put can follow a silent
     * reset.
     */
    private fun getKeyStore() = keyStore.apply {
        resetKeysIfInvalid()
    }

    override fun put(key: T, value: String) {
        val cipher = createEncryptCipher()
        // With a 2048-bit key and PKCS#1 padding, one doFinal takes at most 256 - 11 = 245 bytes.
        val data = cipher.doFinal(value.toByteArray())
        val editor = preferences.edit()
        editor.putString(key.key, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String(Base64.getEncoder().encode(data))
        } else {
            String(android.util.Base64.encode(data, 0))
        })
        editor.commit()
    }

    override fun getDecryptCipher(): Cipher? {
        val privateKey = getPrivateKey()
        return if (privateKey != null) {
            val cipher = createRsaCipher()
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            cipher
        } else {
            null
        }
    }

    override fun get(key: T, cipher: Cipher)
        = runCatching {
        String(cipher.doFinal(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getMimeDecoder().decode(preferences
                    .getString(key.key, null) ?: throw Throwable("No value associated with key ${key.key}"))
            } else {
                android.util.Base64.decode(preferences
                    .getString(key.key, null) ?: throw Throwable("No value associated with key ${key.key}"), 0)
            }))
    }
}
