/*
 * Shows a room message announcing a game win as one line of text. bind reads GameWinGoldData from
 * the message and maps the game type code 2, 3, 5 or 6 to a title string, leaving the title empty
 * for any other code. It then formats the reward template with the name, title and reward, and
 * colours the name and reward when a name is present.
 */
package chatroom.game.widget;

import app.context.AppContext;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.GameWinGoldData;

import cn.velmeria.pengpeng.R;

import message.model.DaoDaoMessage;

public class GameWinGoldViewHolder extends RecyclerView.ViewHolder {
    private TextView contentTextView;

    public GameWinGoldViewHolder(ViewGroup container, int viewResLayout) {
        // Inflates the given layout without attaching it; the layout must contain contentTv.
        super(LayoutInflater.from(container.getContext()).inflate(viewResLayout,container,false));
        contentTextView = itemView.findViewById(R.id.contentTv);
    }

    /**
     * With no GameWinGoldData, the holder shows empty text.
     */
    public void bind(DaoDaoMessage msg) {
        GameWinGoldData goldData = msg.getData(GameWinGoldData.class);
        if (goldData == null) {
            contentTextView.setText("");
            return;
        }
        String name = goldData.getUserName();
        String gameType = "";
        if (goldData.getGameType() == 2) {
            gameType = AppContext.getString2(R.string.vst_string_room_game_dice_title_an);
        } else if (goldData.getGameType() == 3) {
            gameType = AppContext.getString2(R.string.vst_string_wheel_game_title);
        } else if(goldData.getGameType() == 5) {
            gameType = AppContext.getString2(R.string.vst_string_room_game_fruit_slot);
        }else if(goldData.getGameType() == 6) {
            gameType = AppContext.getString2(R.string.vst_string_tiger_slot_game_name);
        }

        String reward = String.valueOf(goldData.getRewardGold());
        String content = AppContext.getFormattedString(R.string.vst_string_room_game_win_coin_reward, name,gameType,reward);
        // Without a name, the text is set plain and nothing is coloured.
        if (TextUtils.isEmpty(name)){
            contentTextView.setText(content);
        }else {
            Spannable spannable = new SpannableStringBuilder(content);
            // The name span covers its first occurrence and the reward span covers the reward's own
            // position in the formatted text. Text that is not found stays uncoloured.
            int nameStartIndex = content.indexOf(name);
            if (nameStartIndex!=-1){
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), nameStartIndex, nameStartIndex + name.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Formatting the template again with this marker in place of the reward gives the
            // reward's exact offset, because the text before the marker matches the real
            // formatting. Searching for the reward digits could instead hit the same digits inside
            // the name. The span keeps the real reward's length, for example 4 for 1500.
            String rewardMarker = "\uFFFC";
            String markedContent = AppContext.getFormattedString(R.string.vst_string_room_game_win_coin_reward, name, gameType, rewardMarker);
            int rewardStartIndex = markedContent.indexOf(rewardMarker);
            if (rewardStartIndex!=-1){
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), rewardStartIndex, rewardStartIndex + reward.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            contentTextView.setText(spannable);
        }
    }
}
