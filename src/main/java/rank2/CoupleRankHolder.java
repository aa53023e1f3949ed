/*
 * Fills the top-of-ranking card for a couple: two avatars, the couple value, both nicknames with
 * honors, and an optional ring image. bind(View) looks up each child view once and keeps it in a
 * field. bind(model, rank) then resizes and repositions those views for the rank, loads the
 * avatars, and starts two user-info lookups plus a couple-config lookup. Those lookups answer
 * asynchronously, so later callbacks are checked against the ids held in userId and peerId and
 * against the model kept as the ring view's tag. Each layout-params cast assumes a specific parent
 * layout type for its view.
 */
package rank2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import app.chat.util.CoupleBeanCache;
import app.chat.util.CpRingConfigManager;
import app.common.util.NumberFormatter;
import app.gift.ImageLoader2;

import kotlin.jvm.functions.Function1;

import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import couple.cphouse.CpHouseUI;
import couple.model.CoupleRankBean;
import couple.model.QueryCoupleBean;

import home.manager.CoupleRankHeaderBinder;

import image.view.WebImageProxyView;

import kotlin.Unit;

import noble.widget.NobleIconNameView;

public class CoupleRankHolder implements AllUserInfoHolder {
    private TextView noDataView;
    private LinearLayout contentLayout;

    private ImageView headerBg;

    private WebImageProxyView header;
    private View headerBorder;
    private WebImageProxyView header2;
    private View headerBorder2;
    private FrameLayout header2Parent;
    private WebImageProxyView ringView;
    private ImageView numberView;
    private TextView countText;
    private NobleIconNameView nameView;
    private NobleIconNameView nameView2;

    /**
     * Ids of the two partners from the latest bind. onGetUserInfo compares incoming cards and
     * honors against them to choose which name view to update.
     */
    private int userId;
    private int peerId;

    public CoupleRankHolder(TextView tvNoData,
                             LinearLayout llHaveData,
                             ImageView headerBg,
                             WebImageProxyView header,
                             View headerBorder,
                             WebImageProxyView header2,
                             View headerBorder2,
                             TextView tvCount,
                             NobleIconNameView nobleIconNameTv,
                             NobleIconNameView tvName2,
                             FrameLayout flHeader2Parent,
                             WebImageProxyView imageRingView,
                             ImageView ivHeadNumber) {
        noDataView = tvNoData;
        contentLayout = llHaveData;
        this.headerBg = headerBg;
        this.header = header;
        this.headerBorder = headerBorder;
        this.header2 = header2;
        this.headerBorder2 = headerBorder2;
        countText = tvCount;
        nameView = nobleIconNameTv;
        nameView2 = tvName2;
        this.header2Parent = flHeader2Parent;
        ringView = imageRingView;
        numberView = ivHeadNumber;
    }

    /**
     * findViewById returns null for an id missing from the layout, and no field is null-checked
     * later, so a missing view makes bind(model, rank) throw on first use.
     */
    public static CoupleRankHolder bind(View rootView) {
        TextView tvNoData = rootView.findViewById(R.id.tvNoData);
        LinearLayout llHaveData = rootView.findViewById(R.id.llHaveData);
        ImageView headerBg = rootView.findViewById(R.id.headerBg);
        WebImageProxyView header = rootView.findViewById(R.id.header);
        View headerBorder = rootView.findViewById(R.id.headerBorder);
        WebImageProxyView header2 = rootView.findViewById(R.id.header2);
        View headerBorder2 = rootView.findViewById(R.id.headerBorder2);
        TextView tvCount = rootView.findViewById(R.id.tvCount);
        NobleIconNameView nobleIconNameTv = rootView.findViewById(R.id.tvName);
        NobleIconNameView tvName2 = rootView.findViewById(R.id.tvName2);
        FrameLayout flHeader2Parent = rootView.findViewById(R.id.flHeader2Parent);
        WebImageProxyView imageRingView = rootView.findViewById(R.id.imageRingView);
        ImageView ivHeadNumber = rootView.findViewById(R.id.ivHeadNumber);

        return new CoupleRankHolder(tvNoData, llHaveData, headerBg, header, headerBorder, header2,headerBorder2, tvCount, nobleIconNameTv, tvName2, flHeader2Parent, imageRingView, ivHeadNumber);
    }

