/*
 * Binds one entry of a game ranking to a set of views. getRenlaliaModel looks up the views in an
 * item layout, and loadData fills in the rank badges, avatar size, headwear, profile click and
 * count. loadData then queries cached user info with this object as holder; the holder reads
 * getUserID and delivers results through onGetUserCard and onGetUserHonor, which fill in name,
 * gender and age, area and honor icons. setParam must be called before loadData, because the badge
 * visibility in setIvRank reads type.
 */
package game.model;

import app.gift.ImageLoader2;

import avatar.OrnamentAvatarHelper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.NumberFormatter;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;

import friend.FriendHomeUI;

import game.GameRankFragment;

import image.view.WebImageProxyView;

import noble.NobleBadges;

import ornament.model.HeadWearOptions;

public class RankGameModel implements UserHonorHolder, UserCardHolder {
    /**
     * The position from the latest loadData call. The shown code writes it but never reads it.
     */
    private int position;
    private TextView noData;
    private LinearLayout llHaveData;
    private ImageView ivRankNumber;
    private OrnamentAvatarView header;
    private TextView tvCount;
    private TextView tvName;
    private LinearLayout llGender;
    private ImageView ivGender;
    private TextView tvAge;
    private ImageView ivPlace;
    private TextView tvPlace;
    private ImageView ivCharm;
    private ImageView ivGrade;
    private ImageView ivWealth;
    private WebImageProxyView ivNoble;
    private ImageView ivRank;
    /**
     * Set in loadData before the user-info query so getUserID returns the id that the callbacks
     * belong to.
     */
    private int userId;
    /**
     * A value of 1 hides the ivRank badge. Any other value, including the default 0, shows it.
     */
    private int type;

    public RankGameModel(TextView noData, LinearLayout llHaveData, ImageView ivRankNumber, OrnamentAvatarView header,
                         TextView tvCount, TextView tvName, LinearLayout llGender, ImageView ivGender,
                         TextView tvAge, ImageView ivPlace, TextView tvPlace, ImageView ivCharm,
                         ImageView ivGrade, ImageView ivWealth, WebImageProxyView ivNoble, ImageView ivRank) {
        this.noData = noData;
        this.llHaveData = llHaveData;
        this.ivRankNumber = ivRankNumber;
        this.header = header;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.llGender = llGender;
        this.ivGender = ivGender;
        this.tvAge = tvAge;
        this.ivPlace = ivPlace;
        this.tvPlace = tvPlace;
        this.ivCharm = ivCharm;
        this.ivGrade = ivGrade;
        this.ivWealth = ivWealth;
        this.ivNoble = ivNoble;
        this.ivRank = ivRank;
    }

    /**
     * Every view is looked up by id inside the given item view and passed straight to the
     * constructor. An id missing from the layout leaves that field null.
     */
    public static RankGameModel getRenlaliaModel(View view){
        TextView noData= view.findViewById(R.id.tvNoData);
        LinearLayout llHaveData = view.findViewById(R.id.llDataSet);
        ImageView ivRankNumber = view.findViewById(R.id.ivRankNum);
        OrnamentAvatarView header = view.findViewById(R.id.header);
        TextView tvCount = view.findViewById(R.id.tvCount);
        TextView tvName = view.findViewById(R.id.tvName);
        LinearLayout llGender = view.findViewById(R.id.llGender);
        ImageView ivGender = view.findViewById(R.id.ivGender);
        TextView tvAge = view.findViewById(R.id.tvAge);
        ImageView ivPlace = view.findViewById(R.id.ivPlace);
        TextView tvPlace = view.findViewById(R.id.tvPlace);
        ImageView ivCharm = view.findViewById(R.id.ivCharm);
        ImageView ivGrade = view.findViewById(R.id.ivGrade);
        ImageView ivWealth = view.findViewById(R.id.ivWealth);
        WebImageProxyView ivNoble = view.findViewById(R.id.ivNoble);
        ImageView ivRank = view.findViewById(R.id.ivRank);
        return new RankGameModel(noData,llHaveData,ivRankNumber,header,tvCount,tvName,llGender,ivGender,tvAge,
                ivPlace,tvPlace,ivCharm,ivGrade,ivWealth,ivNoble,ivRank);
    }

    private String getRankValue(int rankValue){
        String number = NumberFormatter.formatCountLower(rankValue);
        return number;
    }

