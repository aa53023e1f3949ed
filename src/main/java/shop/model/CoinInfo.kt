package shop.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the annotated fields to the JSON keys named; the other fields use their own property
 * names.
 */
data class CoinInfo(
        var title: String? = null, //name of item
        @SerializedName("price") var price: Double = 0.0,
        @SerializedName("product_id") var productId: String? = null, //productId
        @SerializedName("vip_day") var duration: Int = 0, //Number of VIP from this
        @SerializedName("gold_price") var goldPrice: Int = 0,
        @SerializedName("give_num") var giveNum: Int = 0, //Giving number of Tho
        @SerializedName("descript") var descript: String = "", //Description
        @SerializedName("currency_symbol") var currencySymbol: String = "", //Currency
        var skuCurrencyCode: String? = null, //Currency
        var skuPrice: String? = null, //price localize (include currency = USD, EUR )
        var localPrice: Double = 0.0, //price in currency local
        var num: Int = 0, //number of tho (price) buy from this
        var desc: String? = null //Currency+Price
) : Serializable {


    companion object {

        /**
         * Keep this fixed: changing it makes Java serialization reject instances written with the
         * old value.
         */
        private const val serialVersionUID = 234890L
    }

}
