/*
 * Binds accompany entries to list rows and handles taps. A tap opens the user's accompany profile,
 * and a long press asks for confirmation before requesting that the user be added to the accompany
 * blacklist. Each bind first resets the row to its blank state, then sets the avatar, the
 * rounded-up accompany value and the friend marker right away. The nickname, gender/age, area and
 * honor icons appear only when the user card and honor callbacks reach the row's holder.
 */
package cn.velmeria.withu.ui;

import app.gift.ImageLoader2;
import app.friend.manager.FriendManager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.manager.WithuRequest;
import cn.velmeria.withu.model.WithuInfo;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.List;

import profile.ProfileAccompanyUI;

public class WithuAdapter extends BaseListAdapter<WithuInfo> implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private Context mContext;

    public WithuAdapter(Context context, List<WithuInfo> items, Handler handler) {
        super(context, items);
        mContext = context;
    }

    /**
     * Divides by 60 and rounds up, so any remainder counts as a whole unit. For example, 0 shows
     * 0, 60 shows 1, 61 shows 2 and 125 shows 3.
     */
    private void displayAccompanyDuration(TextView textView, int value) {
        double temp = value / 60.0f;
        int result = (int) Math.ceil(temp);
        textView.setText(String.valueOf(result));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WithuInfo info = (WithuInfo) parent.getAdapter().getItem(position);
        if (info != null) {
            ProfileAccompanyUI.start(getContext(), info.getUserId());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The confirm button sends TYPE_ADD for this user and redraws the list. The row itself is
        // not removed here.
        WithuInfo info = (WithuInfo) parent.getAdapter().getItem(position);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(mContext);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_localized_delete_accompany_confirm);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            WithuRequest.setAccompanyBlackList(info.getUserId(), BlackListUI.BlackType.TYPE_ADD);
            notifyDataSetChanged();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        // Outside touches do not close the dialog. Returning true keeps the long press from also
        // counting as an item click.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    @Override
    public View getView(WithuInfo info, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_accompany, null);
            holder = new ViewHolder();
            holder.iconAvatar = (WebImageProxyView) convertView.findViewById(R.id.icon_avatar);
            holder.textNickname = (TextView) convertView.findViewById(R.id.text_nickname);
            holder.nicknameNo1 = (ImageView) convertView.findViewById(R.id.nickname_no1);
            holder.mGenderAndAge = (TextView) convertView.findViewById(R.id.my_gender_and_age);
            holder.textlocation = (TextView) convertView.findViewById(R.id.my_torvedor_location);
            holder.accompanyValue = (TextView) convertView.findViewById(R.id.text_accompany_time);
            holder.mFriendIcon = (ImageView) convertView.findViewById(R.id.item_accompany_friend);
            holder.wealthImage = (ImageView) convertView.findViewById(R.id.accompany_wealth);
            holder.onlineImage = (ImageView) convertView.findViewById(R.id.accompany_online);
            holder.charmImage = (ImageView) convertView.findViewById(R.id.accompany_charm);
            holder.superAccount = (ImageView) convertView.findViewById(R.id.accompany_super_account_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, so a recycled row hides the previous user's name, labels and icons
        // until the new callbacks fill them in again.
        holder.reset();

        // Set before the query so that getUserID reports this row's user.
        holder.userId = info.getUserId();
        UserDisplayUtils.queryUserAndHonor(info.getUserId(), new UserInfoHolderRef(holder));
        ImageLoader2.getInstance().loadAvatar(info.getUserId(), holder.iconAvatar);
        displayAccompanyDuration(holder.accompanyValue, info.getAccompany());
        // FriendManager sets the friend marker's visibility from the user ID.
        FriendManager.setVisibleIfFriend(holder.mFriendIcon, info.getUserId());
        return convertView;
    }

    private class ViewHolder implements UserCardHolder, UserHonorHolder {
        WebImageProxyView iconAvatar;
        TextView textNickname, mGenderAndAge, textlocation, accompanyValue, textOrder;
        ImageView mFriendIcon, nicknameNo1, wealthImage, onlineImage, charmImage, superAccount;
        int userId;

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            updateUserCard(userCard);
        }

        @Override
        public void onGetUserHonor(UserHonor honor) {
            // Online, wealth and charm icons are bound from the honor. reset hid them, and showing
            // them again is left to these UserDisplayUtils calls.
            UserDisplayUtils.bindNobleIcon(onlineImage, honor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(wealthImage, honor.getWealth());
            UserDisplayUtils.bindAvatar(charmImage, honor.getCharm(), honor.getGender());
            // Any nonzero super-account value shows the badge. INVISIBLE keeps the badge's space
            // in the layout when it is hidden.
            if (honor.getSuperAccount() != 0) {
                superAccount.setVisibility(View.VISIBLE);
            } else {
                superAccount.setVisibility(View.INVISIBLE);
            }
        }

        private void updateUserCard(UserCard card) {
            // The display name from FriendManager, with emoji as small images, is ellipsized to a
            // width of 220, wider than the blacklist row's 200.
            SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getContext(), FriendManager.getDisplayName(card.getUserId()), ParseIOSEmoji.EmojiType.SMALL);
            ViewHelper.setEllipsize(textNickname, spannableStringBuilder, 220.0F);
            UserDisplayUtils.setGenderLabel(mGenderAndAge, card.getGenderType(), card.getBirthday());
            // A null or empty area hides the location but keeps its space. Otherwise the area text
            // is shown.
            if (TextUtils.isEmpty(card.getArea())) {
                textlocation.setVisibility(View.INVISIBLE);
            } else {
                textlocation.setVisibility(View.VISIBLE);
                textlocation.setText(card.getArea());
            }
            // Undoes reset for the name and gender label, which reset set to GONE.
            textNickname.setVisibility(View.VISIBLE);
            mGenderAndAge.setVisibility(View.VISIBLE);
        }

        /**
         * Puts a row back to its blank state. Name, gender label and honor icons become GONE,
         * while location and super-account badge become INVISIBLE and keep their space. Avatar,
         * accompany value and friend icon are left alone because getView sets them on every bind.
         */
        public void reset() {
            textNickname.setVisibility(View.GONE);
            mGenderAndAge.setVisibility(View.GONE);
            textlocation.setVisibility(View.INVISIBLE);
            onlineImage.setVisibility(View.GONE);
            wealthImage.setVisibility(View.GONE);
            charmImage.setVisibility(View.GONE);
            superAccount.setVisibility(View.INVISIBLE);
        }
    }
}
