/*
 * Fills the top-of-ranking card for a room: room avatar, crown, room frame, number badge, room
 * name, ranking value with a unit icon, and an optional area line. bind(View) collects the child
 * views. setType must be called before bind(model, rank) for the unit icon to match. bind styles
 * the card for the rank, loads the room name asynchronously, and queries user data under the room
 * id; the card from that query contributes only the area.
 */
package rank2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.model.RoomInfo;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.RoomInfoManager;
import app.common.util.NumberFormatter;
import app.gift.ImageLoader2;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import roominfo.RoomRankInfo;

import image.view.WebImageProxyView;

import renlalia.RenlaliaRankItemFragment;

public class RoomRankHolder implements UserCardHolder {
    private TextView noDataView;
    private LinearLayout contentLayout;
    private ImageView headerBg;
    private WebImageProxyView header;
    private ImageView rankIcon;
    private ImageView unitIcon;
    private TextView countText;
    private TextView nameText;
    private LinearLayout placeLayout;
    private ImageView placeIcon;
    private TextView placeText;
    private ImageView numberView;

    private int rank;
    /**
     * Holds the room id, not a user id; bind uses it both for getUserID and for the user-and-honor
     * query.
     */
    private int userId;
    /**
     * Ranking kind set through setType: 1 shows the praise icon, and any other value, including
     * the default 0, shows the coin.
     */
    private int type;

    public RoomRankHolder(TextView noDataView,
                           LinearLayout contentLayout,
                           ImageView headerBg,
                           WebImageProxyView header,
                           ImageView rankIcon,
                           ImageView unitIcon,
                           TextView countText,
                           TextView nameText,
                           LinearLayout placeLayout,
                           ImageView placeIcon,
                           TextView placeText,
                           ImageView ivHeadNumber) {
        this.noDataView = noDataView;
        this.contentLayout = contentLayout;
        this.headerBg = headerBg;
        this.header = header;
        this.rankIcon = rankIcon;
        this.unitIcon = unitIcon;
        this.countText = countText;
        this.nameText = nameText;
        this.placeLayout = placeLayout;
        this.placeIcon = placeIcon;
        this.placeText = placeText;
        this.numberView = ivHeadNumber;
    }

    public static RoomRankHolder bind(View rootView) {
        TextView tvNoData = rootView.findViewById(R.id.tvNoData);
        LinearLayout llHaveData = rootView.findViewById(R.id.llHaveData);
        ImageView headerBg = rootView.findViewById(R.id.headerBg);
        WebImageProxyView header = rootView.findViewById(R.id.header);
        ImageView ivRank = rootView.findViewById(R.id.ivRank);
        ImageView ivUnit = rootView.findViewById(R.id.ivUnit);
        TextView tvCount = rootView.findViewById(R.id.tvCount);
        TextView nameTv = rootView.findViewById(R.id.tvName);
        LinearLayout llPlace = rootView.findViewById(R.id.llPlace);
        ImageView ivPlace = rootView.findViewById(R.id.ivPlace);
        TextView tvPlace = rootView.findViewById(R.id.tvPlace);
        ImageView ivHeadNumber = rootView.findViewById(R.id.ivHeadNumber);

        return new RoomRankHolder(tvNoData, llHaveData, headerBg, header, ivRank, ivUnit, tvCount, nameTv, llPlace, ivPlace, tvPlace, ivHeadNumber);
    }

    private String formatValue(int value) {
        return NumberFormatter.formatCountLower(value);
    }

    private void openRoom(RoomRankInfo model, View v) {
        RoomOfflineInfoUI.startActivity(header.getContext(), model.getRoomId(), RenlaliaRankItemFragment.class);
    }

