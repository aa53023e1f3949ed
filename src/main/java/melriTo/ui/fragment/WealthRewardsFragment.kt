/*
 * Shows one reward list: the normal list for type 0, or the advanced list with a countdown for
 * type 1, backed by a view model shared across the host activity. The type is read in onCreate and
 * saved back in onSaveInstanceState. onViewCreated then sets up the views and observers and
 * requests data, in that order. Results reach handleResult, which shows an empty status or submits
 * the list and scrolls. For type 1, time ticks update the label; a zero tick posts a message, and
 * a negative tick stops the countdown and asks the activity to reload.
 */
package melriTo.ui.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.databinding.FragmentMelriToBinding
import common.ui.BaseFragment
import family.widgets.FamilyEmptyStatus
import wealth.MelriToUrls
import wealth.reward.MelriToManager
import melriTo.model.MelriToTypeInfo
import melriTo.ui.activity.WealthRewardsActivity
import melriTo.ui.adapter.RewardListAdapter
import melriTo.viewModel.MelriToViewModel

class WealthRewardsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every page in the pager shares one view model and its countdown.
     */
    private val mModel: MelriToViewModel by lazy {
        ViewModelProvider(requireActivity())[MelriToViewModel::class.java]
    }
    private var mBinding: FragmentMelriToBinding? = null
    private val mAdapter by lazy { RewardListAdapter(mModel) }
    private val emptyStatus by lazy { FamilyEmptyStatus(requireContext()) }

    private var mRewardType: Int = 0
    private var mMelriToTypeInfo: MelriToTypeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initExtraData(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentMelriToBinding.inflate(inflater)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
        loadData()
    }

    override fun onDetach() {
        super.onDetach()
        // Called on the activity-scoped model, so detaching any page, including a type 0 page,
        // calls stopCountdown.
        mModel.stopCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mModel.stopCountdown()
    }

    private fun initObserver() {
        if (mRewardType == 0) {
            // Uses the activity as lifecycle owner, while the time observer below uses the view's
            // lifecycle.
            mModel.normalRewardLiveData.observe(requireActivity(), ::handleResult)
        } else if (mRewardType == 1) {
            mModel.advancedRewardLiveData.observe(requireActivity(), ::handleResult)
            mModel.timeLiveData.observe(viewLifecycleOwner, ::refreshLeftTime)
        }
    }

    private fun initViews() {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mBinding?.recyclerView?.adapter = mAdapter
        if (mRewardType == 0) {
            mBinding?.melriToNewUserTime?.visibility = View.GONE
        } else {
            mBinding?.melriToNewUserTime?.visibility = View.VISIBLE
            // Only a page whose type is not 0 starts the shared countdown.
            startCountDown()
        }
    }

    private fun initExtraData(savedInstanceState: Bundle?) {
        // Saved state takes precedence over arguments, so a restored page keeps its type; with
        // neither present the type is 0.
        val bundle = savedInstanceState ?: arguments

        mRewardType = bundle?.getInt(KEY_REWARD_TYPE) ?: 0
    }

    private fun loadData() {
        // Reads the type from arguments rather than from mRewardType, and falls back to 0 when
        // there are no arguments.
        mModel.bindCardCallback(
            MasterManager.getMasterId(),
            arguments?.getInt(KEY_REWARD_TYPE) ?: 0
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_REWARD_TYPE, mRewardType)
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    private fun handleResult(data: MelriToTypeInfo?) {
        // A null or empty result shows the empty status and leaves any previously stored info in
        // place.
        if (data == null || data.data.isEmpty()) {
            showFailedView(true)
            return
        }
        mMelriToTypeInfo = data
        showUI()
    }

    private fun showUI() {
        showFailedView(false)
        mAdapter.submitList(mMelriToTypeInfo!!.data)
        // Posted so the scroll runs later on the UI thread; a null scrollPosition scrolls to the
        // first item.
        mBinding?.recyclerView?.post {
            val mLayoutManager = mBinding?.recyclerView?.layoutManager as LinearLayoutManager
            mLayoutManager.scrollToPositionWithOffset(mMelriToTypeInfo?.scrollPosition ?: 0, 0)
        }
    }

    private fun showFailedView(isFailed: Boolean) {
        // Failure shows emptyStatus and hides the list; otherwise the status is cleared and the
        // list is shown.
        mBinding?.statusView?.setStatus(if (isFailed) emptyStatus else StatusView.None)
        mBinding?.recyclerView?.isVisible = !isFailed
    }

    private fun startCountDown() {
        mModel.startCountdown()
    }

    private fun refreshLeftTime(leftTime: Int) {
        // For example, 0 is still formatted and shown and then posts the message, while -1 goes to
        // the else branch.
        if (leftTime >= 0) {
            mBinding?.melriToNewUserTime?.text = MelriToUrls.formatCountdown(leftTime)
            if (leftTime == 0) {
                MessageProxy.sendEmptyMessage(48700002)
            }
        } else {
            // A negative time means the countdown is over: stop it and let the activity reload.
            mModel.stopCountdown()
            // Reloads only when the host is a running WealthRewardsActivity; otherwise the
            // countdown just stops.
            if (ActivityHelper.isActivityRunning(activity) && activity is WealthRewardsActivity) {
                (activity as WealthRewardsActivity).loadData()
            }
        }
    }

    /**
     * Called by RewardPagerAdapter.selectFragment. Type 0 saves and other types clear the shown
     * mark using the latest give time for this type; the pending entry for the type is removed in
     * both cases.
     */
    fun onSelect() {
        if (mRewardType == 0) {
            MelriToManager.instance.saveRewardShown(mModel.getLatestGiveTime(mRewardType))
        } else {
            MelriToManager.instance.clearRewardShown(mModel.getLatestGiveTime(mRewardType))
        }
        MelriToManager.instance.removePending(mRewardType)
    }

    companion object {
        private const val KEY_REWARD_TYPE = "key_reward_type"
        private const val KEY_REWARD_LEFT_TIME = "key_reward_left_time"

        /**
         * RewardPagerAdapter passes the page position as the type, so position 0 gets the normal
         * list and position 1 the advanced list.
         */
        fun newInstance(type: Int, leftTime: Int) = WealthRewardsFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_REWARD_TYPE, type)
                putInt(KEY_REWARD_LEFT_TIME, leftTime)
            }
        }
    }
}
