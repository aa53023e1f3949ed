/*
 * Binds blacklisted users to list rows and handles taps on them. A tap opens the user's friend
 * home page, and a long press asks for confirmation before sending a request to delete that user
 * from the blacklist. Each row shows its avatar straight away. The nickname, gender/age label and
 * online icon are filled in later, when the user card and honor results reach the row's holder
 * through its callbacks. The confirm button sends the request and redraws the list but does not
 * itself remove the row from the items.
 */
package cn.velmeria.withu.ui;

import app.gift.ImageLoader2;
import app.friend.manager.FriendManager;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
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

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.List;

public class BlackListAdapter extends BaseListAdapter<WithuInfo> implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private Context mContext;

    public BlackListAdapter(Context context, List<WithuInfo> users) {
        super(context, users);
        mContext = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the row through the parent's adapter, and a null item is ignored. The calling
        // context's simple class name is passed along with the fixed arguments 21 and 2.
        WithuInfo info = (WithuInfo) parent.getAdapter().getItem(position);
        if (info != null) {
            FriendHomeUI.startActivity(getContext(), info.getUserId(), 21, 2, getContext().getClass().getSimpleName());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        WithuInfo info = (WithuInfo) parent.getAdapter().getItem(position);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(mContext);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(R.string.vst_string_delete_blacklist_of_accompany_confirm);
        builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
            // The null check sits inside the button handler, so a null item still shows the dialog
            // but sends nothing. The list is redrawn either way without its items changing.
            if (info != null) {
                WithuRequest.setAccompanyBlackList(info.getUserId(), BlackListUI.BlackType.TYPE_DELETE);
            }
            notifyDataSetChanged();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.common_cancel, null);
        Dialog dialog = builder.create();
        // Outside touches do not dismiss the dialog, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Returning true consumes the long press, so the item click listener does not also fire
        // for it.
        return true;
    }

    @Override
    public View getView(WithuInfo info, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is given, and caches the child views in a
        // holder stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_withu_blacklist, parent, false);
            holder = new ViewHolder();
            holder.avatarView = (WebImageProxyView) convertView.findViewById(R.id.icon_avatar);
            holder.nickNameView = (TextView) convertView.findViewById(R.id.nick_name);
            holder.onlineView = (ImageView) convertView.findViewById(R.id.accompany_online);
            holder.genderAndageView = (TextView) convertView.findViewById(R.id.my_gender_and_age);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stored on the holder so that getUserID reports the user this row now shows, including
        // when the view is recycled.
        holder.userId = info.getUserId();
        ImageLoader2.getInstance().loadAvatar(info.getUserId(), holder.avatarView);
        UserDisplayUtils.queryUserAndHonor(info.getUserId(), new UserInfoHolderRef(holder));
        return convertView;
    }

    private class ViewHolder implements UserCardHolder, UserHonorHolder {
        WebImageProxyView avatarView;
        TextView nickNameView;
        ImageView onlineView;
        TextView genderAndageView;
        int userId;

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // The shown name comes from FriendManager by the card's user ID, with emoji turned
            // into small images, and is ellipsized to a width of 200.
            SpannableStringBuilder spannableStringBuilder = ParseIOSEmoji.getContainFaceString(getContext(), FriendManager.getDisplayName(userCard.getUserId()), ParseIOSEmoji.EmojiType.SMALL);
            ViewHelper.setEllipsize(nickNameView, spannableStringBuilder, 200.0F);
            UserDisplayUtils.setGenderLabel(genderAndageView, userCard.getGenderType(), userCard.getBirthday());
        }

        @Override
        public void onGetUserHonor(UserHonor honor) {
            // The online icon is bound from the honor's online minutes.
            UserDisplayUtils.bindNobleIcon(onlineView, honor.getOnlineMinutes());
        }
    }
}
