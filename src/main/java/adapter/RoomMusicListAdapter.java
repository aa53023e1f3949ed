package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.gift.ImageLoader2;
import app.playlist.PlaylistManager;

import chatroom.music.model.AddPlayMusicInfo;

import cn.velmeria.pengpeng.databinding.ItemOtherRoomMusicBinding;

import common.ui.BaseListAdapter;

/**
 * The play list of another room (chatroom.music.OtherRoomMusicListUI): each row shows the song's
 * name and the avatar of the member who added it; the row of the song that room is playing to
 * this user carries the playing mark.
 */
public class RoomMusicListAdapter extends BaseListAdapter<AddPlayMusicInfo> {

    private final int roomId;

    public RoomMusicListAdapter(Context context, int roomId) {
        super(context);
        this.roomId = roomId;
    }

    @Override
    public View getView(AddPlayMusicInfo item, int position, View convertView, ViewGroup parent) {
        ItemOtherRoomMusicBinding binding;
        if (convertView == null) {
            binding = ItemOtherRoomMusicBinding.inflate(getLayoutInflater(), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemOtherRoomMusicBinding) convertView.getTag();
        }
        if (item == null) {
            return convertView;
        }
        binding.musicNameArtist.setText(item.getName());
        ImageLoader2.getInstance().loadAvatar(item.getUserId(), binding.shareZenlaRioAvatar, "xxs");
        // Set on every bind, so a recycled row never keeps another song's mark.
        binding.shareMusicPlayingButton.setVisibility(
                PlaylistManager.isPlayingMusic(roomId, item.getMusicId()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
