/*
 * Shows the family-creation screen and gates its submit button on two checks. onCreate sets up the
 * header. Then, unless the launcher already passed hasCreate = true, it watches the master user's
 * family lookup to learn whether they already belong to a family. Separately it loads the master's
 * honor and maps the region's required level from configuration to a wealth level. It shows that
 * requirement and wires submit to open the family editor only when the wealth level is high enough
 * and no family exists.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentFamilyCreateBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.ui.UserDisplayUtils

import config.ConfigManager2

import app.configtable.ConfigTableManager

import family.model.Extras
import family.model.FamilySimple
import family.viewmodel.FamilyRankChildViewModel

import toast.ToastUtils

import app.config.WealthLevelTable

class FamilyCreateActivity : BaseActivity() {
    private lateinit var mBinding: FragmentFamilyCreateBinding

    companion object {
        private const val HAS_CREATE = "hasCreate"
        fun start(ctx: Context, hasCreate: Boolean) {
            val intent = Intent(ctx, FamilyCreateActivity::class.java)
            intent.putExtra(HAS_CREATE, hasCreate)
            ctx.startActivity(intent)
        }
    }

    private fun setupTitleBar(view: View) {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)

        val item = mBinding.v5CommonHeader
        item.commonHeaderTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        item.setTextTitle(resources.getString(R.string.vst_string_family_create_title))

        item.commonHeaderLeftIconBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Reads a comma-separated list of required levels, one per registration region starting at 1,
     * and picks the entry for vipRegional. With the default "10,2,10,10,10", region 2 yields 2 and
     * region 4 yields 10. A region of 0, a negative one, or one beyond the list length falls back
     * to 10.
     */
    fun getVipCondi(vipRegional: Int): Int {
        val conds = ConfigManager2.getString(ConfigManager2.FAMILY_CREATE_CONDI, "10,2,10,10,10")
        val strings = conds.split(",")
        if (strings.isNotEmpty() && vipRegional in 1..strings.size) {
            return strings[vipRegional - 1].toInt()
        }
        return 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_family_create)
        val contentView = rootView
        // setupTitleBar reads mBinding, which onInflateContentView assigns, so the layout must be
        // inflated and bound before this call.
        setupTitleBar(contentView)


        // hasCreate is a var captured by the submit listener below, so a later update from the
        // family lookup changes what a click sees.
        var hasCreate = intent.getBooleanExtra(HAS_CREATE, false)

        // The lookup runs only when the caller did not already report an existing family; a true
        // extra is kept as is.
        if (!hasCreate) {
            ViewModelProvider(this).get(FamilyRankChildViewModel::class.java)
                .roomLiveData(MasterManager.getMaster().userId).observe(this) { result: Extras<*> ->
                    var isFamilyExist = false
                    // A family counts as existing only for result code 0 carrying a FamilySimple
                    // with a non-zero familyID; any other result sets hasCreate to false.
                    if (result.ppcpResultCode == 0) {
                        val familySimple = result.data as? FamilySimple
                        if (familySimple != null && familySimple.familyID != 0) {
                            isFamilyExist = true
                        }
                    }
                    hasCreate = isFamilyExist
                }
        }

        /**
         * 判断财富值是否满足创建家族
         */
        val vipCondi = getVipCondi(MasterManager.getMaster().regRegion)
        val userId = MasterManager.getMasterId()
        // The button is wired only once honor arrives non-null; if it never does, no click handler
        // is set here.
        UserDisplayUtils.queryUserAndHonor(userId) { card: UserCard?, honor: UserHonor? ->
            if (honor != null) {
                val table =
                    ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
                val levelTitle = table?.findLevel(vipCondi)?.title
                // myLv is the level number for the user's wealth, or 0 when the table is missing,
                // which fails the check for any positive requirement.
                val myLv = table?.getLevelNumber(honor.wealth) ?: 0
                mBinding.codi.text = getString(R.string.vst_string_family_create_codi, levelTitle.toString())
                mBinding.submit.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // The wealth check comes first, so a user below the requirement sees the
                        // low-wealth toast even if they already have a family.
                        if (myLv >= vipCondi) {
                            if (hasCreate) {
                                ToastUtils.showResourceDefault(R.string.vst_string_family_have_family)
                            } else {
                                FamilyInfoEditorActivity.start(context!!, null, true)
                                finish()
                            }
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_family_wealth_low)
                        }
                    }
                })
            }
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = FragmentFamilyCreateBinding.bind(contentView)
    }
}
