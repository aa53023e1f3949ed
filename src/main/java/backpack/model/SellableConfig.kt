/*
 * Gson-mapped reply that carries a code and the list of sellable products.
 */
package backpack.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SellableConfig(
    @SerializedName("code")
    val code: Int,
    @SerializedName("product_id_list")
    val productIdList: List<SellableProduct>
)