    /**
     * Opens the couple house screen for the model's pair. The clicked view is unused; the context
     * comes from the first avatar.
     */
    private void openCpHouse(CoupleRankBean model, View v) {
        CpHouseUI.start(header.getContext(), model.getUserId(), model.getPeerId());
    }

    private void loadCpPrivilege(WebImageProxyView ring, CoupleRankBean model) {
        // Hidden up front so a ring left over from an earlier bind of this reused view does not
        // linger while the new lookup is pending or when it finds nothing.
        ring.setVisibility(View.GONE);
        // The model is stored as the tag so the callback can tell, by identity, whether the view
        // has since been rebound to another model; a late answer for an old row is then dropped.
        ring.setTag(model);

        // 加载CP配置
        CoupleBeanCache.requestCoupleBean(model.getCpId(), model.getUserId(), new Function1<QueryCoupleBean, Unit>() {
            public Unit handleQuery(QueryCoupleBean resultBean) {
                // The ring is shown only when the ring view is still bound to this model and the
                // result belongs to this model's user, on either side of the couple.
                if (ring.getTag() == model && (resultBean.getBeQueryID() == model.getUserId() || resultBean.getPeerID() == model.getUserId())) {
                    String url = CpRingConfigManager.getResourceUrl(resultBean.getCpPrivilegeID(), 11);
                    // A null url leaves the ring hidden, as it was set at the start of
                    // loadCpPrivilege.
                    if (url != null) {
                        ring.setVisibility(View.VISIBLE);
                        ImageLoader2.getCommonLoader().displayImage(url,  ring);
                    }
                }

                return null;
            }

            @Override
            public Unit invoke(QueryCoupleBean o) {
                // This is the Function1 entry point; it forwards to handleQuery, so the check and
                // the load live in one named method.
                return this.handleQuery(o);
            }
        });
    }

    /**
     * Picks a background, number badge, avatar size and border size for rank 0, 1 or 2. For
     * example, rank 1 gives rank_header_second, 38dp avatars inside 40dp borders and a 6dp badge
     * top margin. Any other rank sets resource 0, which clears both images, and shrinks the
     * avatars and borders to 0dp.
     */
    private void applyRankStyle(ImageView rankBg, WebImageProxyView header, WebImageProxyView header2, View border, View border2, ImageView number, int rank) {
        // 0, 1, 2 名次
        int bgId, numId, headerSize, borderSize, margin = 0;
        if (rank == 0) {
            bgId = R.drawable.rank_header_first;
            numId = R.drawable.rank_header_number1;
            headerSize = 44;
            borderSize = 46;
            margin = 2;
        } else if (rank == 1) {
            bgId = R.drawable.rank_header_second;
            numId = R.drawable.rank_header_number2;
            headerSize = 38;
            borderSize = 40;
            margin = 6;
        } else if (rank == 2) {
            bgId = R.drawable.rank_header_third;
            numId = R.drawable.rank_header_number3;
            headerSize = 38;
            borderSize = 40;
            margin = 6;
        } else {
            bgId = 0;
            numId = 0;
            headerSize = 0;
            borderSize = 0;
            margin = 0;
        }

        rankBg.setImageResource(bgId);
        number.setImageResource(numId);

        // The number badge must sit in a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams)number.getLayoutParams();
        marginParams.topMargin = ViewHelper.dp2px(number.getContext(), margin);
        number.setLayoutParams(marginParams);

        layoutRing(rank);

        // setSize casts to FrameLayout params, so both avatars and both borders must be direct
        // children of FrameLayouts.
        setSize(header, headerSize);
        setSize(header2, headerSize);
        setSize(border, borderSize);
        setSize(border2, borderSize);
    }

