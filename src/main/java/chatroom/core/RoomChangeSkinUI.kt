/*
 * Fragment that lists room skins in a grid and turns a tap on a skin into equipping it, claiming
 * it, or a prompt to qualify for it. The skin list is requested once in onCreate, while wealth and
 * skins are reloaded through the view model on every onStart. Five LiveData sources each rebuild
 * the whole adapter model when they change. onItemClick reads the equipped id and wealth from the
 * view model and picks a branch by the item's rank type and lock state.
 */
package chatroom.core

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chatroom.core.adapter.RoomChangeSkinAdapter
import chatroom.core.viewmodels.RoomChangeSkinViewModel
import chatroom.skin.model.Skin
import chatroom.skin.model.currentType
import chatroom.skin.model.getLockState
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiChatRoomChangeThemeFragmentBinding
import common.ui.BaseFragment
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import gift.NoblePromptDialog
import logging.Logger2
import app.request.ChatRoomRequest
import shop.BuyCoinActUI
import vip.GridSpaceItemDecoration
import app.vita.LifecycleOwnerScope
import app.vita.vita

/**
 * 语音房皮肤更换界面
 * - 根据用户财富/荣耀等级解锁皮肤
 * - 支持领取奖励和装备皮肤
 */
class RoomChangeSkinUI : BaseFragment() {

    companion object {
        private const val TAG = "RoomChangeSkinUI"
        fun create(): RoomChangeSkinUI = RoomChangeSkinUI()
    }

    private val viewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<RoomChangeSkinViewModel>()
    }
    private var _binding: UiChatRoomChangeThemeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window fails the
     * require and throws IllegalArgumentException.
     */
    private val binding: UiChatRoomChangeThemeFragmentBinding
        get() {
            val current = _binding
            require(current != null)
            return current
        }

    /**
     * Created lazily on first use in initRecyclerView, seeded with the model as it is at that
     * moment; as a fragment field it outlives onDestroyView and is reattached to each new view.
     */
    private val adapter by lazy {
        RoomChangeSkinAdapter(viewModel.buildSkinAdapterModel()) { position ->
            onItemClick(position)
        }
    }

    override fun handleMessage(msg: Message?): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatRoomRequest.getUserRoomSkinList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UiChatRoomChangeThemeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding the destroyed view tree; binding
        // must not be read after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Wealth and skins are reloaded on every start. The skin list
        // request in onCreate runs once per fragment.
        viewModel.refreshWealth()
        viewModel.syncSkins()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initDataObserve()
    }

    /** 监听ViewModel数据变化 */
    private fun initDataObserve() {
        // Observers are tied to viewLifecycleOwner, so they detach with the view and are added
        // again on the next onViewCreated. Each ignores its value and rebuilds the full model, so
        // a change in any source refreshes every item. The three nullable sources get no observer
        // when null.
        viewModel.skinLevelsLiveData?.observe(viewLifecycleOwner) { _ ->
            adapter.submitData(viewModel.buildSkinAdapterModel())
        }
        viewModel.skinsLiveData?.observe(viewLifecycleOwner) {
            adapter.submitData(viewModel.buildSkinAdapterModel())
        }
        viewModel.equippedLiveData?.observe(viewLifecycleOwner) {
            adapter.submitData(viewModel.buildSkinAdapterModel())
        }
        viewModel.wealthLiveData.observe(viewLifecycleOwner) {
            adapter.submitData(viewModel.buildSkinAdapterModel())
        }
        viewModel.skinFlowLiveData.observe(viewLifecycleOwner) {
            adapter.submitData(viewModel.buildSkinAdapterModel())
        }
    }

    private fun initRecyclerView() {
        binding.themeRv.adapter = adapter
        // Keeps spacing from being applied twice if this runs again on the same RecyclerView.
        if (binding.themeRv.itemDecorationCount <= 0) { // 如果还没有divider那么就添加
            binding.themeRv.addItemDecoration(
                GridSpaceItemDecoration(
                    horizontalSpacing = 16,
                    verticalSpacing = 14
                )
            )
        }
    }

    private fun onItemClick(position: Int) {
        val item = adapter.getSkinAt(position)
        // 检查当前是否已经装备了该皮肤
        val isEquipped = viewModel.equippedLiveData?.value?.let {
            // A null equipped value counts as not equipped; tapping the skin already equipped does
            // nothing.
            it == item.skinId
        } ?: false
        if (isEquipped) return
        
        // Missing wealth is treated as 0 when the lock state is computed.
        val wealth = viewModel.wealthLiveData.value ?: 0L
        val type = item.currentType
        
        when (type) {
            RoomChangeSkinAdapter.RankType.WEALTH -> {
                when (item.getLockState(wealth)) {
                    RoomChangeSkinAdapter.LockState.LOCKED -> {
                        // 财富等级不足，提示前往充值
                        showGoToFundDialog(wealth, item)
                    }
                    RoomChangeSkinAdapter.LockState.UNLOCK_ABLE -> {
                        // 可领取，点击领取并装备
                        viewModel.claimMelriTo(item.configId) { result ->
                            if (result != null) {
                                viewModel.unlockSkin(result.configID)
                                viewModel.equipSkin(item)
                            }
                        }
                    }
                    RoomChangeSkinAdapter.LockState.UNLOCKED -> {
                        // 直接装备
                        viewModel.equipSkin(item)
                    }
                }
            }
            RoomChangeSkinAdapter.RankType.GLORY -> {
                // Glory items still get their lock state from wealth; unlike wealth items, the
                // unlockable state equips directly with no claim step.
                when (item.getLockState(wealth)) {
                    RoomChangeSkinAdapter.LockState.LOCKED -> {
                        context?.let { ctx ->
                            NoblePromptDialog(ctx, 1).show()
                        }
                    }
                    RoomChangeSkinAdapter.LockState.UNLOCK_ABLE,
                    RoomChangeSkinAdapter.LockState.UNLOCKED -> {
                        viewModel.equipSkin(item)
                    }
                }
            }
        }
    }

    /** 财富等级不足，提示前往充值 */
    private fun showGoToFundDialog(myWealth: Long, skin: Skin) {
        // Returns silently when detached from an activity or when the wealth table is not loaded.
        val ctx = activity ?: return
        val wealthTable = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
            ?: return
        val curLevelInfo = wealthTable.findLevel(skin.getValue)
        // Coins still needed: e.g. a level starting at 5000 with wealth 3200 gives 1800, which is
        // shown in the message.
        val lessCoin = curLevelInfo.startInclude - myWealth
        // A non-positive shortfall means wealth already reaches the level, which contradicts the
        // LOCKED state, so it is logged and no dialog is shown.
        if (lessCoin <= 0) {
            Logger2.error(TAG, "WealthLevel Error! wealthTable:$wealthTable")
            return
        }
        AlertDialogEx.Builder(ctx)
            .setMessage(getString(R.string.vst_string_skin_unlock_msg, curLevelInfo.title, lessCoin))
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.vst_string_go_buy_coin) { dialog, _ ->
                dialog.dismiss()
                // Uses the activity captured above, not the fragment, to open the coin purchase
                // screen after dismissing.
                BuyCoinActUI.startActivity(ctx)
            }
            .show()
    }
}
