/*
 * Parses a successful backpack purchase reply and hands it to the shared purchase handler, and
 * failed replies are dropped.
 */
package api.cpp.response

import app.backpack.BackpackPurchaseHandler
import backpack.model.BackpackProduct
import com.google.gson.Gson

/**
 * 背包cpp 回调数据
 */
internal object BackpackResponse {

    /**
     * 购买背包商品
     */
    @JvmStatic
    fun onBuyBackpackProduct(errorCode: Int, json: String) {
        if (errorCode == 0) {
            // Parse and handler errors are printed and swallowed here.
            try {
                val handler = BackpackPurchaseHandler.instance.obtain()
                handler.useBackpackProduct(errorCode, Gson().fromJson(json, BackpackProduct::class.java))
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }
}
