/*
 * Holds identity certification details. It derives a CertificationType from passType, and its
 * teenager flag is true only for the value 1.
 */
package wallet.model

data class CertificationInfo(val passType: Int? = null,
                             val cardType: String, //身份证类型
                             val cardNo: String,
                             val personName: String,
                             val checkToken: String = "",
                             var teenager: Int = 0
) {

    val passTypeEnum: CertificationType?
        get() = CertificationType.find(passType)


    val isTeenager: Boolean
        get() = teenager == 1

    /**
     * Requires both the name and the card number to be non-empty; passType is not consulted.
     */
    fun passPersonInfoCert(): Boolean {
        return personName.isNotEmpty() && cardNo.isNotEmpty()

    }
}
