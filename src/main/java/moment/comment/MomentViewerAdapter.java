/*
 * List adapter that shows the users who viewed a moment, one row per ViewerInfo. Each row reuses a
 * ViewerHolder stored in the view tag. Binding hides the name, gender-age and location texts,
 * shows the avatar and the view time at once, then requests the user's card through
 * UserDisplayUtils. When the card arrives, the holder shows the name and gender-age.
 */
package moment.comment;

import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.moment2.MomentHelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.List;

import moment.model.ViewerInfo;

public class MomentViewerAdapter extends BaseListAdapter {
    public MomentViewerAdapter(Context context, List list){
        super(context, list);
    }

    /**
     * Hiding the texts first stops a recycled row from showing the previous user's name before the
     * new card arrives. The user id goes on the name view's tag and on the holder before the
     * query, so the holder's getUserID reports the current row's user.
     */
    private void bindViewer(ViewerHolder holder, ViewerInfo viewerInfo){
        this.hideExtraInfo(holder);
        ImageLoader2.getAvatarLoader().displayAvatar(viewerInfo.getUserId(), viewerInfo.getUserAvatarUrl(), holder.avatarView);
        String formatMomentTime = MomentHelper.formatMomentTimeSec(this.getContext(), viewerInfo.getViewDT(), false);
        holder.lastLoginTime.setText(formatMomentTime);
        ViewerHolder.getNameText(holder).setTag(viewerInfo.getUserId());
        ViewerHolder.setUserId(holder, viewerInfo.getUserId());
        UserDisplayUtils.queryUserCardByType(viewerInfo.getUserId(), new UserInfoHolderRef(holder), 2);
    }

    private void hideExtraInfo(ViewerHolder holder){
        // The location text is never shown again in this adapter.
        ViewerHolder.getLocationText(holder).setVisibility(View.GONE);
        ViewerHolder.getNameText(holder).setVisibility(View.GONE);
        ViewerHolder.getGenderAgeText(holder).setVisibility(View.GONE);
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent){
        return this.createViewerView((ViewerInfo)item, position, convertView, parent);
    }

    public View createViewerView(ViewerInfo viewerInfo, int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // A row is inflated with a null parent only when there is no view to recycle. Its
            // holder is created once and kept in the tag, so later binds reuse the views it
            // already looked up.
            convertView = this.getLayoutInflater().inflate(R.layout.item_track_user, (ViewGroup)null);
            ViewerHolder holder = new ViewerHolder(convertView);
            convertView.setTag(holder);
        }

        this.bindViewer((ViewerHolder)convertView.getTag(), viewerInfo);
        return convertView;
    }


    /**
     * Row holder that also receives the user card; userId ties the card callback to the row's
     * current user.
     */
    private static class ViewerHolder implements UserCardHolder{
        private int userId;
        WebImageProxyView avatarView;
        TextView lastLoginTime;
        private TextView nameText;
        private TextView genderAgeText;
        private TextView locationText;

        public ViewerHolder(View view){
            this.avatarView = (WebImageProxyView)view.findViewById(R.id.friend_avatar);
            this.lastLoginTime = (TextView)view.findViewById(R.id.friend_last_login_time);
            this.nameText = (TextView)view.findViewById(R.id.friend_name);
            this.genderAgeText = (TextView)view.findViewById(R.id.friend_gender_and_age);
            this.locationText = (TextView)view.findViewById(R.id.friend_location);
        }

        /**
         * Static accessors that let the adapter reach the holder's private text views.
         */
        static TextView getGenderAgeText(ViewerHolder holder){
            return holder.genderAgeText;
        }

        static TextView getLocationText(ViewerHolder holder){
            return holder.locationText;
        }

        static TextView getNameText(ViewerHolder holder){
            return holder.nameText;
        }

        static void setUserId(ViewerHolder holder, int userId){
            holder.userId = userId;
        }

        @Override
        public int getUserID(){
            return this.userId;
        }

        /**
         * The name comes from FriendManager's display name for the card's user. If that name is
         * empty, the holder's stored user id is shown instead; for example, user 1024 shows
         * "1024". A non-empty name has its emoji replaced with small images and is ellipsized with
         * a limit of 150.0F.
         */
        @Override
        public void onGetUserCard(UserCard card){
            // Location stays hidden.
            this.nameText.setVisibility(View.VISIBLE);
            this.genderAgeText.setVisibility(View.VISIBLE);
            String displayName = FriendManager.getDisplayName(card.getUserId());
            if(TextUtils.isEmpty(displayName)){
                String userIdText = String.valueOf(this.userId);
                this.nameText.setText(userIdText);
            }else{
                SpannableStringBuilder faceString = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), displayName, ParseIOSEmoji.EmojiType.SMALL);
                ViewHelper.setEllipsize(this.nameText, faceString, 150.0F);
            }

            UserDisplayUtils.setGenderLabel(this.genderAgeText, card.getGenderType(), card.getBirthday());
        }
    }
}
