package com.obvevia.iap

import android.text.TextUtils
import android.util.Base64
import android.util.Log

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import kotlin.text.Charsets

/**
 * Security-related methods for verifying purchase signatures.
 */
object Security {

    /**
     * Verifies that the data was signed with the given signature. Returns true
     * if the data is correctly signed.
     *
     * [base64PublicKey] the base64-encoded public key.
     * [signedData]     the signed JSON string (signed, not encrypted)
     * [signature]      the signature for the data, in base64 encoding.
     *
     * @throws java.io.IOException if the key specification is invalid
     */
    @Throws(IOException::class)
    fun verifyPurchase(
        base64PublicKey: String,
        signedData: String,
        signature: String
    ): Boolean {
        // Any empty input fails with false before parsing, so an empty key or signature never
        // reaches decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
            || TextUtils.isEmpty(signature)
        ) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        // A malformed key throws IOException here instead of returning false, so callers must
        // handle both outcomes.
        val key =
            generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @throws java.io.IOException if the key specification is invalid.
     * @throws RuntimeException If the RSA algorithm is not supported
     */
    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            // An IllegalArgumentException from bad Base64 is not caught here and reaches the
            // caller.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory =
                KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // A missing RSA provider is not a bad-key case, so it surfaces as an unchecked error.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            Log.w(TAG, msg)
            // Rethrown as IOException so malformed keys match the declared @Throws contract.
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * [publicKey]  public key to verify the signature with.
     * [signedData] signed data, verified as its UTF-8 bytes.
     * [signature]  base64-encoded signature to verify.
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            // A malformed signature yields false, unlike a malformed key, which throws.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Base64 decoding failed.")
            return false
        }
        try {
            val signatureAlgorithm =
                Signature.getInstance("SHA1withRSA")
            signatureAlgorithm.initVerify(publicKey)
            // Verifies the exact UTF-8 bytes of the string as given; any reformatting of the JSON
            // breaks the match.
            signatureAlgorithm.update(signedData.toByteArray(Charsets.UTF_8))
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed...")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // Key and signature errors only log, then fall through to the final false.
            Log.w(TAG, "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.w(TAG, "Signature exception.")
        }
        return false
    }

    private const val TAG = "IABUtil/Security"
}
