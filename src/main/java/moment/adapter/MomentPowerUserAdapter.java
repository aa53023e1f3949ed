/*
 * Shows a list of user IDs as rows with avatar, display name, gender and age, area and network
 * icon. onBindViewHolder stores the ID in the holder, starts the avatar load and requests the user
 * card, wrapping the holder in UserInfoHolderRef; the card comes back through onGetUserCard, which
 * binds the views or falls back to the bare ID. The holder implements UserCardHolder and reports
 * the ID it is currently bound to through getUserID. Clicks on a row's item layout go to the
 * listener set through setItemClickListener, which each holder captures when it is created.
 */
package moment.adapter;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.List;

public class MomentPowerUserAdapter extends RecyclerView.Adapter<MomentPowerUserAdapter.PowerUserViewHolder> {

    public interface OnItemClickListener2 {
        void onItemClick(View v, int position);
    }

    /**
     * Captured by each holder in onCreateViewHolder, so it must be set before rows are created; a
     * later change does not reach existing holders.
     */
    private OnItemClickListener2 itemClickListener;
    private Context              context;
    /**
     * Raw list whose elements are cast to int when bound, so it must hold Integers.
     */
    private List                 userIds;

    static class PowerUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, UserCardHolder {

        /**
         * Reassigned on every bind; zero until the first bind.
         */
        int                        userId;
        OnItemClickListener2       listener;
        WebImageProxyView          avatarView;
        TextView                   nicknameView;
        View                       itemLayout;
        TextView                   genderAgeView;
        TextView                   locationView;
        ImageView                  networkIconView;

        public PowerUserViewHolder(View itemView, OnItemClickListener2 listener) {
            super(itemView);
            this.listener = listener;

            avatarView = (WebImageProxyView) itemView.findViewById(R.id.icon_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.text_nickname);
            itemLayout = itemView.findViewById(R.id.layout_item);
            genderAgeView = (TextView) itemView.findViewById(R.id.my_gender_and_age);
            locationView = (TextView) itemView.findViewById(R.id.my_torvedor_location);
            networkIconView = (ImageView) itemView.findViewById(R.id.icon_network_type);

            // Only the item layout is clickable, not the whole item view.
            itemLayout.setOnClickListener(this);
        }

        private void bindUserCard(UserCard userCard) {
            // The display name comes from FriendManager by user ID; the card's own user name is
            // only checked for emptiness in onGetUserCard.
            setEllipsizedText(nicknameView, FriendManager.getDisplayName(userCard.getUserId()));
            // 性别和年龄
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                genderAgeView.setVisibility(View.VISIBLE);
                Context context = AppContext.getApplication();
                Drawable drawable = context.getResources().getDrawable(
                        userCard.getGenderType() == 1 ? R.drawable.friend_gender_male : R.drawable.friend_gender_female);
                // setCompoundDrawables uses the drawable's bounds, so they are set here to its
                // minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Gender type 1 gets the male icon and blue text; every other showable type gets
                // the female icon and pink text.
                int color = userCard.getGenderType() == 1 ? 0xFF00ACEE : 0xFFFF9BD1;
                genderAgeView.setTextColor(color);
                genderAgeView.setCompoundDrawables(drawable, null, null, null);
                int age = DateUtil.birthdayToAge(userCard.getBirthday());
                // Ages of 1 or less, zero and negative results included, display as "1"; e.g. 25
                // displays "25".
                genderAgeView.setText(age <= 1 ? "1" : "" + age);
            }
            else {
                genderAgeView.setVisibility(View.GONE);
            }
            // 地区
            if (TextUtils.isEmpty(userCard.getArea())) {
                locationView.setVisibility(View.GONE);
            }
            else {
                locationView.setVisibility(View.VISIBLE);
                locationView.setText(userCard.getArea());
            }
            // 网络标识
            if (userCard.getNetworkType() == 0) {
                networkIconView.setVisibility(View.GONE);
            }
            else {
                networkIconView.setVisibility(View.VISIBLE);
                // Type 1 shows the 4G icon; any other non-zero type shows the Wi-Fi icon.
                if (userCard.getNetworkType() == 1) {
                    networkIconView.setImageResource(R.drawable.profile_4g_state_icon);
                }else {
                    networkIconView.setImageResource(R.drawable.profile_wifi_state_icon);
                }
            }
        }

        private void setEllipsizedText(TextView tv, String text) {
            // Emoji are turned into small face images before the text is ellipsized to the fixed
            // width passed to ViewHelper.
            ViewHelper.setEllipsize(tv, ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), text, ParseIOSEmoji.EmojiType.SMALL), 180.0F);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound; the listener must be non-null.
            listener.onItemClick(v, getAdapterPosition());
        }


        @Override
        public void onGetUserCard(UserCard userCard) {
            // With no user name the nickname is set to the numeric ID and the other views are
            // hidden.
            if (!TextUtils.isEmpty(userCard.getUserName())) {
                bindUserCard(userCard);
            }
            else {
                nicknameView.setText(String.valueOf(userId));
                genderAgeView.setVisibility(View.GONE);
                locationView.setVisibility(View.GONE);
                networkIconView.setVisibility(View.GONE);
            }
        }

    }

    public MomentPowerUserAdapter(Context context, List userIds) {
        this.context = context;
        this.userIds = userIds;
    }

    @Override
    public void onBindViewHolder(PowerUserViewHolder holder, int position) {
        // Set before the loads so getUserID reports the new ID to the card request that follows.
        holder.userId = (int) this.userIds.get(position);
        ImageLoader2.getAvatarLoader().displayAvatar(holder.userId, holder.avatarView);
        UserDisplayUtils.queryUserCardByType(holder.userId, new UserInfoHolderRef(holder), 2);
    }

    @Override
    public PowerUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root layout params are dropped and
        // RecyclerView assigns default ones.
        View root = LayoutInflater.from(this.context).inflate(R.layout.item_comment_power_user, null, false);

        PowerUserViewHolder holder = new PowerUserViewHolder(root, this.itemClickListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so changes to that list must be followed by a
        // notify call.
        return this.userIds.size();
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
