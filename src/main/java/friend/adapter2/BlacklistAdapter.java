/*
 * Shows blacklisted friends as list rows and handles taps on them. getView casts each item to
 * Friend, and getItemView inflates or reuses a row whose ViewHolder is cached in the view tag. The
 * holder hides its texts, the avatar is loaded, and UserDisplayUtils is asked for the user card;
 * the texts are filled and shown again when onGetUserCard is called. A tap opens the friend's home
 * page. A long press opens a one-item dialog whose choice sends a blacklist removal request when
 * the network is available.
 */
package friend.adapter2;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.request.FriendApi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.List;

/**
 * 黑名单列表项适配器
 */
public class BlacklistAdapter extends BaseListAdapter implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    /**
     * 构造方法
     */
    public BlacklistAdapter(Context context, List data) {
        // The list is expected to hold Friend items, because getView casts each item without
        // checking.
        super(context, data);
    }

    /**
     * 移出黑名单
     */
    private void removeFromBlacklist(Friend friend, DialogInterface d, int which) {
        // The removal request is sent only when the network is available; otherwise a
        // network-unavailable toast is shown and nothing is sent. The dialog and option index
        // arguments are not read.
        if(NetworkHelper.isAvailable(getContext())) {
            FriendApi.delBlackList(friend.getUserId());
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
        }
    }

    /**
     * 视图持有者--处理用户资料数据与界面的绑定关系
     */
    private static class ViewHolder implements UserCardHolder {
        Context context;
        /**
         * The user id this holder is bound to, returned by getUserID. getItemView overwrites it on
         * every bind, so a reused holder reports the row it last showed rather than the one it was
         * created for.
         */
        int userId;
        WebImageProxyView avatar;
        TextView nickname, genderAndAge, location;

        ViewHolder(Context context, int userId) {
            this.context = context;
            this.userId = userId;
        }

        /**
         * Location is set to INVISIBLE, which keeps its layout space while hidden. Nickname and
         * gender/age are set to GONE, which removes them from layout until onGetUserCard makes
         * them visible again.
         */
        public void resetViews() {
            nickname.setVisibility(View.GONE);
            genderAndAge.setVisibility(View.GONE);
            location.setVisibility(View.INVISIBLE);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            nickname.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), userCard.getUserName(), ParseIOSEmoji.EmojiType.SMALL));
            UserDisplayUtils.setGenderLabel(genderAndAge, userCard.getGenderType(), userCard.getBirthday());
            // Location is made visible only for a non-empty area; otherwise it stays invisible
            // from resetViews.
            if ((!TextUtils.isEmpty(userCard.getArea()))) {
                location.setVisibility(View.VISIBLE);
                location.setText(userCard.getArea());
            }
            nickname.setVisibility(View.VISIBLE);
            genderAndAge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取列表项视图
     */
    public View getItemView(Friend itemData, int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row has its views looked up once and stored in the tag; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder(getContext(), itemData.getUserId());
            convertView = getLayoutInflater().inflate(R.layout.item_blacklist, null);
            holder.avatar = (WebImageProxyView) convertView.findViewById(R.id.icon_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.text_nickname);
            holder.genderAndAge = (TextView) convertView.findViewById(R.id.my_gender_and_age);
            holder.location = (TextView) convertView.findViewById(R.id.my_torvedor_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resetting before the query means a recycled row does not show the previous user's texts
        // while the new card is pending.
        holder.resetViews();
        holder.userId = itemData.getUserId();
        ImageLoader2.getInstance().displayAvatar(itemData.getUserId(), holder.avatar);
        UserDisplayUtils.queryUserCardByType(itemData.getUserId(), new UserInfoHolderRef(holder), 2);

        return convertView;
    }

    /**
     * 获取列表项视图
     */
    @Override
    public View getView(Object itemData, int position, View convertView, ViewGroup parent) {
        return getItemView((Friend) itemData, position, convertView, parent);
    }

    /**
     * 列表项点击事件处理
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // getItem may give null, in which case the tap does nothing.
        Friend friend = (Friend) getItem(position);
        if(null != friend){
            FriendHomeUI.startActivity(getContext(), friend.getUserId(), 16, 2, getContext().getClass().getSimpleName());
        }
    }

    /**
     * 列表项长点击事件处理
     */
    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        final Friend friend = (Friend) getItem(position);

        String[] items = new String[]{getContext().getString(R.string.blacklist_del)};
        // The dialog has a single option, and any selected index leads to removing this friend.
        DialogInterface.OnClickListener listener = (dialog, which) -> removeFromBlacklist(friend, dialog, which);
        Dialog dialog = new AlertDialogEx.Builder(getContext()).setTitle(R.string.common_prompt).setItems(items, listener).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
