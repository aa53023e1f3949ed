package rank;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.common.util.NumberFormatter;
import app.chatroom.room.RoomInfoManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import call.discover.RankUI;

import chatroom.core.RoomOfflineInfoUI;
import chatroom.core.model.RoomInfo;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.List;

import roominfo.RoomRankInfo;

public class RoomRankAdapter extends BaseListAdapter {

    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public RoomRankAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(Object object, int position, View convertView, ViewGroup parent) {
        return getRankRowView((RoomRankInfo) object, position, convertView, parent);
    }

    private void bindRoomItem(final RoomRankHolder viewHolder, final RoomRankInfo rankInfo) {
        resetHolderVisibility(viewHolder);

        viewHolder.rankText.setText(String.valueOf(rankInfo.getOrderId()));
        viewHolder.rankText.setTextColor(getContext().getResources().getColor(R.color.rank_room_tv));

        ImageLoader2.getInstance().displayAvatar(rankInfo.getRoomId(), viewHolder.roomAvatar);

        viewHolder.userId = rankInfo.getRoomId();

        RoomInfoManager.getRoomInfoAsync(rankInfo.getRoomId(), new Callback() {
            public void onRoomInfo(int errCode, int reason, RoomInfo roomInfo) {
                Dispatcher.runOnUiThread(() -> {
                    if (viewHolder.userId != rankInfo.getRoomId()) {
                        return;
                    }
                    viewHolder.roomNameText.setVisibility(View.VISIBLE);
                    viewHolder.roomNameText.setText(roomInfo.getRoomName());
                    if (TextUtils.isEmpty(roomInfo.getArea())) {
                        viewHolder.locationText.setVisibility(View.GONE);
                    } else {
                        viewHolder.locationText.setText(roomInfo.getArea());
                        viewHolder.locationText.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(roomInfo.getRoomIntro())) {
                        viewHolder.introText.setVisibility(View.GONE);
                    } else {
                        viewHolder.introText.setVisibility(View.VISIBLE);
                        viewHolder.introText.setText(roomInfo.getRoomIntro());
                    }
                });
            }

            @Override
            public void onCallback(int errCode, int reason, Object result) {
                onRoomInfo(errCode, reason, (RoomInfo) result);
            }

            @Override
            public void onTimeout(int id) {
                Dispatcher.runOnUiThread(() -> {
                    if (viewHolder.userId != rankInfo.getRoomId()) {
                        return;
                    }
                    viewHolder.roomNameText.setVisibility(View.GONE);
                    viewHolder.locationText.setVisibility(View.GONE);
                    viewHolder.introText.setVisibility(View.GONE);
                });
            }
        });

        setRoomValue(viewHolder, rankInfo.getRankValue());
        viewHolder.valueIcon.setImageResource(rankType == 1 ? R.drawable.rank_header_praise : R.drawable.coin_yellow);
        viewHolder.rowView.setOnClickListener((v) -> onRoomItemClick(rankInfo, v));

        UserInfoHolderRef userInfoHolderRef=new UserInfoHolderRef(viewHolder);
        UserDisplayUtils.queryUserAndHonor(rankInfo.getRoomId(),userInfoHolderRef);
    }

    private void onRoomItemClick(RoomRankInfo rankInfo, View view) {
        RoomOfflineInfoUI.startActivity(getContext(), rankInfo.getRoomId(), RankUI.class);
    }

    private void resetHolderVisibility(RoomRankHolder viewHolder) {
        viewHolder.roomNameText.setVisibility(View.GONE);
        viewHolder.locationText.setVisibility(View.GONE);
        viewHolder.introText.setVisibility(View.GONE);
    }

    private void setRoomValue(RoomRankHolder viewHolder, int value) {
        viewHolder.valueText.setText(NumberFormatter.formatCountLower(value));
    }

    public View getRankRowView(RoomRankInfo rankInfo, int position, View convertView, ViewGroup parent) {
        RoomRankHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_room_rank, null);
            holder = new RoomRankHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RoomRankHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.rowView.setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
        } else {
            holder.rowView.setBackground(AppContext.getDrawable(R.drawable.shape_solid_background_2));
        }
        bindRoomItem(holder, rankInfo);
        return convertView;
    }

    private static class RoomRankHolder implements UserCardHolder {

        View rowView;
        TextView rankText;

        WebImageProxyView roomAvatar;
        TextView roomNameText;
        TextView locationText;
        TextView introText;
        TextView valueText;
        ImageView valueIcon;
        int userId;

        RoomRankHolder(View rootView) {
            this.rowView = rootView;
            rankText = (TextView) rootView.findViewById(R.id.rank);

            roomAvatar = (WebImageProxyView) rootView.findViewById(R.id.room_avatar);
            roomAvatar.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(rootView.getContext(), 2f)));
            roomNameText = (TextView) rootView.findViewById(R.id.room_name);
            locationText = (TextView) rootView.findViewById(R.id.location);
            introText = (TextView) rootView.findViewById(R.id.intro);
            valueText = (TextView) rootView.findViewById(R.id.value);
            valueIcon = (ImageView) rootView.findViewById(R.id.value_name);
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            if (TextUtils.isEmpty(userCard.getArea())) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(userCard.getArea());
            }
        }

        @Override
        public int getUserID() {
            return userId;
        }

    }
}
