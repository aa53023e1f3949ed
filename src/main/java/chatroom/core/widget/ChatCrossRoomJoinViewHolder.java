/*
 * Binds a chat list row announcing that a user has started playing, with a level label, a badge
 * showing whether the message came from the current room, the current game's logo and a two-colour
 * name line. bind does the synchronous steps first (logo lookup start, badge, level) and the name
 * last. The logo and the name arrive through asynchronous callbacks. The name callback checks the
 * text view's tag, so a reply that lands after the holder was rebound to another message is
 * ignored.
 */
package chatroom.core.widget;

import game.web.GameRoomWebApi;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;
import app.game.GameRoomManager;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.room.ChatRoomManager;

import chatroom.core.model.CrossRoomJoinData;
import chatroom.game.model.GameRoomConfigDetail;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import message.model.DaoDaoMessage;

public class ChatCrossRoomJoinViewHolder extends RecyclerView.ViewHolder {
    /**
     * Any of the four views may be null if the inflated layout lacks its id, and each bind step
     * checks its own view before using it.
     */
    private final TextView contentView;
    private final ImageView roomBadgeView;
    private final WebImageProxyView gameLogoView;
    private final TextView levelView;

    public ChatCrossRoomJoinViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
        this.contentView = itemView.findViewById(R.id.contentTv);
        this.levelView = itemView.findViewById(R.id.levelTv);
        this.gameLogoView = itemView.findViewById(R.id.game_logo);
        this.roomBadgeView = itemView.findViewById(R.id.room_badge);
    }

    /**
     * Tags the content view with this message before querying. The callback writes text only if
     * the tag is still the same message object, so a late reply for a recycled row is dropped.
     */
    private void bindPlayerName(DaoDaoMessage msg) {
        if (contentView == null) {
            return;
        }
        final int userId = msg.getUserId();
        contentView.setTag(msg);
        UserDisplayUtils.queryUserAndHonorByFlag(userId,
                new UserInfoCallback() {
                    @Override
                    public void onQueryUserInfo(UserCard userCard, UserHonor honor) {
                        if (contentView.getTag() != msg) {
                            return;
                        }
                        // Prefers a non-empty card name, then the name carried in the message,
                        // then the numeric id. For example, user 1024 with no card and no message
                        // name shows as "1024".
                        String nameToUse = (userCard != null && !userCard.getUserName().isEmpty()) ? userCard.getUserName() : msg.getUserName();
                        if (nameToUse == null) {
                            nameToUse = String.valueOf(userId);
                        }

                        // 构建显示文本
                        String text = itemView.getContext().getString(R.string.vst_string_game_user_start_playing, nameToUse);
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        // Yellow covers the first nameToUse.length() characters and white covers
                        // the rest, which assumes the formatted string begins with the name.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")),
                                0,
                                nameToUse.length(),
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.WHITE),
                                nameToUse.length(),
                                text.length(),
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                        contentView.setText(builder);
                    }
                },
                false);
    }

    private void showGameLogo(@NonNull GameRoomConfigDetail config) {
        gameLogoView.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().displayImage(GameRoomWebApi.getRoomGameUrl2(config.getGameIcon()), gameLogoView);
    }

    /**
     * The game comes from the manager's current game id, not from the message. An id of zero or
     * below hides the logo, and a null config leaves the visibility unchanged.
     */
    private void bindGameLogo() {
        if (gameLogoView == null) {
            return;
        }
        int gameId = GameRoomManager.getCurrentGameId();
        if (gameId <= 0) {
            gameLogoView.setVisibility(View.GONE);
            return;
        }

        GameRoomConfigCache.getConfigAsync(gameId, config -> {
            if (config != null) {
                // The config callback may run off the main thread, so the view update is posted to
                // the UI thread.
                Dispatcher.runOnUiThread(() -> showGameLogo(config));
            }
            return null;
        });
    }

    private void bindRoomBadge(DaoDaoMessage msg) {
        if (roomBadgeView == null) {
            return;
        }
        // Room ids are compared as ints: a match picks the "me" badge, and any other source room
        // picks the "other" badge.
        int currentRoomId = (int) ChatRoomManager.getRoom().getId();
        int sourceRoomId = msg.getRoomId();
        int badgeRes = (sourceRoomId == currentRoomId)
                ? R.drawable.danmaku_room_me_icon
                : R.drawable.danmaku_room_other_icon;
        roomBadgeView.setVisibility(View.VISIBLE);
        roomBadgeView.setImageResource(badgeRes);
    }

    public void bind(DaoDaoMessage msg) {
        CrossRoomJoinData data = msg.getData(CrossRoomJoinData.class);
        // A missing payload yields -1, and the clamp below turns it, like 0, into "LV.1". Level 5
        // shows "LV.5".
        int level = data != null ? data.getLevel() : -1;
        bindGameLogo();
        bindRoomBadge(msg);
        if (levelView != null) {
            levelView.setText("LV." + Math.max(level, 1));
        }
        bindPlayerName(msg);
    }
}
