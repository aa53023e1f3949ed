/*
 * Binds a banner card summarizing a user's gift wall: avatar and name, a level progress bar, and
 * the lit, type and name counts. bindData reads the progress bounds once and calls the helpers in
 * a fixed order, so later helpers can override earlier ones. bindHighLevelTips sets the visibility
 * first, and bindLevelIcon picks the bar drawable. bindProgress may then swap that drawable and
 * hide the bar again, and bindStats fills in the text.
 */
package profile.adapter;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.common.util.NumberFormatter;
import app.profile.GiftWallCache;
import app.analytics.UserCardManager;

import android.text.TextUtils;
import android.view.View;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.LayoutGiftWallViewBinding;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import profile.model.GiftWallData;

/**
 * @desc   : 礼物排行榜榜2banner 用户总览信息
 */
public class GiftSortTop2BannerAdapter extends BaseBannerAdapter<GiftWallData> {

    //榜2
    private static final Map<Integer, Integer> levelDrawables = new HashMap<>();
    static {
        // Levels 0 to 8 each map to their own progress drawable, and level 9 has no entry;
        // bindLevelIcon rejects anything outside 0 to 8 before the lookup.
        levelDrawables.put(0, R.drawable.progress_gift_sort_img0);
        levelDrawables.put(1, R.drawable.progress_gift_sort_img1);
        levelDrawables.put(2, R.drawable.progress_gift_sort_img2);
        levelDrawables.put(3, R.drawable.progress_gift_sort_img3);
        levelDrawables.put(4, R.drawable.progress_gift_sort_img4);
        levelDrawables.put(5, R.drawable.progress_gift_sort_img5);
        levelDrawables.put(6, R.drawable.progress_gift_sort_img6);
        levelDrawables.put(7, R.drawable.progress_gift_sort_img7);
        levelDrawables.put(8, R.drawable.progress_gift_sort_img8);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_gift_wall_view;
    }

