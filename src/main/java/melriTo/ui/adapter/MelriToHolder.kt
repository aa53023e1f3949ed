/*
 * Binds one level row: the level badge, a background chosen by isLevelEnable, and a nested
 * horizontal list of reward cards. Each holder also observes the activity-wide resultLiveData and
 * acts on a get-button tap only when the tapped reward belongs to its own row and the row is
 * attached. It then checks network, level, received state and remaining times, showing a toast for
 * the first check that fails. If all pass, it requests the claim and marks the reward received on
 * a matching reply. A tap on the card itself opens a preview dialog chosen by rewardType, loading
 * the ornament or bubble from cache or the network.
 */
package melriTo.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.web.BubbleApi
import api.web.OrnamentApi
import bubble.BubbleCache
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.feature.OnItemClickListener
import cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMelriToBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.UserDisplayUtils
import shop2.GoodsItem
import ornament.OrnamentPreShowDialog
import ornament.OrnamentPreShowFlyDialog
import ornament.model.IOrnament
import ornament.model.beans.BubbleOrnament
import ornament.model.beans.Ornament
import ornament.cache.OrnamentHelper
import toast.ToastUtils
import melriTo.model.RewardInfoUiData
import melriTo.model.MelriToItemUIData
import common.widget.GridSpacingItemDecoration
import melriTo.viewModel.MelriToViewModel

