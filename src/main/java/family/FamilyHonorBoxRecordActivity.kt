/*
 * Displays a family honor box's reward history. startActivity hands the list over through a static
 * companion field instead of the intent. The screen reads it when the content view is bound and
 * flattens it so each reward row carries the opener's user id and open time. Null, empty, or
 * reward-less input shows the empty view instead of the list.
 */
package family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyHonorBoxRecordBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import family.adapter.FamilyHonorBoxRecordAdapter
import family.model.FamilyHonorBoxGetReward
import family.model.FamilyHonorBoxReward

class FamilyHonorBoxRecordActivity : BaseActivity() {
    private lateinit var binding: ActivityFamilyHonorBoxRecordBinding
    private val familyBoxRecordAdapter: FamilyHonorBoxRecordAdapter by lazy { FamilyHonorBoxRecordAdapter() }

    companion object {
        /**
         * Shared by all instances; startActivity must set it before launching, since the screen
         * reads it only once, in onInflateContentView.
         */
        private var rewardRecordList: List<FamilyHonorBoxGetReward>? = null
        fun setRewardRecordList(rewardRecordList: List<FamilyHonorBoxGetReward>?) {
            this.rewardRecordList = rewardRecordList
        }

        @JvmStatic
        fun startActivity(ctx: Context, dataList: List<FamilyHonorBoxGetReward>?) {
            setRewardRecordList(dataList)
            val intent = Intent(ctx, FamilyHonorBoxRecordActivity::class.java)
            ctx.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_honor_box_record)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field keeps the static reference from holding the list after this screen is
        // finished.
        if (isFinishing) {
            rewardRecordList = null
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityFamilyHonorBoxRecordBinding.bind(contentView)
        // The recycler view must be given its adapter before updateBoxRecordData pushes rewards
        // into it.
        initBoxRecordView()
        updateBoxRecordData()
    }

    private fun initBoxRecordView() {
        binding.recordRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.recordRecyclerview.adapter = familyBoxRecordAdapter
    }

    /**
     * Three cases end in the empty view: no list was set, the list is empty, or every group has an
     * empty rewardList.
     */
    private fun updateBoxRecordData() {
        rewardRecordList?.let {
            if (it.isEmpty()) {
                binding.recordRecyclerview.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                val familyHonorBoxRewardList = ArrayList<FamilyHonorBoxReward>()
                // Copies each group's userId and openDt onto its reward objects, changing them in
                // place. For group A with two rewards and group B with none, the result has two
                // rows, both stamped with A's user and open time.
                for (familyHonorBoxGetReward in it) {
                    for (familyHonorBoxReward in familyHonorBoxGetReward.rewardList) {
                        familyHonorBoxReward.userId = familyHonorBoxGetReward.userId
                        familyHonorBoxReward.openDt = familyHonorBoxGetReward.openDt
                        familyHonorBoxRewardList.add(familyHonorBoxReward)
                    }
                }
                if (familyHonorBoxRewardList.isEmpty()) {
                    binding.recordRecyclerview.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.recordRecyclerview.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    familyBoxRecordAdapter.setRewards(familyHonorBoxRewardList)
                }
            }
        } ?: run {
            binding.recordRecyclerview.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    override fun onInitData() {
        super.onInitData()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)

        getHeader().getTitleText().setText(R.string.vst_string_family_box_record_title2)


    }
}
