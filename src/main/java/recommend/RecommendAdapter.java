package recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import app.analytics.UserCardManager;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.pengpeng.databinding.ItemLimitTaskBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of recommended people (user ids) to add as friends: avatar, name, a check box and a mark
 * for those who already are friends. Tapping a cell flips its selection and tells the callback
 * (position, user id, selected), so the screen can enable its confirm button.
 */
public class RecommendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final List<Integer> userIds;
    private final Set<Integer> selectedUids = new HashSet<>();
    private Callback<Boolean> callback;

    /** The adapter shows the caller's list itself: change it in place and call notifyDataSetChanged. */
    public RecommendAdapter(Context context, List<Integer> userIds) {
        this.context = context;
        this.userIds = userIds;
        selectedUids.addAll(userIds);
    }

    public void setCallback(Callback<Boolean> callback) {
        this.callback = callback;
    }

    /** The selected user ids; callers may change this set (then call notifyDataSetChanged). */
    public Set<Integer> getSelectedUids() {
        return selectedUids;
    }

    @Override
    public int getCount() {
        return userIds == null ? 0 : userIds.size();
    }

    @Override
    public Integer getItem(int position) {
        return userIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemLimitTaskBinding binding;
        if (convertView == null) {
            binding = ItemLimitTaskBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemLimitTaskBinding) convertView.getTag();
        }
        int userId = getItem(position);
        ImageLoader2.getInstance().displayAvatar(userId, binding.textUserAvatar);
        binding.textUsername.setText(UserCardManager.getUserName(userId));
        binding.iconFriendState.setVisibility(FriendManager.isFriend(userId) ? View.VISIBLE : View.GONE);
        // The check box only shows the state; the cell's click changes it.
        binding.iconFriendSelect.setClickable(false);
        binding.iconFriendSelect.setFocusable(false);
        binding.iconFriendSelect.setChecked(selectedUids.contains(userId));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int userId = getItem(position);
        boolean selected = !selectedUids.contains(userId);
        if (selected) {
            selectedUids.add(userId);
        } else {
            selectedUids.remove(userId);
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onCallback(position, userId, selected);
        }
    }
}
