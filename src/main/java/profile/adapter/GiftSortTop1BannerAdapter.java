/*
 * Binds each gift-level icon card in a banner, where only the card at selectedPosition shows its
 * level name at full opacity with an animated icon. The icon drawable is looked up by name,
 * depending on whether the user's current level has reached the card's level. setSelectedPosition
 * changes the highlighted card and rebinds every card.
 */
package profile.adapter;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.profile.GiftWallCache;

import android.view.View;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.WidgetGiftSort1Binding;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import profile.model.GiftWallIconData;

/**
 * @desc   : 礼物排行榜榜1banner小卡片
 */
public class GiftSortTop1BannerAdapter extends BaseBannerAdapter<GiftWallIconData> {

    /**
     * -1 matches no position, so until setSelectedPosition is called every card is dimmed, has no
     * name and shows a static icon.
     */
    int selectedPosition = -1;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.widget_gift_sort1;
    }

    @Override
    protected void bindData(BaseViewHolder holder, GiftWallIconData data, int position, int pageSize) {
        if (data == null) {
            return;
        }
        WidgetGiftSort1Binding binding =  WidgetGiftSort1Binding.bind(holder.itemView);
        String levelName = GiftWallCache.getLevelName(data.getLevel());
        boolean isShowName = selectedPosition == position;
        // INVISIBLE rather than GONE keeps the name's layout space, so selecting a card does not
        // shift its icon.
        binding.tvName.setVisibility(isShowName ?View.VISIBLE:View.INVISIBLE);
        if (isShowName) {
            binding.tvName.setText(levelName);
        }
        // For example, card level 3 with current level 5 gives gift_sort_level_have_3, while
        // current level 2 gives gift_sort_level_nohave_3.
        String iconName = data.getCurrentLevel() >= data.getLevel() ? "gift_sort_level_have_" + data.getLevel() : "gift_sort_level_nohave_" + data.getLevel();
        int resId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), iconName);
        // A 0 id means no drawable has that name, and the icon view and its alpha are then left as
        // they were.
        if (resId != 0) {
            //被选中的百分百显示，其余的60%
            binding.ivRank.setAlpha(isShowName ? 1.0f : 0.6f);
            DisplayOptions displayOptions = new DisplayOptions();
            displayOptions.setAutoPlayAnimation(true);
            //被选中的播放动画
            if (isShowName) {
                ImageLoader2.getLocalImageLoader().displayWithOptions(resId, binding.ivRank, displayOptions);
            } else {
                ImageLoader2.getLocalImageLoader().display(resId, binding.ivRank);
            }
        }

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // 更新当前被选中的位置并刷新
        notifyDataSetChanged();
    }
}
