package app.security

import java.security.MessageDigest

object SignatureUtils {
    /** The SHA-1 fingerprint of a signing certificate, upper-case hex. */
    fun hash(certificate: ByteArray): String {
        return MessageDigest.getInstance("SHA-1").digest(certificate)
            .joinToString("") { String.format("%02X", it) }
    }
}
