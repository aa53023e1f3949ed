/*
 * Fills a RecyclerView with friends who can be invited as a couple, headed by one tips row.
 * addFriends appends the tips row the first time it gets a non-empty list, then one friend row per
 * entry, tagged from the section title it was given. onBindViewHolder shows a section title, the
 * tips text or a friend row. A friend row loads the avatar, stores the user id in the holder and
 * asks for the user card. When the card arrives, the holder fills in the nickname and the gender
 * and age badge. The invite button passes the row's user id to the listener.
 */
package couple.adapter;

import app.friend.manager.FriendManager;

import app.context.AppContext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemCoupleInviteBinding;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import friend.adapter.FriendSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoupleInviteAdapter extends RecyclerView.Adapter<CoupleInviteAdapter.CoupleInviteViewHolder> {
    /**
     * Holds FriendSelectorAdapter.ListItem entries, accessed by raw casts.
     */
    private List items;
    private Context context;
    /**
     * Makes sure the tips row is added only once until clearItems resets it.
     */
    private boolean hasTipsItem = false;
    private OnInviteClickListener listener;

    public CoupleInviteAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    private void addTipsItem(){
        hasTipsItem = true;
        FriendSelectorAdapter.ListItem item = new FriendSelectorAdapter.ListItem();
        item.itemType = 2;
        item.nameSpan = new SpannableStringBuilder(context.getString(R.string.vst_string_cp_invite_tips));
        items.add(item);
    }

    /**
     * Sets extra to 2 for the couple section title and 1 for the vst_string_circle_xing_icon
     * title, with 0 for any other. alpha must be non-null, because equals is called on it.
     */
    private void addFriendItem(Friend friend, String alpha){
        FriendSelectorAdapter.ListItem item = new FriendSelectorAdapter.ListItem();
        item.itemType = 1;
        item.friend = friend;
        if(alpha.equals(context.getString(R.string.vst_string_circle_cp_string))) {
            item.extra = 2;
        }else if(alpha.equals(context.getString(R.string.vst_string_circle_xing_icon))){
            item.extra = 1;
        }else {
            item.extra = 0;
        }
        items.add(item);
    }

    /**
     * A null or empty list changes nothing, not even the tips row. For example, a list of 3 and
     * then a list of 2 gives 1 tips row and 5 friend rows, 6 items in all. This method does not
     * notify the RecyclerView, so callers refresh it themselves.
     */
    public void addFriends(List friends,String title){
        if(friends  == null || friends.isEmpty()){
            return;
        }
        if(!hasTipsItem){
            addTipsItem();
        }
        for (int i = 0; i < friends.size(); i++) {
            addFriendItem((Friend)friends.get(i),title);
        }

    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    /**
     * Resetting hasTipsItem makes the next non-empty addFriends add the tips row again. This
     * method also does not notify the view.
     */
    public void clearItems(){
        items.clear();
        hasTipsItem = false;
    }

    @Override
    public void onBindViewHolder(final CoupleInviteViewHolder holder, int position) {
        final FriendSelectorAdapter.ListItem item = (FriendSelectorAdapter.ListItem)items.get(position);
        // item types: 0 = section title, 2 = tips, anything else = friend row
        if(item.itemType == 0) {
            holder.binding.layoutItem.setVisibility(View.GONE);
            holder.binding.tvTips.setVisibility(View.GONE);
            holder.binding.alpha.setVisibility(View.VISIBLE);
            holder.binding.alpha.setText(item.sectionTitle);
        } else if(item.itemType == 2){
            holder.binding.tvTips.setVisibility(View.VISIBLE);
            holder.binding.layoutItem.setVisibility(View.GONE);
            holder.binding.alpha.setVisibility(View.GONE);
            holder.binding.tvTips.setText(item.nameSpan);
            holder.binding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A recycled view may still show another user's nickname or age, or the tips and title
            // views, so the row is reset before it is filled.
            holder.resetItem();
            ImageLoader2.getAvatarLoader().displayAvatar(item.friend.getUserId(), holder.binding.iconAvatar, "xxs");
            // userId is stored before the query, so the async card callback can tell which user
            // the holder now shows through getUserID.
            holder.userId = item.friend.getUserId();
            UserDisplayUtils.queryUserCardByType(item.friend.getUserId(), new UserInfoHolderRef(holder), 2);
            // The click listener captures this row's item, so a tap always invites the friend
            // currently bound here.
            holder.binding.tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onInvite(item.friend.getUserId());
                    }
                }
            });
        }
    }

    @Override
    public CoupleInviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated for every view type; onBindViewHolder decides which parts
        // are visible.
        View view = LayoutInflater.from(context).inflate(R.layout.item_couple_invite,parent,false);
        return new CoupleInviteViewHolder(view);
    }

    public void setOnInviteListener(OnInviteClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports type 1 and every other position reports type 0.
        if(position == 0){
            return 1;
        }

        return 0;
    }

    public interface OnInviteClickListener{
        void onInvite(int userId);
    }

    static class CoupleInviteViewHolder extends RecyclerView.ViewHolder implements UserCardHolder {

        /**
         * Comes from DataBindingUtil.bind on the inflated row view.
         */
        private ItemCoupleInviteBinding binding;

        public int userId;

        public CoupleInviteViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }

        /**
         * The name comes from FriendManager for the card's user id rather than from the card.
         * Gender type 1 gets the male icon in blue; any other showable type gets the female icon
         * in pink.
         */
        private void bindGender(CoupleInviteViewHolder holder, UserCard userCard) {
            String displayName = FriendManager.getDisplayName(userCard.getUserId());
            setNicknameEllipsized(holder.binding.textNickname, displayName);
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                holder.binding.myGenderAndAge.setVisibility(View.VISIBLE);
                Resources resources = AppContext.getApplication().getResources();
                Drawable genderIcon = resources.getDrawable(userCard.getGenderType() == 1 ? R.drawable.friend_gender_male : R.drawable.friend_gender_female);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its minimum width and height.
                genderIcon.setBounds(0, 0, genderIcon.getMinimumWidth(), genderIcon.getMinimumHeight());
                int color = userCard.getGenderType() == 1 ? 0xFF00ACEE : 0xFFFF9BD1;
                holder.binding.myGenderAndAge.setTextColor(color);
                holder.binding.myGenderAndAge.setCompoundDrawables(genderIcon, null, null, null);
                int age = DateUtil.birthdayToAge(userCard.getBirthday());
                // Ages of 1 or less show as "1". For example, 0 gives "1", and 25 gives "25".
                String ageStr = age > 1 ? age + "" : "1";
                holder.binding.myGenderAndAge.setText(ageStr);
            } else {
                holder.binding.myGenderAndAge.setVisibility(View.GONE);
            }
        }

        /**
         * Emoji in the nickname become small images, and the text is then ellipsized to a limit of
         * 180.
         */
        private void setNicknameEllipsized(TextView textView, String nickname) {
            Context context = AppContext.getApplication();
            ViewHelper.setEllipsize(textView,
                    ParseIOSEmoji.getContainFaceString(context, nickname, ParseIOSEmoji.EmojiType.SMALL),
                    180.0F);
        }

        private void bindUserIdAsNickname(CoupleInviteViewHolder holder, int userId) {
            holder.binding.textNickname.setText(String.valueOf(userId));
        }

        public void resetItem(){
            binding.textNickname.setText("");
            binding.myGenderAndAge.setVisibility(View.GONE);
            binding.alpha.setVisibility(View.GONE);
            binding.tvTips.setVisibility(View.GONE);
            binding.layoutItem.setVisibility(View.VISIBLE);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // With an empty user name, the row shows the numeric user id, and the gender badge
            // stays hidden from resetItem. Otherwise the name and badge are filled in.
            if (TextUtils.isEmpty(userCard.getUserName())) {
                bindUserIdAsNickname(this, userId);
            } else {
                bindGender(this, userCard);
            }

        }
    }

}
