/*
 * Supplies fallback garden and couple names from string resources and writes them into a
 * QueryCoupleBean whenever the stored name is null, empty or only whitespace.
 */
package couple.cphouse

import app.context.AppContext
import cn.velmeria.pengpeng.R
import couple.model.QueryCoupleBean

object CpHouseDefaults {

    fun getDefaultGardenName(): String {
        return AppContext.getString(R.string.vst_string_romantic_garden_title)
    }

    fun getDefaultCoupleName(): String {
        return AppContext.getString(R.string.vst_string_cp_sweet_cabin)
    }

    /**
     * Changes the bean in place and returns that same instance; a name of "   " is replaced by the
     * default, while " a " is kept as it is.
     */
    fun applyDefaults(queryCoupleBean: QueryCoupleBean): QueryCoupleBean {
        queryCoupleBean.coupleName = coupleNameOrDefault(queryCoupleBean.coupleName)
        queryCoupleBean.gardenName = gardenNameOrDefault(queryCoupleBean.gardenName)
        return queryCoupleBean
    }

    fun gardenNameOrDefault(name: String?): String {
        return if (name == null || name.isBlank()) getDefaultGardenName() else name
    }

    fun coupleNameOrDefault(name: String?): String {
        return if (name == null || name.isBlank()) getDefaultCoupleName() else name
    }
}
