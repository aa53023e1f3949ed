/*
 * Fills the top-of-ranking card for a single user: avatar, rank badge, ranking value with a unit
 * icon, nickname, gender and age, area, and charm, grade and wealth icons. bind(View) collects the
 * child views. setRankValue chooses the ranking kind and must be called before bind(model, rank)
 * for the unit icon to match. bind then styles the card for the rank and starts a cached user-info
 * lookup. The card and honor results of that lookup fill the text and icon views through
 * onGetUserCard and onGetUserHonor.
 */
package rank2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import app.common.util.NumberFormatter;
import app.gift.ImageLoader2;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import renlalia.RenlaliaRankItemFragment;
import renlalia.model.RenlaliaRankInfo;

public class RenlaliaRankHolder implements UserHonorHolder, UserCardHolder {
    private TextView noDataView;
    private LinearLayout contentLayout;
    private ImageView headerBg;
    private WebImageProxyView header;
    private ImageView unitIcon;
    private TextView countText;
    private LinearLayout genderLayout;
    private ImageView genderIcon;
    private TextView ageText;
    private ImageView placeIcon;
    private TextView placeText;
    private ImageView charmIcon;
    private ImageView gradeIcon;
    private ImageView wealthIcon;
    private NobleIconNameView nameView;

    private int rank;
    private int userId;
    /**
     * Ranking-kind selector set through setRankValue; it is not the model's ranking value. It
     * picks the unit icon in bind and, when -1, suppresses the honor icons. It defaults to 0,
     * which shows the coin icon.
     */
    private int rankValue;

    public RenlaliaRankHolder(TextView noDataView, LinearLayout contentLayout,
                             ImageView headerBg, WebImageProxyView header,
                             ImageView unitIcon, TextView countText,
                             LinearLayout genderLayout, ImageView genderIcon,
                             TextView ageText, ImageView placeIcon,
                             TextView placeText, ImageView charmIcon,
                             ImageView gradeIcon, ImageView wealthIcon,
                             NobleIconNameView nameView) {
        this.noDataView = noDataView;
        this.contentLayout = contentLayout;
        this.headerBg = headerBg;
        this.header = header;
        this.unitIcon = unitIcon;
        this.countText = countText;
        this.genderLayout = genderLayout;
        this.genderIcon = genderIcon;
        this.ageText = ageText;
        this.placeIcon = placeIcon;
        this.placeText = placeText;
        this.charmIcon = charmIcon;
        this.gradeIcon = gradeIcon;
        this.wealthIcon = wealthIcon;
        this.nameView = nameView;
    }

    private String formatValue(int value) {
        return NumberFormatter.formatCountLower(value);
    }

    public static RenlaliaRankHolder bind(View rootView) {
        TextView tvNoData = rootView.findViewById(R.id.tvNoData);
        LinearLayout llDataSet = rootView.findViewById(R.id.llDataSet);
        ImageView headerBg = rootView.findViewById(R.id.headerBg);
        WebImageProxyView header = rootView.findViewById(R.id.header);
        ImageView ivUnit = rootView.findViewById(R.id.ivUnit);
        TextView tvCount = rootView.findViewById(R.id.tvCount);
        LinearLayout llGender = rootView.findViewById(R.id.llGender);
        ImageView ivGender = rootView.findViewById(R.id.ivGender);
        TextView tvAge = rootView.findViewById(R.id.tvAge);
        ImageView ivPlace = rootView.findViewById(R.id.ivPlace);
        TextView tvPlace = rootView.findViewById(R.id.tvPlace);
        ImageView ivCharm = rootView.findViewById(R.id.ivCharm);
        ImageView ivGrade = rootView.findViewById(R.id.ivGrade);
        ImageView ivWealth = rootView.findViewById(R.id.ivWealth);
        NobleIconNameView nobleIconNameTv = rootView.findViewById(R.id.nobleIconNameRankHeader);

        return new RenlaliaRankHolder(tvNoData, llDataSet, headerBg, header,
                ivUnit, tvCount, llGender, ivGender, tvAge,
                ivPlace, tvPlace, ivCharm, ivGrade, ivWealth, nobleIconNameTv);
    }

    /**
     * Opens the user's home page when the avatar is tapped; the clicked view is unused.
     */
    private void openUserProfile(RenlaliaRankInfo model, View v) {
        FriendHomeUI.startActivity(header.getContext(), model.getUserId(), 23, 2, RenlaliaRankItemFragment.class.getSimpleName());
    }

    /**
     * Rank 0 gets the first badge, a 68dp avatar and a 17dp top margin. Ranks 1 and 2 get their
     * own badges at 64dp. Any other rank reuses the first badge at 69dp. Margins are written only
     * for rank 0, so other ranks keep whatever the params already hold. The avatar must sit in a
     * RelativeLayout for the cast.
     */
    private void applyRankStyle(ImageView rankIcon, WebImageProxyView header, int rank) {
        int numberId = 0, headerSize = 64;
        if (rank == 1) {
            numberId = R.drawable.rank_header_populartity2;
        } else if (rank == 2) {
            numberId = R.drawable.rank_header_populartity3;
        } else if (rank == 0) {
            numberId = R.drawable.rank_header_populartity1;
            headerSize = 68;
        } else {
            numberId = R.drawable.rank_header_populartity1;
            headerSize = 69;
        }

        rankIcon.setImageResource(numberId);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)header.getLayoutParams();
        params.width = ViewHelper.dp2px(header.getContext(), (float) headerSize);
        params.height = ViewHelper.dp2px(header.getContext(), (float) headerSize);

