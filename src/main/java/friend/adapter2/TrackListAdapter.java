package friend.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;

import app.analytics.UserCardManager;
import app.gift.ImageLoader2;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.databinding.ItemTrackUserBinding;
import common.ui.BaseListAdapter;
import friend.model.TrackInfo;

/**
 * The footprints list (rooms entered, profiles looked at): for each track the avatar of the user or
 * room owner it points at, its name (the track's own text when it has one) and when it was left.
 */
public class TrackListAdapter extends BaseListAdapter<TrackInfo> {

    public TrackListAdapter(Context context, List<TrackInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(TrackInfo item, int position, View convertView, ViewGroup parent) {
        ItemTrackUserBinding binding;
        if (convertView == null) {
            binding = ItemTrackUserBinding.inflate(getLayoutInflater(), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemTrackUserBinding) convertView.getTag();
        }
        int id = item.getSrcId();
        ImageLoader2.getAvatarLoader().displayAvatar(id, binding.friendAvatar);
        String name = !TextUtils.isEmpty(item.getInfo()) ? item.getInfo() : UserCardManager.getUserName(id);
        binding.friendName.setText(name);
        binding.friendLastLoginTime.setText(formatTime(item.getTime()));
        binding.friendGenderAndAge.setVisibility(View.GONE);
        binding.friendLocation.setVisibility(View.GONE);
        binding.onlineImage.setVisibility(View.GONE);
        binding.iconNetworkType.setVisibility(View.GONE);
        binding.dividingLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /** Track times come in seconds; millisecond values are taken as they are. */
    private static String formatTime(long time) {
        long millis = time < 100000000000L ? time * 1000L : time;
        return DateUtil.formatDateStr(new Date(millis), "yyyy-MM-dd HH:mm");
    }
}
