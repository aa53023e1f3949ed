/*
 * Drives the like and wealth rank entries and a vertical room-recommendation banner. Tapping a
 * rank entry opens RenlaliaRankUI with 4 for likes or 3 for wealth. Message 40120418 rebinds both
 * entries, and 49100006 refreshes the banner. The banner is set up in the constructor only for the
 * room owner, and refreshBanner shows it only to the owner while the recommendation countdown is
 * positive and room ids exist, resetting RoomRecommendManager otherwise.
 */
package app.room.ui;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import chatroom.core.BaseRoomUI;
import chatroom.core.CurrentRecommendPopWindow;
import chatroom.core.adapter.RoomRecommendBannerAdapter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import com.zhpan.bannerview.BannerViewPager;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomRecommendManager;

import java.util.List;

import renlalia.RenlaliaRankUI;

public class RoomRankBannerUI extends Presenter<BaseRoomUI> implements View.OnClickListener {

    private FrameLayout likeRankLayout;
    private FrameLayout wealthRankLayout;
    private BannerViewPager bannerPager;
    private RoomRecommendBannerAdapter bannerAdapter;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llLikeRank) {
            RenlaliaRankUI.startActivity(getContainer().getContext(), 4);
        } else if (id == R.id.llWealthRank) {
            RenlaliaRankUI.startActivity(getContainer().getContext(), 3);
        }
    }

    private void onRankRefresh(Message message) {
        refreshRankEntries();
    }

    private void onBannerRefresh(Message message) {
        refreshBanner();
    }

    /**
     * Registers with the container lifecycle, then sets the pager to scroll vertically with a 300
     * scroll duration and a 5000 interval, looping and auto-playing with no indicator. Any page
     * click opens the recommendation popup below the pager, whatever the position.
     */
    private void initBanner() {
        bannerPager.registerLifecycleObserver(getContainer().getLifecycle());
        bannerPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setScrollDuration(300);
        bannerPager.setInterval(5000);
        bannerPager.setCanLoop(true)
                .setAutoPlay(true)
                .setIndicatorVisibility(View.GONE);
        bannerPager.create(RoomRecommendManager.getRoomIds());
        bannerPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View clickedView, int position) {
                CurrentRecommendPopWindow popWindow = new CurrentRecommendPopWindow(bannerPager.getContext());
                popWindow.bindRecommendData();
                popWindow.showBelow(bannerPager);
            }
        });
    }

    /**
     * With no pager, a viewer who is not the owner, or an owner whose countdown is zero or less,
     * the manager is reset, the pager (if present) is hidden, and the method returns. An owner
     * with a positive countdown sees the pager only when room ids exist, and the data is refreshed
     * in both of those cases.
     */
    private void refreshBanner() {
        if (bannerPager == null) {
            RoomRecommendManager.reset();
            return;
        }
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            if (RoomRecommendManager.getRecommendData().getCountdown() <= 0) {
                RoomRecommendManager.reset();
                bannerPager.setVisibility(View.GONE);
                return;
            } else {
                if (RoomRecommendManager.getRoomIds() == null || RoomRecommendManager.getRoomIds().isEmpty()) {
                    bannerPager.setVisibility(View.GONE);
                } else {
                    bannerPager.setVisibility(View.VISIBLE);
                }
            }
        } else {
            RoomRecommendManager.reset();
            bannerPager.setVisibility(View.GONE);
            return;
        }

        bannerPager.refreshData(RoomRecommendManager.getRoomIds());
    }

    @Override
    public List collectSubPresenters(MessageHandlerList linker) {
        return linker
                .bind(40120418, msg -> onRankRefresh(msg))
                .bind(49100006, msg -> onBannerRefresh(msg))
                .getBindings();
    }

    /**
     * Rebinds both entries from ChatRoomManager.getRoom(). The constructor calls this once, so the
     * entries are filled before any refresh message arrives.
     */
    public void refreshRankEntries() {
        RoomHelper.bindLikeRankView(likeRankLayout, ChatRoomManager.getRoom());
        RoomHelper.bindWealthRankView(wealthRankLayout, ChatRoomManager.getRoom());
    }

    public RoomRankBannerUI(BaseRoomUI baseRoomUI) {
        super(baseRoomUI);
        likeRankLayout = (FrameLayout) findViewById(R.id.llLikeRank);
        likeRankLayout.setOnClickListener(this);
        wealthRankLayout = (FrameLayout) findViewById(R.id.llWealthRank);
        wealthRankLayout.setOnClickListener(this);
        bannerPager = (BannerViewPager) findViewById(R.id.bannerView);
        bannerAdapter = new RoomRecommendBannerAdapter();
        refreshRankEntries();
        // Only the owner's pager is created here; refreshBanner hides it for everyone else.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())){
            initBanner();
        }
    }
}