    /**
     * Position 1 shows rank_header_number2 at 64dp and position 2 shows rank_header_number3 at
     * 64dp. Any other value, such as 0, shows rank_header_number1 at 68dp. The avatar is resized
     * via dp2px, and the cast requires it to sit in a RelativeLayout.
     */
    private void setHeaderData(ImageView ivRank,OrnamentAvatarView header,int position){
        int iconId;
        int px;
        switch (position) {
            case 1:
                iconId = R.drawable.rank_header_number2;
                px = 64;
                break;
            case 2:
                iconId = R.drawable.rank_header_number3;
                px = 64;
                break;
            default:
                iconId = R.drawable.rank_header_number1;
                px = 68;
                break;
        }
        ivRank.setImageResource(iconId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.getLayoutParams();
        params.width = ViewHelper.dp2px(header.getContext(), px);
        params.height = ViewHelper.dp2px(header.getContext(), px);
        header.setLayoutParams(params);
    }

    /**
     * When shown, position 1 uses ic_user_game_2, position 2 uses ic_user_game_3, and any other
     * position falls to ic_user_game_1.
     */
    private void setIvRank (ImageView ivRank,OrnamentAvatarView header,int position){
        if (type ==1){
            ivRank.setVisibility(View.GONE);
        }else {
            ivRank.setVisibility(View.VISIBLE);
            int iconId;
            switch (position) {
                case 1:
                    iconId = R.drawable.ic_user_game_2;
                    break;
                case 2:
                    iconId = R.drawable.ic_user_game_3;
                    break;
                case 3:
                default:
                    iconId = R.drawable.ic_user_game_1;
                    break;
            }
            ivRank.setImageResource(iconId);
        }
    }
    public void loadData(GameRankModel rankModel,int position){
        this.position = position;
        // Switches from the empty-state text to the data layout, since a bound entry always has
        // data.
        noData.setVisibility(View.GONE);
        llHaveData.setVisibility(View.VISIBLE);
        setHeaderData(ivRankNumber,header,position);
        setIvRank(ivRank,header,position);
        // Headwear is drawn 1.28 times the avatar size on both axes, tagged "mOwnerAvatar".
        OrnamentAvatarHelper.showHeadwear(rankModel.getUserId(), header, ImageLoader2.getInstance().getAvatarOptions(), HeadWearOptions.getBuilder()
                .setTag("mOwnerAvatar")
                .setScaleX(1.28f)
                .setScaleY(1.28f)
                .build());
        // A tap on the avatar opens that user's profile, with this fragment's simple class name
        // passed along.
        header.setOnClickListener(v -> {
            FriendHomeUI.startActivity(header.getContext(), rankModel.getUserId(), 23, 2,
                    GameRankFragment.class.getSimpleName());
        });
        // The raw value is shown via String.valueOf, not through getRankValue's formatter.
        tvCount.setText(String.valueOf(rankModel.getRankValue()));
        // The area stays hidden until onGetUserCard shows it for users who have one.
        ivPlace.setVisibility(View.GONE);
        tvPlace.setVisibility(View.GONE);
        userId = rankModel.getUserId();
        UserDisplayUtils.queryCachedUserInfo(rankModel.getUserId(), new UserInfoHolderRef(this));
    }

    @Override
    public int getUserID() {
        return userId;
    }

    @Override
    public void onGetUserCard(UserCard card) {
        // A null or empty name becomes "", and setEllipsize then shortens long names using the
        // limit 65.
        String userName = TextUtils.isEmpty(card.getUserName()) ? "" : card.getUserName();
        ViewHelper.setEllipsize(tvName, userName, 65);
        // Gender and age are bound only when all three views exist in the layout.
        if (llGender != null && ivGender != null && tvAge != null) {
            UserDisplayUtils.bindGenderAge(card.getGenderType(), card.getBirthday(), llGender, ivGender, tvAge);
        }
        // Both place views hide together for an empty area, so the icon never appears without
        // text.
        if (TextUtils.isEmpty(card.getArea())) {
            tvPlace.setVisibility(View.GONE);
            ivPlace.setVisibility(View.GONE);
        } else {
            tvPlace.setVisibility(View.VISIBLE);
            ivPlace.setVisibility(View.VISIBLE);
            tvPlace.setText(card.getArea());
        }
    }

    @Override
    public void onGetUserHonor(UserHonor userHonor) {
        // Each icon is bound first and then shown only if binding left a drawable on it. An icon
        // left without one collapses with GONE.
        UserDisplayUtils.bindAvatar(ivCharm, userHonor.getCharm(), userHonor.getGender());
        ivCharm.setVisibility((ivCharm.getDrawable() != null) ? View.VISIBLE : View.GONE);
        UserDisplayUtils.bindNobleIcon(ivGrade, userHonor.getOnlineMinutes());
        ivGrade.setVisibility((ivGrade.getDrawable() != null) ? View.VISIBLE : View.GONE);
        UserDisplayUtils.bindLevelIcon(ivWealth, userHonor.getWealth());
        ivWealth.setVisibility((ivWealth.getDrawable() != null) ? View.VISIBLE : View.GONE);
        // Visibility of the noble badge is left to the helper.
        NobleBadges.NobleBadgeHelper.showNobleBadge(ivNoble, userHonor.getNoble());
    }

    /**
     * Must be called before loadData, since setIvRank reads this value while binding.
     */
    public void setParam(int type) {
        this.type = type;
    }
}
