/*
 * Describes one NFT as Gson maps it from underscore-prefixed JSON keys. Because it is
 * Serializable, it can be put into an Intent or Bundle.
 */
package nft.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NftInfo(
    @SerializedName("_tokenID")
    val tokenId: Int = 0,
    @SerializedName("_name")
    val name: String = "",
    @SerializedName("_filename")
    val fileName: String = "",
    @SerializedName("_isBiding")
    val isBiding: Int = 0,
    @SerializedName("_userID")
    val userID: Int = 0,
    @SerializedName("_status")
    val status: Int = 0,
    @SerializedName("_description")
    val description: String = ""
) : Serializable