    /**
     * Level 9 is treated as the top level: the bar group and the remaining-amount text are hidden,
     * and a tip with the formatted current progress is shown instead. Every other level restores
     * those three views, so a card that was last bound at level 9 does not keep them hidden.
     */
    private void bindHighLevelTips(LayoutGiftWallViewBinding binding, GiftWallData data, long currentProgress) {
        //最高等级显示提示，不显示进度条
        if (data.getLevel() == 9) {
            binding.progressBarGroup.setVisibility(View.GONE);
            binding.tvProgressDiffer.setVisibility(View.INVISIBLE);
            binding.giftHighTips.setVisibility(View.VISIBLE);
            binding.giftHighTips.setText(AppContext.getFormattedString(R.string.vst_string_gift_wall_exp_text, NumberFormatter.formatLongHalfUp(currentProgress)));
        }else{
            binding.giftHighTips.setVisibility(View.GONE);
            binding.tvProgressDiffer.setVisibility(View.VISIBLE);
            binding.progressBarGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Current progress and the next threshold go through different formatters (formatLongDown and
     * formatCountUpper), and each denominator is drawn in the six_white colour next to a white
     * count.
     */
    private void bindStats(LayoutGiftWallViewBinding binding, GiftWallData data, long currentProgress, int nextProgress) {
        //举例：44K/50K
        binding.tvProgressLevel.setText(NumberFormatter.formatLongDown(currentProgress));
        binding.tvProgressLevel.setTextColor(AppContext.getColorOfTop(R.color.white));
        binding.tvProgressLevelEnd.setText("/" + NumberFormatter.formatCountUpper(nextProgress));
        binding.tvProgressLevelEnd.setTextColor(AppContext.getColorOfTop(R.color.six_white));
        //点亮鲜花数量/总鲜花数量
        binding.lightCount.setText(data.getLightCount() + "");
        binding.lightCount.setTextColor(AppContext.getColorOfTop(R.color.white));
        binding.lightTotalCount.setText("/" + data.getLightTotalCount());
        binding.lightTotalCount.setTextColor(AppContext.getColorOfTop(R.color.six_white));
        //普通礼物0，稀有礼物2，珍贵礼物1，收藏礼物0
        binding.type1.setText(AppContext.getString2(R.string.vst_string_gift_normal) + " " + data.getType1());
        binding.type2.setText(AppContext.getString2(R.string.vst_string_gift_precious) + " " +data.getType2());
        binding.type3.setText(AppContext.getString2(R.string.vst_string_gift_collected) + " " +data.getType3());
        binding.type4.setText(AppContext.getString2(R.string.vst_string_gift_rare) + " " +data.getType4());
        //点亮的名字
        binding.nameCount.setText(data.getNameCount() + "");
        // Only the lit-name count is shown, and its total view is always hidden.
        binding.nameTotalCount.setVisibility(View.GONE);
    }

    /**
     * Chooses one of three branches by where currentProgress falls against this level's
     * startProgress and totalProgress, after setting the bar's max to totalProgress. Example: with
     * start 10000, total 50000, next 50000 and current 44000, the middle branch runs; it shows
     * 6000 remaining via the level tip string, draws the bar at 44000 of 50000 and sets the
     * level's own background.
     */
    private void bindProgress(LayoutGiftWallViewBinding binding, GiftWallData data, int startProgress, int totalProgress, int nextProgress, long currentProgress) {
        String iconName = "gift_sort_level_bg_" + data.getLevel();
        binding.progressBar.setMax(totalProgress);
        // 根据当前操作进度来设置
        if (currentProgress > totalProgress) {
            //已超过当前等级
            int resId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), iconName);
            // Past totalProgress, the card gets its level background, the bar is pinned at its max
            // and the unlock text replaces any remaining amount.
            binding.getRoot().setBackgroundResource(resId);//设置背景
            binding.progressBar.setProgress(totalProgress);
            // 显示已解锁提示
            binding.tvProgressDiffer.setText(AppContext.getString2(R.string.vst_string_gift_wall_level_unlock));

        } else if (currentProgress >= startProgress && currentProgress <= totalProgress) {
            //已解锁当前等级
            int differ = (int) (nextProgress - currentProgress);
            // The remaining amount is measured to nextProgress, not totalProgress, and is cast to
            // int before formatting.
            binding.tvProgressDiffer.setText(AppContext.getFormattedString(R.string.vst_string_gift_wall_level_tip, NumberFormatter.formatLongHalfUp(differ)));
            // If no drawable has the name built from the level, the id is 0 and
            // setBackgroundResource removes the background.
            int resId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), iconName);
            binding.getRoot().setBackgroundResource(resId);//设置背景
            binding.progressBar.setProgress((int) currentProgress); // 当前进度
        } else if (currentProgress < startProgress) {
            // 未解锁当前等级
            binding.progressBar.setProgressDrawable(AppContext.getDrawable(R.drawable.progress_gift_sort_img_no_have));
            // Below startProgress, the bar uses the not-owned drawable, overriding the one
            // bindLevelIcon set, and the card falls back to the level 0 background.
            binding.getRoot().setBackgroundResource(R.drawable.gift_sort_level_bg_0);//设置背景
            binding.progressBar.setProgress((int) currentProgress);
            // 显示距离该等级还有多少到达
            int differ = (int) (startProgress - currentProgress);
            // Example: start 10000 and current 4000 show 6000 still needed.
            binding.tvProgressDiffer.setText(AppContext.getFormattedString(R.string.vst_string_gift_wall_level_lock, NumberFormatter.formatLongHalfUp(differ)));
        }

        int nowLevel;
        // The level reached by the current progress comes from GiftWallCache. When a level 9 card
        // is shown to a user below level 9, the bar is hidden again and the tip shows the amount
        // still needed to reach startProgress, replacing the text bindHighLevelTips wrote.
        nowLevel = GiftWallCache.getPriceLevel(currentProgress);
        if (nowLevel != 9 && data.getLevel() == 9) {
            binding.progressBarGroup.setVisibility(View.GONE);
            binding.tvProgressDiffer.setVisibility(View.INVISIBLE);
            binding.giftHighTips.setVisibility(View.VISIBLE);
            binding.giftHighTips.setText(AppContext.getFormattedString(R.string.vst_string_gift_wall_level_lock, NumberFormatter.formatLongHalfUp((int) (startProgress - currentProgress))));
        }
    }

    private void bindLevelIcon(LayoutGiftWallViewBinding binding, int level) {
        // Levels outside 0 to 8, including 9, keep whatever progress drawable the bar already has.
        if (level < 0 || level > 8) {
            return;
        }
        Integer drawable = levelDrawables.get(level);
        if (null != drawable) {
            binding.progressBar.setProgressDrawable(AppContext.getDrawable(drawable));
        }
    }

    /**
     * The avatar is loaded by user id, and the name is read from the user card returned by
     * UserCardManager at bind time.
     */
    private void bindAvatarAndName(LayoutGiftWallViewBinding binding, GiftWallData data) {
        // 头像
        ImageLoader2.getAvatarLoader().loadAvatar(data.getUserId(), binding.avatarView);
        // 名字
        UserCard userCard = UserCardManager.getCard(data.getUserId());
        // A card with an empty name clears the name view.
        if (!TextUtils.isEmpty(userCard.getUserName())) {
            binding.nameView.setText(userCard.getUserName());
        } else {
            binding.nameView.setText("");
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, GiftWallData data, int position, int pageSize) {
        // The binding is rebuilt from the item view on each bind rather than being stored in the
        // holder.
        LayoutGiftWallViewBinding binding = LayoutGiftWallViewBinding.bind(holder.itemView);

        // 从当前礼物级别获取数据
        int startProgress = data.getStartProgress();
        int totalProgress = data.getTotalProgress();
        int nextProgress = data.getNextProgress();
        // Current progress is a long while the bounds are ints; the helpers cast it back to int
        // for the bar and for the differences.
        long currentProgress = data.getCurrentUserProgress();

        int level = data.getLevel();

        // 设置头像和昵称
        bindAvatarAndName(binding, data);

        // 最高等级提示
        bindHighLevelTips(binding, data, currentProgress);

        // 设置进度条样式
        bindLevelIcon(binding, level);

        // 设置进度条
        bindProgress(binding, data, startProgress, totalProgress, nextProgress, currentProgress);

        // 设置底部统计数据
        bindStats(binding, data, currentProgress, nextProgress);
    }

}
