/*
 * Gives Gson the generic type for parsing a saved JSON list of TxBeautyAllBean.
 */
package beauty.manager

import beauty.model.TxBeautyAllBean
import com.google.gson.reflect.TypeToken

class BeautyListTypeToken : TypeToken<List<TxBeautyAllBean>?>()
