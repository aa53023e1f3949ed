/*
 * Parses an underscore-separated token and exposes the results read-only.
 */
package app.profile

/**
 * Token解析数据
 */
class TokenInfo(tokenParam: String) {

    var accountKey = ""
        private set

    var rawToken = ""
        private set

    var isValid = false
        private set

    init {
        val tokenParams = tokenParam.split("_")
        if (tokenParams.size == 3){
            // For "a_b_c" the key becomes "b_c"; any other part count leaves every field empty and
            // invalid.
            accountKey = "${tokenParams[1]}_${tokenParams[2]}"
            rawToken = tokenParam
            isValid = true
        }
    }

}
