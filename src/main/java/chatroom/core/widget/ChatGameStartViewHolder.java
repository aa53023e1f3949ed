/*
 * Binds a chat row announcing that a game has opened. The text is cleared first, and the game's
 * config is then fetched asynchronously by the payload's game id. On the main thread, the
 * formatted announcement is set with the game title coloured. The last message passed to bind is
 * kept so that a config reply for an earlier binding is ignored.
 */
package chatroom.core.widget;

import app.context.AppContext;

import app.game.GameRoomConfigCache;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.GameStartData;
import chatroom.game.model.GameRoomConfigDetail;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import message.model.DaoDaoMessage;

public class ChatGameStartViewHolder extends RecyclerView.ViewHolder {
    private TextView contentView;
    /**
     * Last message bound, compared by identity in the posted runnable to drop stale config replies
     * after the row is recycled.
     */
    private DaoDaoMessage boundMsg;

    public ChatGameStartViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
        this.contentView = itemView.findViewById(R.id.contentTv);
    }

    public void bind(DaoDaoMessage msg) {
        boundMsg = msg;
        if (contentView != null) {
            // Clearing first keeps a recycled row from showing the previous message's text while
            // the config loads, or if it never arrives.
            contentView.setText(null);
        }
        GameStartData gameData = msg.getData(GameStartData.class);
        // Without a game payload the row text stays cleared.
        if (gameData == null) return;
        GameRoomConfigCache.getConfigAsync(gameData.getGameId(), config -> {
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null config or a holder that has since been rebound leaves the row
                    // cleared.
                    if (config != null && boundMsg == msg) {
                        String gameTitle = config.getGameTitle();
                        String fullText = AppContext.getFormattedString(R.string.vst_string_game_open_text, gameTitle);
                        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
                        // 找到 gameTitle 在完整文本中的位置并着色
                        int start = fullText.indexOf(gameTitle);
                        if (start != -1) {
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")),
                                    start,
                                    start + gameTitle.length(),
                                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (contentView != null){
                            contentView.setText(builder);
                        }
                    }
                }
            });
            return null;
        });
    }

}
