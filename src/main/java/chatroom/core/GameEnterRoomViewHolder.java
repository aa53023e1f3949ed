/*
 * Renders one room-entry chat row from a message's CampEnterRoomData. A positive game id starts
 * two asynchronous lookups: one for the game config, which shows the game logo, and one for the
 * user card, which builds the join text with the name highlighted. Any other id hides the logo and
 * writes the entry text at once from the friend display name and camp. boundMessage records the
 * latest bound message, and each callback checks it so a recycled holder is not overwritten by a
 * lookup for an older row.
 */
package chatroom.core;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;
import chatroom.game.model.GameRoomConfigDetail;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;
import common.ui.UserDisplayUtils;
import app.friend.manager.FriendManager;
import app.game.GameRoomConfigCache;
import game.web.GameRoomWebApi;
import image.view.WebImageProxyView;
import app.gift.ImageLoader2;
import message.model.CampEnterRoomData;
import message.model.DaoDaoMessage;

public class GameEnterRoomViewHolder extends RecyclerView.ViewHolder {

    private WebImageProxyView gameLogoView;
    private TextView contentTextView;
    /**
     * Compared by reference in the async callbacks; rebinding the holder makes any pending
     * callback for the previous message return without touching the views.
     */
    private DaoDaoMessage boundMessage;

    public GameEnterRoomViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        contentTextView = (TextView) itemView.findViewById(R.id.contentTv);
        gameLogoView = (WebImageProxyView) itemView.findViewById(R.id.game_logo);
    }

    public void bindMessage(DaoDaoMessage message) {
        boundMessage = message;
        CampEnterRoomData entity = message.getData(CampEnterRoomData.class);
        // A message without CampEnterRoomData leaves the row as it was, including any text from a
        // previous bind.
        if (entity != null) {

            // Any exception thrown on this path, such as an unparsable camp color, clears the
            // row text.
            try {
                if (entity.getGameId() > 0) {
                    GameRoomConfigCache.getConfigAsync(entity.getGameId(), config -> {
                        if (config != null) {
                            // The logo update is posted to the UI thread, and the boundMessage
                            // check runs there, at the moment the view would change.
                            Dispatcher.runOnUiThread(() -> {
                                if (boundMessage == message) {
                                    loadGameLogo(config);
                                }
                            });
                        }
                        return null;
                    });

                    UserDisplayUtils.queryUserCardByType(entity.getUserID(), new UserInfoCallback() {
                        @Override
                        public void onQueryUserInfo(UserCard userCard, UserHonor honor) {
                            if (boundMessage != message) {
                                return;
                            }
                            String content;
                            // A negative level picks the plain join text with the name only; zero
                            // or above picks the match text, which also carries the level.
                            if (entity.getLevel() < 0) {
                                content = AppContext.getFormattedString(R.string.vst_string_game_join_msg, userCard.getUserName());
                            } else {
                                content = AppContext.getFormattedString(R.string.vst_string_game_match_join_game_msg, entity.getLevel(), userCard.getUserName());
                            }

                            SpannableStringBuilder builder = new SpannableStringBuilder(content);
                            // Colours the first occurrence of the user name yellow and the text
                            // before and after it white. For content "Ann joined", the name covers
                            // 0-3 and the rest, 3-10, is white.
                            int index = content.indexOf(userCard.getUserName());
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), index, index + userCard.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.WHITE), index + userCard.getUserName().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTextView.setText(builder);
                        }
                    }, 2);
                    return;
                }

                this.gameLogoView.setVisibility(View.GONE);

                String name = FriendManager.getDisplayNameOr(entity.getUserID(), "");
                String camp = entity.getCamp();
                String content = AppContext.getFormattedString(R.string.vst_string_room_enter_room_tips, name, camp);
                if (TextUtils.isEmpty(name)) {
                    contentTextView.setText(content);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    // The yellow span covers the first name.length() characters, which assumes the
                    // formatted text begins with the name.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    int index = content.indexOf(camp);
                    // The camp colour is applied only when the colour string holds '#' and the
                    // camp text is found; otherwise the camp keeps the default text colour. A null
                    // colour string throws here and is caught below.
                    if (entity.getCampColor().contains("#")) {
                        if (index != -1) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(entity.getCampColor())), index, index + camp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    contentTextView.setText(builder);
                }
            } catch (Exception ex) {
                contentTextView.setText("");
            }

        }
    }

    private void loadGameLogo(GameRoomConfigDetail config) {
        // The logo is shown only once a config arrives; GameRoomWebApi builds the icon URL from
        // the config's game icon.
        this.gameLogoView.setVisibility(View.VISIBLE);
        ImageLoader2.getDefaultLoader().display(GameRoomWebApi.getRoomGameUrl2(config.getGameIcon()), this.gameLogoView);
    }
}