    /**
     * Requests the room's info. A result is posted to the UI thread to show the ellipsized name,
     * and a timeout hides the name view. Both paths go through Dispatcher because Android views
     * may only be changed on the UI thread.
     */
    private void loadRoomName(int roomId) {
        RoomInfoManager.getRoomInfoAsync(roomId, new Callback() {
            private void showRoomName(RoomInfo roomInfo) {
                nameText.setVisibility(View.VISIBLE);
                ViewHelper.setEllipsize(nameText, roomInfo.getRoomName(), 70f);
            }

            private void hideRoomName() {
                nameText.setVisibility(View.GONE);
            }

            public void handleCallback(int errCode, int errResultCode, RoomInfo roomInfo) {
                Dispatcher.runOnUiThread(() -> showRoomName(roomInfo));
            }

            @Override
            public void onCallback(int errCode, int errResultCode, Object result) {
                // The raw result is cast to RoomInfo, so this callback expects that type.
                handleCallback(errCode, errResultCode, (RoomInfo) result);
            }

            @Override
            public void onTimeout(int errCode) {
                Dispatcher.runOnUiThread(() -> hideRoomName());
            }
        });
    }

    /**
     * Ranks 1 and 2 get the second or third crown, frame and badge, a -30dp crown start margin and
     * a 64dp avatar. Every other rank, 0 included, gets the first-place set with -34dp and 70dp.
     * For example, rank 2 gives rank_header_crown3 and a 64dp avatar. The crown and avatar must be
     * children of a ConstraintLayout for these casts.
     */
    private void applyRankStyle(ImageView rankIcon, ImageView roomIcon, WebImageProxyView header, ImageView numberView, int rank) {
        int margin = -30, headerSize = 64, crownId = 0, roomId = 0, numberId = 0;
        if (rank == 1) {
            crownId = R.drawable.rank_header_crown2;
            roomId = R.drawable.rank_header_room2;
            numberId = R.drawable.rank_header_number2;
        } else if (rank == 2) {
            crownId = R.drawable.rank_header_crown3;
            roomId = R.drawable.rank_header_room3;
            numberId = R.drawable.rank_header_number3;
        } else {
            crownId = R.drawable.rank_header_crown;
            roomId = R.drawable.rank_header_room1;
            numberId = R.drawable.rank_header_number1;
            margin = -34;
            headerSize = 70;
        }

        ConstraintLayout.LayoutParams begingMargin = (ConstraintLayout.LayoutParams)rankIcon.getLayoutParams();
        begingMargin.setMarginStart(ViewHelper.dp2px(rankIcon.getContext(), margin));
        rankIcon.setLayoutParams(begingMargin);

        rankIcon.setImageResource(crownId);
        roomIcon.setImageResource(roomId);
        numberView.setImageResource(numberId);

        ConstraintLayout.LayoutParams sizeParams = (ConstraintLayout.LayoutParams)header.getLayoutParams();
        sizeParams.width = ViewHelper.dp2px(header.getContext(), (float) headerSize);
        sizeParams.height = ViewHelper.dp2px(header.getContext(), (float) headerSize);

        header.setLayoutParams(sizeParams);
    }

    public void bind(RoomRankInfo model, int rank) {
        this.rank = rank;
        noDataView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        // headerBg is passed as roomIcon, so the room frame drawable is set on the background
        // view.
        applyRankStyle(rankIcon, headerBg, header, numberView, rank);

        // The avatar loader is given the room id with the "s" size, so the room's picture is
        // fetched under that id.
        ImageLoader2.getAvatarLoader().displayAvatarWithSize(model.getRoomId(), header, "s");
        // The listener captures this model, so a click opens the room from the most recent bind.
        header.setOnClickListener(v -> openRoom(model, v));

        loadRoomName(model.getRoomId());

        unitIcon.setImageResource(type == 1 ? R.drawable.rank_header_praise : R.drawable.coin_yellow);

        countText.setText(formatValue(model.getRankValue()));

        // The area row starts hidden and is shown only if onGetUserCard finds an area for this id.
        placeLayout.setVisibility(View.GONE);

        userId = model.getRoomId();
        UserDisplayUtils.queryUserAndHonor(userId, new UserInfoHolderRef(RoomRankHolder.this));
    }

    //section: implements UserCardHolder
    @Override
    public int getUserID() {
        return userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // Only the area of the returned card is used; an empty or null area keeps the row hidden.
        String area = userCard.getArea();
        if (TextUtils.isEmpty(area)) {
            placeLayout.setVisibility(View.GONE);
        } else {
            placeLayout.setVisibility(View.VISIBLE);
            placeText.setText(area);
        }
    }
}
