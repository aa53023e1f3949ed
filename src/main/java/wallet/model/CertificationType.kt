/*
 * Maps integer codes to certification kinds: find turns 1 into PersonInfo, and turns null or an
 * unlisted code such as 2 into null.
 */
package wallet.model

enum class CertificationType(val field: Int) {
    AliveDetect(0), //活体检测
    PersonInfo(1); //身份证认证

    companion object {
        fun find(integer: Int?): CertificationType? {
            integer ?: return null
            for (e in values()) {
                if (integer == e.field) {
                    return e
                }
            }
            return null
        }
    }
}