        if (rank == 0) {
            params.setMargins(0, ViewHelper.dp2px(header.getContext(), 17f), 0, 0);
        }

        header.setLayoutParams(params);
    }

    public void bind(RenlaliaRankInfo model, int rank) {
        this.rank = rank;

        noDataView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        applyRankStyle(headerBg, header, rank);

        ImageLoader2.getAvatarLoader().displayAvatarWithSize(model.getUserId(), header, "s");
        // The listener captures this model, so a rebound row opens the user from the most recent
        // bind.
        header.setOnClickListener(v -> openUserProfile(model, v));

        // The icon is made visible first so a GONE left by a previous bind does not stick.
        unitIcon.setVisibility(View.VISIBLE);
        // Maps the ranking kind to its unit: -1 shows the praise icon; -2 hides it and puts a 12dp
        // star after the count instead; -3, -4 and -5 just hide it; 1 shows the charm icon, and
        // every other value shows the yellow coin.
        if (rankValue == -1) {
            unitIcon.setImageResource(R.drawable.rank_header_praise);
        } else if (rankValue == -2 || rankValue == -3) {
            if (rankValue == -2) {
                Drawable drawable = countText.getContext().getResources().getDrawable(R.drawable.renlalia_ic_star);
                // setCompoundDrawables draws using the drawable's own bounds, so a 12dp square is
                // set here; without bounds the star would have no size.
                drawable.setBounds(0, 0, ViewHelper.dp2px(countText.getContext(), 12f), ViewHelper.dp2px(countText.getContext(), 12f));

                countText.setCompoundDrawables(null, null, drawable, null);
            }
            unitIcon.setVisibility(View.GONE);
        } else if (rankValue == -4) {
            unitIcon.setVisibility(View.GONE);
        } else if (rankValue == -5) {
            unitIcon.setVisibility(View.GONE);
        } else {
            unitIcon.setImageResource(rankValue == 1 ? R.drawable.rank_header_charm : R.drawable.coin_yellow);
        }

        countText.setText(formatValue(model.getRankValue()));

        // The area views start hidden, and only onGetUserCard reveals them when the card has an
        // area, so an old row's area is not shown while the lookup is pending.
        placeIcon.setVisibility(View.GONE);
        placeText.setVisibility(View.GONE);
        // Stored before the query so getUserID reports this row's user.
        userId = model.getUserId();

        // 获取用户信息卡片 和 魅力、贵族、财富数据
        UserDisplayUtils.queryCachedUserInfo(model.getUserId(), new UserInfoHolderRef(RenlaliaRankHolder.this));
    }

    public void setRankValue(int rankValue) {
        this.rankValue = rankValue;
    }

    //section: implements UserCardHolder
    @Override
    public int getUserID() {
        return userId;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // A null or empty name becomes an empty string, so the name view always gets a non-null
        // value.
        String name = TextUtils.isEmpty(userCard.getUserName()) ? "" : userCard.getUserName();
        nameView.setEllipsizedUserName(name, 65f);

        // findViewById returns null when a layout lacks these views, so gender and age are bound
        // only when all three exist.
        if (genderLayout != null && genderIcon != null && ageText != null) {
            UserDisplayUtils.bindGenderAge(userCard.getGenderType(), userCard.getBirthday(), genderLayout, genderIcon, ageText);
        }

        String area = userCard.getArea();
        if (TextUtils.isEmpty(area)) {
            placeText.setVisibility(View.GONE);
            placeIcon.setVisibility(View.GONE);
        } else {
            placeText.setVisibility(View.VISIBLE);
            placeIcon.setVisibility(View.VISIBLE);
            placeText.setText(area);
        }
    }

    @Override
    public void onGetUserHonor(UserHonor userHonor) {
        // On praise rankings (-1), the charm, grade and wealth icons and the name honor are left
        // as they are.
        if (rankValue == -1) {
            return;
        }

        UserDisplayUtils.bindAvatar(charmIcon, userHonor.getCharm(), userHonor.getGender());
        // Each icon is hidden whenever its binder left no drawable, so empty slots take no space.
        charmIcon.setVisibility(charmIcon.getDrawable() == null ? View.GONE : View.VISIBLE);

        UserDisplayUtils.bindNobleIcon(gradeIcon, userHonor.getOnlineMinutes());
        gradeIcon.setVisibility(gradeIcon.getDrawable() == null ? View.GONE : View.VISIBLE);

        UserDisplayUtils.bindLevelIcon(wealthIcon, userHonor.getWealth());
        wealthIcon.setVisibility(wealthIcon.getDrawable() == null ? View.GONE : View.VISIBLE);

        nameView.setHonorWithIcon(userHonor, true);
    }
}
