/*
 * Describes a wealth level-up pop with type 3 and weight 3, no JSON form, and isShowOverFly true.
 * bindViewData fills the pop_level_up_wealth layout: haveGift picks the button action and the info
 * text, and the level icon comes from the wealth level config table.
 */
package task.model

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import org.json.JSONObject
import app.task2.TaskPopManager
import melriTo.ui.activity.WealthRewardsActivity

class WealthPopModel(val level: Int, val haveGift: Boolean) : TaskPopBaseModel() {
    override fun toJsonObject(): JSONObject? {
        return null
    }

    override fun getTaskPopType(): Int {
        return 3
    }

    override fun getWeight(): Int {
        return 3
    }

    override fun isShowOverFly(): Boolean {
        return true
    }

    override fun getContentLayoutResId(): Int {
        return R.layout.pop_level_up_wealth
    }

    override fun bindViewData(contentView: ViewGroup?): Boolean {
        // A null content view means nothing could be bound, so false reports that.
        if (contentView == null)
            return false
        contentView.apply {
            (findViewById<TextView>(R.id.pop_level_btn)).apply {
                if (haveGift) {
                    text = AppContext.getString(R.string.vst_string_goto_get)
                    // With a gift, a tap clears the pending wealth pops, opens the rewards screen
                    // at target page 2, then dismisses this pop.
                    setOnClickListener {
                        TaskPopManager.removeWealthPops()
                        WealthRewardsActivity.startWithTargetPage(it.context, 2)
                        // Inside apply, this is the TextView, so the qualified label is needed to
                        // reach the model's dismiss.
                        this@WealthPopModel.dismiss()
                    }
                } else {
                    text = AppContext.getString(R.string.vst_string_got_it)
                    setOnClickListener { this@WealthPopModel.dismiss() }
                }
            }
            (findViewById<TextView>(R.id.tv_pop_level_up_info)).apply {
                text = if (haveGift) AppContext.getString(R.string.vst_string_new_unlock_wealth) else AppContext.getString(R.string.vst_string_new_unlock_wealth_1_an)
            }
            val levelIcon = findViewById<ImageView>(R.id.icon_level_up)
            val wealthLevelTable = (ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?)
            // When the table lookup returns null, the level icon is left as the layout set it.
            if (wealthLevelTable != null) {
                UserDisplayUtils.applyWealthLevel(levelIcon, null, wealthLevelTable.findLevel(level), true)
            }
        }
        // Returns true once the texts and listeners are set, even if the icon was skipped.
        return true
    }
}
