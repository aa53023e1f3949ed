/*
 * Pairs an RSA public key string with its private key string.
 */
package login.model

data class RsaKeys(
    val rsaPubkey: String = "",
    val rsaPrivateKey: String = ""
)
