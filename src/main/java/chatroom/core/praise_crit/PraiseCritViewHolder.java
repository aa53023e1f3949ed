/*
 * Recycler row that shows a praise-crit chat message as one line of tips text. The sender's
 * display name is tinted when it is known.
 */
package chatroom.core.praise_crit;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import message.model.DaoDaoMessage;
import message.model.PraiseCritData;

public class PraiseCritViewHolder extends RecyclerView.ViewHolder {

    /**
     * itemView is already set when this initializer runs, because field initializers execute after
     * the super constructor call.
     */
    private TextView contentTv = itemView.findViewById(R.id.contentTv);

    public PraiseCritViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bindData(DaoDaoMessage message) {

        PraiseCritData data = message.getData(PraiseCritData.class);
        // Without PraiseCritData the method returns early, and contentTv keeps the text from the
        // row's previous binding.
        if (data == null) {
            return;
        }
        // An unknown display name comes back as "" and selects the plain-text branch.
        String nickName = FriendManager.getDisplayNameOr(data.getUserID(), "");
        int praiseCnt = data.getPraiseCnt();
        String tips = AppContext.getFormattedString(R.string.vst_string_room_praise_crit_tips, nickName, praiseCnt);

        if (TextUtils.isEmpty(nickName)) {
            contentTv.setText(tips);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
            // Colors characters 0 to nickName.length() in #FFC21C, which covers the name only if
            // the formatted tips begin with it; for a name "Ann", indexes 0 to 3 are tinted.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC21C")), 0, nickName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            contentTv.setText(spannableStringBuilder);
        }
    }


}