    /**
     * Rank 0 gives the second avatar's frame a -8dp start margin and a 50dp ring with a 44dp top
     * margin. Every other rank, including out-of-range ones, gets -2dp, a 40dp ring and 50dp. Both
     * views must sit in a RelativeLayout.
     */
    private void layoutRing(int rank) {
        // rank1 -8 44
        // rank2 -2 50
        // rank3 -2 50
        int leftMargin = 0, topMargin = 0, ringSize = 0;
        if (rank == 0) {
            leftMargin = -8;
            topMargin = 44;
            ringSize = 50;
        } else {
            leftMargin = -2;
            topMargin = 50;
            ringSize = 40;
        }

        // header2Parent
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)(header2Parent.getLayoutParams());
        layoutParams.setMarginStart(ViewHelper.dp2px(header.getContext(), leftMargin));
        header2Parent.setLayoutParams(layoutParams);

        // ring
        RelativeLayout.LayoutParams ringParams = (RelativeLayout.LayoutParams)(ringView.getLayoutParams());
        ringParams.width = ViewHelper.dp2px(header.getContext(), (float) ringSize);
        ringParams.height = ViewHelper.dp2px(header.getContext(), (float) ringSize);
        ringParams.topMargin = ViewHelper.dp2px(header.getContext(), topMargin);
        ringView.setLayoutParams(ringParams);
    }

    /**
     * Width and height get the same dp value, converted with the avatar's context; a size of 0
     * yields a zero-sized view.
     */
    private void setSize(View v, int size) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)v.getLayoutParams();
        layoutParams.width = ViewHelper.dp2px(header.getContext(), (float) size);
        layoutParams.height = ViewHelper.dp2px(header.getContext(), (float) size);
        v.setLayoutParams(layoutParams);
    }

    public void bind(CoupleRankBean model, int rank) {
        // The empty placeholder is swapped for the content, and the rank styling is applied before
        // anything is loaded into the views.
        noDataView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        applyRankStyle(headerBg, header, header2, headerBorder, headerBorder2, numberView, rank);

        // A 1dp stroke in R.color.white50 is reapplied around both borders on every bind.
        CoupleRankHeaderBinder.setGradientStroke(headerBorder, ViewHelper.dp2px(headerBorder.getContext(), 1f), R.color.white50);
        CoupleRankHeaderBinder.setGradientStroke(headerBorder2, ViewHelper.dp2px(headerBorder2.getContext(), 1f), R.color.white50);

        ImageLoader2.getAvatarLoader().displayAvatar(model.getUserId(), header);
        ImageLoader2.getAvatarLoader().displayAvatar(model.getPeerId(), header2);

        // The listener captures this model, so rebinding replaces it and a click opens the pair
        // from the most recent bind.
        headerBg.setOnClickListener(v -> openCpHouse(model, v));

        countText.setText(NumberFormatter.formatCountLower(model.getCpValue()));

        // 将昵称绑定UserCard
        userId = model.getUserId();
        // Both ids are stored before the queries start, so whenever onGetUserInfo runs it matches
        // against this model's pair rather than the previous one.
        peerId = model.getPeerId();
        // 获取用户数据
        UserDisplayUtils.queryCachedUserInfo(userId, new UserInfoHolderRef(CoupleRankHolder.this));
        UserDisplayUtils.queryCachedUserInfo(peerId, new UserInfoHolderRef(CoupleRankHolder.this));

        // 加载ring
        loadCpPrivilege(ringView, model);
    }

    //section: implements AllUserInfoHolder
    @Override
    public int getUserID() {
        // Always returns 0. This holder tracks two users, and onGetUserInfo identifies them
        // through userId and peerId rather than through this value.
        return 0;
    }

    @Override
    public void onGetUserInfo(UserCard userCard, UserHonor userHonor) {

        if (userCard != null) {
            if (userCard.getUserId() == this.userId) {
                nameView.setEllipsizedUserName(userCard.getUserName(), 42.0F);
            } else if (userCard.getUserId() == this.peerId) {
                nameView2.setEllipsizedUserName(userCard.getUserName(), 42.0F);
            }
        }

        if (userHonor != null) {
            if (userHonor.getUserId() == this.userId) {
                this.nameView.updateHonor(userHonor, false, false);
            } else if (userHonor.getUserId() == this.peerId) {
                nameView2.updateHonor(userHonor, false, false);
            }
        }
    }
}
