/*
 * Shows a list of FollowerInfo rows in one of two modes chosen at construction. Each row's
 * ViewHolder is built from the inflated view and kept in its tag. bindData hides the name, loads
 * the avatar, records the user id and queries user and honor data, and onGetUserCard shows the
 * name again. In mode 0 the more button opens a dialog to toggle the reminder or unfollow. In mode
 * 1 it opens a dialog to remove the follower, and the chosen option is sent through
 * UserProfileRequest or FollowerManager.
 */
package friend.adapter2;

import app.context.AppContext;

import app.friend.manager.FollowerManager;

import app.gift.ImageLoader2;

import app.request.UserProfileRequest;

import setting.ChatSettingItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import couple.widget.BottomNormalDialog;

import friend.model.FollowerInfo;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注、粉丝列表适配器
 */
public class FollowerAdapter extends BaseListAdapter {

    /**
     * Chooses row behaviour in bindData: 0 gives the reminder icon and the reminder dialog, while
     * 1 hides the icon and gives the remove dialog.
     */
    private int mode;

    /**
     * 视图持有者，负责处理用户资料数据和视图的关系
     */
    private static class ViewHolder implements UserCardHolder {
        int userId;
        WebImageProxyView avatar;
        TextView userName;
        ImageView moreButton;     // 更多按钮
        ImageView remindIcon;
        
        public ViewHolder(View v) {
            avatar = (WebImageProxyView) v.findViewById(R.id.user_avatar);
            userName = (TextView) v.findViewById(R.id.user_name);
            moreButton = (ImageView) v.findViewById(R.id.focus_more);
            remindIcon = (ImageView) v.findViewById(R.id.focus_remind);
        }
        
        @Override
        public int getUserID() {
            return userId;
        }
        
        @Override
        public void onGetUserCard(UserCard userCard) {
            // With an empty name the holder's user id is shown instead, so user 10086 reads
            // "10086".
            if (!TextUtils.isEmpty(userCard.getUserName())) {
                UserDisplayUtils.setEllipsizedName(userName, userCard.getUserId(), userCard, AppContext.getApplication(), 180.0f);
            } else {
                userName.setText(String.valueOf(userId));
            }
            userName.setVisibility(View.VISIBLE);
        }
    }
    
    public FollowerAdapter(Context context, List data, int mode) {
        super(context, data);
        this.mode = mode;
    }
    
    private void bindData(ViewHolder viewHolder, final FollowerInfo info) {
        // A null item leaves the reused row exactly as it was last bound.
        if (info != null) {
            // The name stays hidden until onGetUserCard runs, so a recycled row does not show the
            // earlier user's name in the meantime.
            hideUserName(viewHolder);
            ImageLoader2.getInstance().displayAvatar(info.getUserId(), viewHolder.avatar);
            viewHolder.userId = info.getUserId();
            UserDisplayUtils.queryUserAndHonor(info.getUserId(), new UserInfoHolderRef(viewHolder));
            
            // 根据不同的模式显示不同的更多按钮
            if (mode == 0) {    // 关注列表
                viewHolder.remindIcon.setVisibility(info.isRemind() ? View.VISIBLE : View.GONE);
                viewHolder.moreButton.setVisibility(View.VISIBLE);
                // The lambda captures this row's info, so each rebind replaces the listener with
                // one for the current user.
                viewHolder.moreButton.setOnClickListener(v -> showRemindDialog(info, v));
            } else if (mode == 1) {  // 粉丝列表
                viewHolder.remindIcon.setVisibility(View.GONE);
                viewHolder.moreButton.setVisibility(View.VISIBLE);
                viewHolder.moreButton.setOnClickListener(v -> showRemoveDialog(info, v));
            }
        }
    }
    
    /**
     * 显示提醒相关的选项菜单
     */
    private void showRemindDialog(final FollowerInfo info, View v) {
        final BottomNormalDialog dialog = new BottomNormalDialog();
        List<ChatSettingItem> list = new ArrayList<>();
        // The order of entries fixes the index passed to onRemindOptionSelected. Index 0 is the
        // reminder toggle, whose label follows the current reminder state, and index 1 is
        // unfollow.
        list.add(new ChatSettingItem(info.isRemind() ? R.string.vst_string_my_focus_remind_close : R.string.vst_string_my_focus_remind_open));
        list.add(new ChatSettingItem(R.string.unsubscribe));
        dialog.setHaveCancelData(list);
        
        dialog.setListener(index -> onRemindOptionSelected(info, index));
        
        // The dialog is shown only when the adapter's context is a FragmentActivity; otherwise
        // nothing appears.
        if (getContext() instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) getContext()), "BottomNormalDialog");
        }
    }
    
    /**
     * 显示移除粉丝对话框
     */
    private void showRemoveDialog(final FollowerInfo info, View v) {
        final BottomNormalDialog dialog = new BottomNormalDialog();
        List<ChatSettingItem> list = new ArrayList<>();
        list.add(new ChatSettingItem(R.string.vst_string_my_focus_remove_follower));
        dialog.setHaveCancelData(list);
        
        // The list holds only index 0, which sends the remove-follower operation; any other index
        // does nothing.
        dialog.setListener(index -> {
            switch (index) {
                case 0: // 移除粉丝
                    UserProfileRequest.operationFollower(4, info.getUserId());
                    break;
            }
        });
        
        if (getContext() instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) getContext()), "BottomNormalDialog");
        }
    }
    
    /**
     * 处理提醒选项点击
     */
    private void onRemindOptionSelected(FollowerInfo info, int which) {
        switch (which) {
            case 0: // 设置提醒
                // Sends the opposite of the current state: a user with reminders on gets 0, and
                // one with reminders off gets 1.
                if (info.isRemind()) {
                    UserProfileRequest.operationFocusRemind(info.getUserId(), 0);
                } else {
                    UserProfileRequest.operationFocusRemind(info.getUserId(), 1);
                }
                break;
            case 1: // 取消关注
                // Unfollowing goes through FollowerManager with the adapter's context, not through
                // UserProfileRequest like the reminder toggle.
                FollowerManager.setFollowerState(getContext(), info.getUserId(), 0, 4);
                break;
        }
    }
    
    /**
     * 隐藏用户名
     */
    private void hideUserName(ViewHolder viewHolder) {
        viewHolder.userName.setVisibility(View.GONE);
    }
    
    /**
     * The same row layout is used for both modes; only bindData differs by mode.
     */
    public View getItemView(FollowerInfo itemData, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_follower, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(holder, itemData);
        return convertView;
    }

    @Override
    public View getView(Object itemData, int position, View convertView, ViewGroup parent) {
        return getItemView((FollowerInfo) itemData, position, convertView, parent);
    }

}