class MelriToHolder(
    binding: ItemMelriToBinding,
    private val mViewModel: MelriToViewModel
) : RecyclerView.ViewHolder(binding.root) {

    private val binding = binding
    private val context = binding.root.context
    /**
     * Created once per holder and kept by the nested RecyclerView across rebinds; only its items
     * change.
     */
    private val rewardAdapter by lazy {
        SimpleRVAdapter<RewardInfoUiData>(
            context,
            RVViewType("奖励内容列表卡片", 1, MelriToAwardView::class.java)
        )
    }
    /**
     * Tracks window attachment so taps and claim replies are ignored while the row is off screen.
     */
    private var detached = false
    /**
     * Last bound row; the observer matches incoming rewards against its reward list.
     */
    private var itemData: MelriToItemUIData? = null

    init {
        binding.root.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                detached = false
            }

            override fun onViewDetachedFromWindow(v: View) {
                detached = true
            }
        })
        // The observer is tied to the activity's lifecycle, not this row, so every holder gets each
        // tap; only the attached row bound to the tapped reward takes it, once.
        mViewModel.resultLiveData.observe(context as FragmentActivity, { onceHolder ->
            onceHolder ?: return@observe
            // The match uses identity (===), so only the very object in this row's list counts.
            // peekValue does not consume the value, which leaves it for the holder that owns it. A
            // null itemData or list makes the test not true, so the event is skipped.
            if (detached || itemData?.obtainRewardList()?.any { it === onceHolder.peekValue() } != true) return@observe
            // take returns null if the value was already consumed, so a second delivery does
            // nothing.
            val data = onceHolder.take() ?: return@observe
            if (!NetworkHelper.isAvailable(context)) {
                ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable)
                return@observe
            }
            if (!data.isEnable) {
                ToastUtils.showResourceDefault(R.string.vst_string_wealth_reward_level_too_low)
                return@observe
            }
            if (data.hasRecv) {
                ToastUtils.showResourceDefault(R.string.vst_string_wealth_reward_has_get)
                return@observe
            }
            // The remaining-times limit applies only to wealthType 1 rewards.
            if (!mViewModel.hasLeftTime() && data.wealthType == 1) {
                ToastUtils.showResourceDefault(R.string.vst_string_wealth_reward_finish)
                return@observe
            }
            mViewModel.fetchMelriTo(data.id) { getMelriToResult ->
                if (getMelriToResult == null) {
                    // A null result ends silently, with no toast.
                    return@fetchMelriTo
                }
                if (detached) {
                    // If the row scrolled off while the request ran, neither the list nor a toast
                    // is updated.
                    return@fetchMelriTo
                }
                // Only a reply whose configID equals the requested id flags the reward received;
                // the refresh then rebinds the cards in their received state. The success toast
                // shows for any non-null reply.
                if (data.id == getMelriToResult.configID) {
                    data.hasRecv = true
                    binding.melriToAward.adapter?.notifyDataSetChanged()
                }
                ToastUtils.showResourceDefault(R.string.vst_string_wealth_reward_get_success)
            }
        })
    }

    fun bind(info: MelriToItemUIData) {
        itemData = info
        // Layout manager, decoration, adapter and listener are each installed once per holder,
        // guarded by null and count checks. Without the decoration guard, every rebind would stack
        // another spacing decoration.
        info ?: return
        UserDisplayUtils.bindWealthLevelById(binding.melriToItemLevel, null, info.level, true)
        binding.melriToItemBgIv.background =
            context.getDrawable(
                if (info.isLevelEnable) {
                    R.drawable.bg_wealth_reward_nor
                } else {
                    R.drawable.bg_wealth_reward_disable
                }
            )
        if (binding.melriToAward.layoutManager == null) {
            binding.melriToAward.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        if (binding.melriToAward.itemDecorationCount == 0) {
            // Adds S spacing on both sides of every reward card.
            binding.melriToAward.addItemDecoration(
                GridSpacingItemDecoration(
                    hashMapOf(
                        "right_decoration" to binding.root.dimensPs(dimen.S),
                        "left_decoration" to binding.root.dimensPs(dimen.S)
                    )
                )
            )
        }
        if (binding.melriToAward.adapter == null) {
            binding.melriToAward.adapter = rewardAdapter
        }
        rewardAdapter.setItems(info.obtainRewardList())
        // Set once; the clicked reward arrives as a parameter, so the listener stays correct after
        // later setItems calls.
        if (rewardAdapter.onItemClickListener == null) {
            rewardAdapter.onItemClickListener = object : OnItemClickListener<RewardInfoUiData> {
                override fun onClickItem(view: View, data: RewardInfoUiData?, position: Int) {
                    this@MelriToHolder.handleReward(view, data)
                }
            }
        }
    }

    private fun handleReward(view: View, data: RewardInfoUiData?) {
        data ?: return
        val activity = view.getContext() as FragmentActivity
        // 0: ornament, 1: chat bubble, 2..5: shown directly from the reward info
        when (data.rewardType) {
            0 -> {
                showOrnamentReward(activity, data)
            }

            1 -> {
                showBubbleReward(activity, data)
            }

            // Any other rewardType matches no branch and nothing is shown.
            2, 3, 4, 5 -> {
                showTypedDialog(activity, data)
            }
        }
    }

    private fun showOrnamentReward(activity: FragmentActivity, data: RewardInfoUiData) {
        // The cache is tried first; on a miss the dialog opens from the fetch callback, and only
        // when the result is an Ornament.
        val ornament = OrnamentHelper.getStore().getOrnament(data.rewardId)
        if (ornament == null) {
            api.web.OrnamentApi.fetchOrnamentItem(data.rewardId) { httpResult ->
                val ornamentItem = httpResult.getObject() as Ornament? ?: return@fetchOrnamentItem
                showOrnamentDialog(
                    activity,
                    ornamentItem,
                    data.rewardType,
                    data.rewardCount
                )
            }
        } else {
            showOrnamentDialog(activity, ornament, data.rewardType, data.rewardCount)
        }
    }

    /**
     * Both the cached and the fetched bubble are wrapped in BubbleOrnament, so the same dialog
     * choice applies to them.
     */
    private fun showBubbleReward(activity: FragmentActivity, data: RewardInfoUiData) {
        val bubbleItem = BubbleCache.get(data.rewardId)
        if (bubbleItem == null) {
            BubbleApi.loadBubbleItemInfo(data.rewardId) { httpResult ->
                val ornament = httpResult.getObject() as GoodsItem? ?: return@loadBubbleItemInfo
                showOrnamentDialog(
                    activity,
                    BubbleOrnament(ornament),
                    data.rewardType,
                    data.rewardCount
                )
            }
        } else {
            showOrnamentDialog(
                activity,
                BubbleOrnament(bubbleItem),
                data.rewardType,
                data.rewardCount
            )
        }
    }

    private fun showOrnamentDialog(
        activity: FragmentActivity,
        ornament: IOrnament?,
        type: Int,
        count: Int
    ) {
        ornament ?: return
        // Ornament types 10000, 4 and 7 use the plain preview dialog, all others the fly dialog
        if (ornament.ornamentType == 10000 || ornament.ornamentType == 4 || ornament.ornamentType == 7) {
            OrnamentPreShowDialog.showDialog(activity, ornament, type, count)
        } else {
            // The fly dialog gets its source, count and ornament before show, under the tag
            // "MyOrnamentDialog".
            val ornamentPreShowFlyDialog = OrnamentPreShowFlyDialog()
            ornamentPreShowFlyDialog.setFrom(0)
            ornamentPreShowFlyDialog.setmRewardCount(count)
            ornamentPreShowFlyDialog.setOrnament(ornament)
            ornamentPreShowFlyDialog.show(activity, "MyOrnamentDialog")
        }
    }

    /**
     * Types 2 to 5 pass the raw reward fields instead of an IOrnament.
     */
    private fun showTypedDialog(activity: FragmentActivity, data: RewardInfoUiData) {
        OrnamentPreShowDialog.showDialog(
            activity,
            data.rewardType,
            data.rewardId,
            data.iconFileUrl,
            data.rewardCount
        )
    }
}
