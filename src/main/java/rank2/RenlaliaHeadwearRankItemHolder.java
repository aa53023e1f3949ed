/*
 * Wraps one slot view of the rank header. The static bind(View) looks up the slot's children once
 * and passes them to a RenlaliaRankHolder that draws the row data, while the OrnamentAvatarView is
 * kept here for the headwear. Per row the holder expects setRankValue and then bind(data,
 * position), both forwarded to the inner holder.
 */
package rank2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import avatar.OrnamentAvatarHelper;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import noble.widget.NobleIconNameView;

import ornament.model.HeadWearOptions;

import renlalia.model.RenlaliaRankInfo;

/**
 * One of the top-3 slots of the rank header "with headwear" (header_item_renlalia_with_headwear):
 * the slot of RenlaliaRankHolder, with the user's headwear ornament over the avatar. As there,
 * setRankValue must be called before bind.
 */
public class RenlaliaHeadwearRankItemHolder {

    /**
     * Receives the rank value and every row bind; this class only adds the headwear on top.
     */
    private final RenlaliaRankHolder rankHolder;
    private final OrnamentAvatarView ornamentAvatarView;

    /**
     * Private, so each instance comes from the static bind(View) with its views already found.
     */
    private RenlaliaHeadwearRankItemHolder(RenlaliaRankHolder rankHolder, OrnamentAvatarView ornamentAvatarView) {
        this.rankHolder = rankHolder;
        this.ornamentAvatarView = ornamentAvatarView;
    }

    public static RenlaliaHeadwearRankItemHolder bind(View slotRoot) {
        // Every id below is looked up inside slotRoot; header is dereferenced at once, so a slot
        // layout without it fails here.
        OrnamentAvatarView header = slotRoot.findViewById(R.id.header);
        // The rank number badge takes the place of the plain header's rank background.
        RenlaliaRankHolder rankHolder = new RenlaliaRankHolder(
                slotRoot.findViewById(R.id.tvNoData),
                (LinearLayout) slotRoot.findViewById(R.id.llDataSet),
                (ImageView) slotRoot.findViewById(R.id.ivHeadRankNumber),
                header.getAvatarView(),
                (ImageView) slotRoot.findViewById(R.id.ivUnit),
                (TextView) slotRoot.findViewById(R.id.tvCount),
                (LinearLayout) slotRoot.findViewById(R.id.llGender),
                (ImageView) slotRoot.findViewById(R.id.ivGender),
                (TextView) slotRoot.findViewById(R.id.tvAge),
                (ImageView) slotRoot.findViewById(R.id.ivPlace),
                (TextView) slotRoot.findViewById(R.id.tvPlace),
                (ImageView) slotRoot.findViewById(R.id.ivCharm),
                (ImageView) slotRoot.findViewById(R.id.ivGrade),
                (ImageView) slotRoot.findViewById(R.id.ivWealth),
                (NobleIconNameView) slotRoot.findViewById(R.id.nobleIconNameRankHeader));
        return new RenlaliaHeadwearRankItemHolder(rankHolder, header);
    }

    public void setRankValue(int rankValue) {
        rankHolder.setRankValue(rankValue);
    }

    public void bind(RenlaliaRankInfo data, int position) {
        rankHolder.bind(data, position);
        // The user id goes on the avatar view before the headwear is requested for the same id,
        // with default headwear options.
        ornamentAvatarView.setUserId(data.getUserId());
        OrnamentAvatarHelper.showHeadwearWithSize(data.getUserId(), ornamentAvatarView,
                HeadWearOptions.getBuilder().build(), "s");
    }
}
