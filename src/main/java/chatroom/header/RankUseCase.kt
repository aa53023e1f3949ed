/*
 * Runs the rank area of the room header: two buttons that open the rank screen, the like and
 * wealth rank views, and a vertical banner of recommended rooms. On construction it wires the
 * clicks, subscribes to the view model's one-shot events, and applies the current room state. A
 * like-rank event re-binds both rank views, and a wealth-rank event refreshes the banner. The
 * banner is built only for the room owner, and refreshBanner hides it for anyone else or once the
 * recommendation countdown has run out.
 */
package chatroom.header

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2

import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomHelper
import app.chatroom.room.RoomRecommendManager

import chatroom.core.CurrentRecommendPopWindow
import chatroom.core.adapter.RoomRecommendBannerAdapter
import chatroom.roomrank.RoomRankUI

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.LayoutRoomRankViewBinding

import common.architecture.usecase.BaseUseCase

class RankUseCase(binding: LayoutRoomRankViewBinding,viewModelStoreOwner: ViewModelStoreOwner,viewLifecycleOwner: LifecycleOwner):BaseUseCase<LayoutRoomRankViewBinding>(binding,
    viewModelStoreOwner, viewLifecycleOwner
) {

    private var bannerAdapter: RoomRecommendBannerAdapter?=null


    /**
     * Lazy, so the view model is created on first access through obtainViewModel and reused after
     * that.
     */
    private val viewModelLazy = lazy {
        createViewModel()
    }

    init {

        // The order matters: bindClickListeners creates bannerAdapter, and setupBanner, called
        // from initRankState, passes it to the banner.
        bindClickListeners()
        observeData()

        initRankState()
    }



    private fun observeData() {
        //获取魅力榜状态
        if (!ChatRoomManager.isRoomTypeTwo()) {
            obtainViewModel().likeRankData.observe(
                viewLifecycleOwner,
            ) { value ->
                val isLike = value?.take()
                // Acts only when take() returns a non-null value.
                if (isLike != null) {
                    refreshRankVisibility()
                }

            }
        }
        //获取推荐状态
        obtainViewModel().wealthRankData.observe(
            viewLifecycleOwner,
        )  { value ->
            val isWealth = value?.take()
            if (isWealth != null) {
                refreshBanner()
            }
        }
    }
    private fun obtainViewModel() = viewModelLazy.value
    private fun bindClickListeners() {

        bannerAdapter =  RoomRecommendBannerAdapter()
        binding.ivLikeRank.setOnClickListener {
            RoomRankUI.startActivity(context)
        }
        binding.ivWealthRank.setOnClickListener {
            RoomRankUI.startActivity(context)
        }

    }
    private fun initRankState() {
        val room = ChatRoomManager.getRoom()
        // Nothing is applied for an invalid room; later events can still refresh the views.
        if (room.isValid()) {
            if (!ChatRoomManager.isRoomTypeTwo()) {
                refreshRankVisibility()
            }
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                setupBanner()
            }
        }
    }

    private fun refreshRankVisibility() {
        RoomHelper.bindLikeRankView(binding.llLikeRank, ChatRoomManager.getRoom())
        RoomHelper.bindWealthRankView(binding.llWealthRank, ChatRoomManager.getRoom())
    }


    private fun setupBanner() {
        // The banner is a vertical, looping pager that advances every 5000 ms with a 300 ms scroll
        // and no indicator. Tapping any page opens the same recommendation popup below the banner.
        binding.bannerView.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        binding.bannerView.setAdapter(bannerAdapter)
            .registerLifecycleObserver(viewLifecycleOwner.lifecycle)
            .setAutoPlay(true)
            .setCanLoop(true)
            .setAutoPlay(true)
            .setInterval(5000)
            .setScrollDuration(300)
            .setIndicatorVisibility(View.GONE)
            .setAutoPlay(true)
            .setOnPageClickListener { view, position ->
                val popupWindow = CurrentRecommendPopWindow(context)
                popupWindow.bindRecommendData()
                popupWindow.showBelow(binding.bannerView)

            }
            .create(RoomRecommendManager.getRoomIds())


    }

    private fun refreshBanner() {

            if (!ChatRoomManager.isOwnerId(
                    MasterManager.getMasterId()
                )
            ) {
                RoomRecommendManager.reset()
                binding.bannerView.visibility = View.GONE
                return
            }
            // A countdown of zero or less means the recommendation has ended: the manager is reset
            // and the banner hidden.
            if (RoomRecommendManager.getRecommendData().countdown <= 0) {
                RoomRecommendManager.reset()
                binding.bannerView.visibility = View.GONE
                return
            }

            // Once owner and countdown checks pass, visibility depends on whether any room ids
            // exist; the data is refreshed in either case.
            if (RoomRecommendManager.getRoomIds()==null
                ||RoomRecommendManager.getRoomIds().isEmpty()) {
                binding.bannerView.visibility = View.GONE
            }else {
                binding.bannerView.visibility = View.VISIBLE
            }
            binding.bannerView.refreshData(RoomRecommendManager.getRoomIds())




    }

    private fun createViewModel(): RankViewModel {
        return viewModelProvider.get(RankViewModel::class.java)
    }
}
