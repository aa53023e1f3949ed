/*
 * Shows recommended users as RecyclerView rows, each with an avatar, a name, gender and age, a
 * province, an emoji-rendered signature and one action button. onBindViewHolder reads a
 * RecommendApprenticeInfo from the shared list at the row's position and fills the views. It
 * styles the button from whether the user is a rookie or already apprenticed. A button press
 * either opens a one-to-one chat or passes the user id to the OnApprenticeClickListener set
 * through setOnApprenticeClickListener; with no listener set, that second path does nothing.
 */
package task.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.List;

import message.c2c.ChatUINew;

import app.task2.TaskManager;

import task.model.RecommendApprenticeInfo;

/**
 * 推荐徒弟列表适配器
 *
 */


public class ApprenticeAdapter extends RecyclerView.Adapter<ApprenticeAdapter.MyViewHold> {

    /**
     * Receives the user id of a row whose user is neither a rookie nor already apprenticed when
     * its button is pressed.
     */
    public interface OnApprenticeClickListener {
        /**
         * 申请收徒
         *
         * @param apprenticeId {@link RecommendApprenticeInfo#getUserId()}
         */
        void onPrenticeClick(int apprenticeId);
    }

    /**
     * Looks up the row's child views once at inflation, so binding a recycled row does not repeat
     * the findViewById calls.
     */
    public static class MyViewHold extends RecyclerView.ViewHolder {
        private WebImageProxyView avatar;
        private TextView nickname;
        private TextView sexAge;
        private TextView location;
        private TextView signature;
        private Button button;
        private View line;

        public MyViewHold(View itemView) {
            super(itemView);
            avatar = (WebImageProxyView) itemView.findViewById(R.id.item_apprentice_avatar);
            nickname = (TextView) itemView.findViewById(R.id.item_apprentice_nickname);
            sexAge = (TextView) itemView.findViewById(R.id.item_apprentice_sex_age);
            location = (TextView) itemView.findViewById(R.id.item_apprentice_location);
            signature = (TextView) itemView.findViewById(R.id.item_apprentice_signature);
            button = (Button) itemView.findViewById(R.id.item_apprentice_btn);
            line = itemView.findViewById(R.id.item_apprentice_line);
        }
    }

    //上下文
    private Context context;
    /**
     * Raw list whose elements are cast to RecommendApprenticeInfo when bound, so every element
     * must be of that type. The adapter keeps the caller's list by reference.
     */
    private List apprentices;
    private OnApprenticeClickListener listener;

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param apprentices 数据源
     */
    public ApprenticeAdapter(Context context, List apprentices) {
        this.context = context;
        this.apprentices = apprentices;
    }

    @NonNull
    @Override
    public ApprenticeAdapter.MyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apprentice_layout, parent, false);
        return new ApprenticeAdapter.MyViewHold(view);
    }

    @Override
    public void onBindViewHolder(ApprenticeAdapter.MyViewHold holder, int position) {
        // Guards against a position past the end of the list. A null entry is skipped, so a
        // recycled row keeps its previous content.
        if (position < apprentices.size()) {
            RecommendApprenticeInfo info = (RecommendApprenticeInfo) apprentices.get(position);
            if (info != null) {
                holder.nickname.setText(TextUtils.isEmpty(info.getUserName()) ? "" : info.getUserName());
                //城市
                if (TextUtils.isEmpty(info.getProvince())) {
                    // INVISIBLE rather than GONE keeps the location's space, so the row layout is
                    // the same with or without a province.
                    holder.location.setVisibility(View.INVISIBLE);
                } else {
                    holder.location.setVisibility(View.VISIBLE);
                    holder.location.setText(info.getProvince());
                }
                //签名
                bindSignature(holder.signature, info);
                //头像
                ImageLoader2.getInstance().loadAvatar(info.getUserId(), holder.avatar);
                //性别 年龄
                UserDisplayUtils.setGenderLabel(holder.sexAge, info.getGender(),
                        Integer.valueOf(info.getBirthday()));

                // Rookies are treated like users who are already apprenticed, both for the button
                // style and for the click action.
                boolean isRookie = TaskManager.isRookieUserId(info.getUserId());
                if (isRookie || info.isApprenticed()) {
                    //徒弟
                    setButtonStyle(holder.button, true);
                } else {
                    //非徒弟
                    setButtonStyle(holder.button, false);
                    //申请收徒
                    holder.button.setOnClickListener(view -> onApplyClick(info, view));
                }
                // 发私信
                holder.button.setOnClickListener(view -> onItemButtonClick(isRookie, info, view));
            }
        }
    }

    /**
     * true gives the default, completed look with the default fill text color; false gives the
     * active look with white text.
     */
    private void setButtonStyle(Button button, boolean isApprenticed) {
        if (isApprenticed) {
            button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_full_in_complete_default_selector));
            button.setTextColor(ContextCompat.getColor(context, R.color.fill_in_default_text));
        } else {
            button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_full_in_complete_selector));
            button.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * 申请收徒
     */
    private void onApplyClick(RecommendApprenticeInfo info, View view) {
        if (listener != null) {
            listener.onPrenticeClick(info.getUserId());
        }
    }

    /**
     * 发消息
     *
     * @param isRookie 是否为新手
     */
    private void onItemButtonClick(boolean isRookie, RecommendApprenticeInfo item, View view) {
        // Rechecks the same condition used at bind time, so the action matches the button style
        // unless the info object has changed since then.
        if (isRookie || item.isApprenticed()) {
            //跳转IM
            ChatUINew.startActivity(context, item.getUserId(), false);
        }else if (listener != null) {
            listener.onPrenticeClick(item.getUserId());
        }
    }

    /**
     * If emoji parsing gives an empty result, the view is hidden with GONE. Signatures under 20
     * characters of raw text are set as they are, and longer ones go through
     * ViewHelper.setEllipsize with a fixed width value.
     */
    private void bindSignature(TextView signatureView, RecommendApprenticeInfo info) {
        SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(context, info.getSignature(), ParseIOSEmoji.EmojiType.SMALL);
        if (TextUtils.isEmpty(builder)) {
            signatureView.setVisibility(View.GONE);
        } else {
            signatureView.setVisibility(View.VISIBLE);
            if (info.getSignature().length() < 20) {
                signatureView.setText(builder);
            } else {
                ViewHelper.setEllipsize(signatureView, builder, 226.7F);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the whole list, including null entries, which bind as rows left unchanged.
        return apprentices.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops apprentice requests but still allows chat
     * jumps.
     */
    public void setOnApprenticeClickListener(OnApprenticeClickListener listener) {
        this.listener = listener;
    }
}
