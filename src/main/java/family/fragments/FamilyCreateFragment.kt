/*
 * Shows the create-family screen. It reads the wealth level required for the user's registration
 * region from a comma-separated config entry and shows that level's title. The submit button opens
 * the family editor only when the user's wealth level reaches that requirement. Whether the user
 * already has a family comes from the "hasCreate" argument. When that argument is false, it comes
 * from a family query observed through a ViewModel shared with the host activity. The submit
 * listener is attached only after the user's honor data arrives, so the button does nothing until
 * then.
 */
package family.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.configtable.ConfigTableManager
import config.ConfigManager2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentFamilyCreateBinding
import common.ui.BaseFragment
import common.ui.HeaderViewMode
import common.ui.UserDisplayUtils
import family.FamilyInfoEditorActivity
import family.model.FamilySimple
import family.viewmodel.FamilyRankChildViewModel
import toast.ToastUtils
import app.config.WealthLevelTable

class FamilyCreateFragment: BaseFragment() {
    companion object {
        const val TAG = "family.fragments.FamilyCreateFragment"
        /**
         * Stores the flag under the "hasCreate" key that onViewCreated reads back; passing true
         * skips the family query and makes submit report an existing family.
         */
        fun newInstance(hasCreate: Boolean): FamilyCreateFragment {
            return FamilyCreateFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hasCreate", hasCreate)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var mBinding: FragmentFamilyCreateBinding

    // The region is a 1-based index into the comma-separated config list.
    fun getVipCondi(region: Int): Int {
        val vipLevelCondiString = ConfigManager2.getString(ConfigManager2.FAMILY_CREATE_CONDI, "10,2,10,10,10")
        val vipLevelCondi = vipLevelCondiString.split(",")
        var vipCondi = 10
        if (vipLevelCondi.isEmpty()) {
            return vipCondi
        }
        // A region outside the list (0 before the login reply names one, or past its end) keeps the
        // fallback of 10. With the default string, region 2 gives 2 and region 6 gives 10.
        if(region in 1..vipLevelCondi.size) {
            vipCondi = vipLevelCondi[region - 1].toInt()
        }
        return vipCondi
    }

    private fun setupTitleBar(root: View) {
        this.initHeader(root, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.let {
            it.getTitleText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // The header's binding writes the title on its first pass: it takes the title, as in FamilyCreateActivity.
            mBinding.v5CommonHeader.textTitle = getResources().getString(R.string.vst_string_family_create_title)
            // The back icon hands off to the host activity, which must implement
            // SimpleFragmentActionListener or the cast throws.
            it.getLeftIconButton().setOnClickListener(View.OnClickListener {
                (activity as SimpleFragmentActionListener).onBackPressed()
            })
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentFamilyCreateBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupTitleBar(view)

        // A var because the observer below may overwrite it; the submit listener reads it at click
        // time, so it sees the newest query result.
        var hasCreate = arguments?.getBoolean("hasCreate") ?: false
        if(!hasCreate) {
            val familyViewModel = ViewModelProvider(activity!!)[FamilyRankChildViewModel::class.java]
            val familySimpleLiveData = familyViewModel.roomLiveData(MasterManager.getMaster().userId)
            // The user counts as having a family only when the reply code is 0 and the data is a
            // FamilySimple with a non-zero familyID; any other reply sets hasCreate back to false.
            familySimpleLiveData.observe(viewLifecycleOwner) { wrapData ->
                hasCreate = (wrapData.ppcpResultCode == 0) && ((wrapData.data as? FamilySimple)?.familyID ?: 0) != 0
            }
        }

        var vipCondi = getVipCondi(MasterManager.getMaster().regRegion)

        // When the honor record is null the callback returns early, leaving the condition text
        // unset and no listener on submit.
        UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId()) { _, honor ->
            if(honor == null) {
                return@queryUserAndHonor
            }
            val wealthLevelTable = ConfigTableManager.getTable(
                WealthLevelTable::class.java
            ) as WealthLevelTable?
            val vipLevel = wealthLevelTable?.findLevel(vipCondi)?.title
            // A missing table yields level 0, which fails any positive requirement.
            val levelNumber = wealthLevelTable?.getLevelNumber(honor.wealth) ?: 0
            mBinding.codi.text = getString(R.string.vst_string_family_create_codi, vipLevel.toString())

            mBinding.submit.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Wealth is checked before family membership. With vipCondi 2, a user at level
                    // 1 gets the wealth-low toast even if hasCreate is true. At level 3 with no
                    // family, the editor opens and this activity finishes.
                    if (levelNumber >= vipCondi) {
                        if (hasCreate) {
                            ToastUtils.showResourceDefault(R.string.vst_string_family_have_family)
                        } else {
                            FamilyInfoEditorActivity.start(context!!, null, true)
                            activity!!.finish()
                        }
                    } else {
                        ToastUtils.showResourceDefault(R.string.vst_string_family_wealth_low)
                    }
                }
            })
        }
    }
}
