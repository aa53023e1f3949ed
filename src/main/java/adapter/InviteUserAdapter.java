/*
 * Binds each invited user to one list row. The grade and coin counts come from the item, and the
 * name and friend mark come from the user and friend managers.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.UserCardManager;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.request.TaskRequest;

import cn.velmeria.pengpeng.databinding.ItemInviteUserListBinding;

import common.ui.BaseListAdapter;

import java.util.List;

import task.model.InviteUserInfo;

/**
 * The users one has invited (invite task): avatar, name, grade, the coins already taken and those
 * waiting, and a button that takes the waiting coins (getInviteReward; the reply, message 40140027,
 * refreshes the list).
 */
public class InviteUserAdapter extends BaseListAdapter<InviteUserInfo> {

    public InviteUserAdapter(Context context, List<InviteUserInfo> users) {
        super(context, users);
    }

    @Override
    public View getView(InviteUserInfo item, int position, View convertView, ViewGroup parent) {
        ItemInviteUserListBinding binding;
        // A new row inflates its binding and stores it as the tag, and a recycled row reads it
        // back, so getView needs no view lookups.
        if (convertView == null) {
            binding = ItemInviteUserListBinding.inflate(getLayoutInflater(), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemInviteUserListBinding) convertView.getTag();
        }
        final int userId = item.getUserId();
        ImageLoader2.getInstance().displayAvatar(userId, binding.queryAvatar);
        binding.nickname.setText(UserCardManager.getUserName(userId));
        binding.onlineLevel.setText(String.valueOf(item.getGrade()));
        binding.friendIcon.setVisibility(FriendManager.isFriend(userId) ? View.VISIBLE : View.GONE);
        binding.gainCount.setText(String.valueOf(item.getFetchedCoin()));
        binding.gainInfo.setText(String.valueOf(item.getUnfetchCoin()));
        // A row with no waiting coins gets a disabled button and a null listener, so a recycled
        // row never keeps another user's reward tap; at 0 waiting coins nothing is requested.
        boolean fetchable = item.getUnfetchCoin() > 0;
        binding.gainBtn.setEnabled(fetchable);
        binding.gainBtn.setOnClickListener(fetchable ? v -> TaskRequest.getInviteReward(userId) : null);
        return convertView;
    }
}
