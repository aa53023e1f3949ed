package profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.profile.GiftWallCache;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.databinding.LayoutGiftCollectionInformationBinding;

/**
 * The gift wall summary in the profile's gift header (header_profile_h2_content): the wall level
 * (icon and name), the lit gifts against all gifts, and the shining (big light) gifts.
 */
public class GiftCollectionInformationView extends ConstraintLayout {

    private final LayoutGiftCollectionInformationBinding binding;

    public GiftCollectionInformationView(Context context) {
        this(context, null);
    }

    public GiftCollectionInformationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCollectionInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutGiftCollectionInformationBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param level           the gift wall level (0..9, as GiftWallCache.getPriceLevel gives it)
     * @param lightCount      the gifts lit
     * @param lightTotalCount all gifts of the wall
     * @param bigLightCount   the gifts shining
     */
    public void setLightInfo(int level, int lightCount, int lightTotalCount, int bigLightCount) {
        binding.tvCollectionLevel.setText(GiftWallCache.getLevelName(level));
        binding.tvCollectionGiftCount.setText(lightCount + "/" + lightTotalCount);
        binding.tvShineGiftCount.setText(String.valueOf(bigLightCount));
        // The same level icons as the gift wall's level banner (GiftSortTop1BannerAdapter).
        int resId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "gift_sort_level_have_" + level);
        if (resId != 0) {
            ImageLoader2.getLocalImageLoader().display(resId, binding.ivCollectionLevel);
        }
    }
}
