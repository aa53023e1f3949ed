/*
 * Backs the room's played-song list, where each row shows the requester's avatar, a song title and
 * markers for playing, next-up and pin-to-top. onBindViewHolder loads the avatar and title, then
 * bindPlayState reads PlaylistManager, MusicPlayer and ChatRoomManager to decide which markers,
 * background and cooldown spinner to show. The adapter holds the list it was constructed with, and
 * replaceItems refills that same list, updating the empty view before notifying. Row taps and long
 * presses go out through ItemActionListener, while the top icon sends its request directly.
 */
package chatroom.music.adapter;

import app.context.FileUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.music.MusicListUtils;
import chatroom.music.model.AddPlayMusicInfo;
import chatroom.music.model.PlayingMusic;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import java.util.List;

import app.request.ChatRoomRequest;

import app.analytics.UserCardManager;

import music.scan.MusicPathCache;

import app.playlist.PlaylistManager;
import app.playlist.MusicPlayer;

/**
 * 播放列表适配器
 *
 */
public class NewChoosePlayMusicAdapter extends RecyclerView.Adapter<NewChoosePlayMusicAdapter.MusicHolder>{

    /**
     * The very list passed to the constructor; replaceItems clears and refills it in place, so the
     * caller's list changes too.
     */
    private List<AddPlayMusicInfo> items;
    private Context context;
    private View emptyView;
    /**
     * Optional; with none set, taps do nothing and long presses report not handled.
     */
    private NewChoosePlayMusicAdapter.ItemActionListener listener;

    public NewChoosePlayMusicAdapter(List<AddPlayMusicInfo> items, Context context, View emptyView) {
        this.items = items;
        this.context = context;
        this.emptyView = emptyView;

        // Syncs the empty view with the initial list so it is correct before any row is bound.
        updateEmptyView();
    }

    /**
     * 通知listener触发点击事件
     */
    private void notifyItemClick(AddPlayMusicInfo addItem, int position, MusicHolder holder, View v) {
        // The clicked view v is dropped; the listener is given the row's itemView instead.
        if (listener != null) {
            listener.onItemClick(addItem, position, holder.itemView);
        }
    }

    /**
     * 通知listener触发长按事件
     */
    private boolean notifyItemLongClick(AddPlayMusicInfo addItem, int position, MusicHolder holder, View view) {
        if (listener != null) {
            return listener.onItemLongClick(addItem, position, holder.itemView);
        }
        return false;
    }

    /**
     * 更新空页面状态
     */
    private void updateEmptyView() {
        // Shows the empty view for a null or empty list and hides it otherwise; a null empty view
        // is skipped in both cases.
        if (isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定点歌播放状态
     */
    private void bindPlayState(AddPlayMusicInfo addItem, MusicHolder holder, View view) {
        // The share count and source label start hidden for each row, so only the branches below
        // that want them turn them back on.
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        holder.shareCountText.setVisibility(View.GONE);
        holder.comeFromText.setVisibility(View.GONE);
        // A music id of 0 means nothing is playing; that case drops to the final else, which hides
        // every marker and clears the background.
        if (playingMusic.getMusicId() != 0) {
            //分享过来的歌曲
            if (PlaylistManager.getTempMusicList().contains(addItem)) {
                // AddPlayMusicInfo does not override equals, so contains matches only when this
                // exact instance is in the temporary list.
                holder.comeFromText.setVisibility(View.VISIBLE);
            } else {
                holder.comeFromText.setVisibility(View.GONE);
            }
            // Playing row: the top and next markers give way to the animated icon.
            if (playingMusic.getMusicId() == addItem.getMusicId()) {
                // 播放中歌曲
                holder.topIcon.setVisibility(View.GONE);
                holder.nextIcon.setVisibility(View.GONE);
                holder.animView.setVisibility(View.VISIBLE);
                //分享到当前房间，显示热度
                if (playingMusic.getRoomId() == ChatRoomManager.getRoom().getId()
                        && playingMusic.getShareRoomCnt() > 0) {
                    // The hot count shows only when the playing song's room id equals the current
                    // room's id and its share count is above zero; for example, a count of 3 shows
                    // it and a count of 0 leaves it hidden.
                    holder.shareCountText.setVisibility(View.VISIBLE);
                    holder.shareCountText.setText(context.getString(R.string.chat_room_music_shared_hot,
                            playingMusic.getShareRoomCnt()));
                }

                // The cast assumes the layout gives animView an AnimationDrawable; a null drawable
                // is tolerated below.
                AnimationDrawable drawable = (AnimationDrawable) holder.animView.getDrawable();
                // The animation runs only while hasPendingUpdate() returns true and is stopped
                // otherwise, so each rebind brings it in line.
                if (PlaylistManager.hasPendingUpdate()) {
                    //动画开始
                    if (drawable != null) {
                        drawable.start();
                    }
                } else {
                    //停止动画
                    if (drawable != null) {
                        drawable.stop();
                    }
                }

                // Only the playing row gets the two_white background; the other branches set
                // full_transparent.
                view.setBackgroundColor(context.getResources().getColor(R.color.two_white));
                // 房主或管理员操作
                if (!ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                    // Users who are neither owner nor manager stop here; only owners and managers
                    // go on to the cooldown handling.
                    return;
                }

                //切歌cd相关
                if (PlaylistManager.isInCooldown()) {
                    // During cooldown the spinner shows. Once cooldown ends, the spinner hides and
                    // the pinned flag is cleared, so binding this row also changes PlaylistManager
                    // state.
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    PlaylistManager.setPinned(false);
                }
                return;
            }

            //下一首标识
            if ((MusicPlayer.getPlayIndex() == 0
                    && addItem.getMusicId() == PlaylistManager.getNextMusicId(playingMusic.getMusicId()))
                    || (addItem.getMusicId() == addItem.getTopMusicId()
                    && PlaylistManager.getRoomPlayingMusic().getRoomId() == 0)) {
                // A row is marked next in two cases: when the play index is 0 and its id is the
                // one PlaylistManager returns as following the playing id, or when the row is its
                // own top song and the room-playing music has room id 0. Even so, the icon appears
                // only when the row's user id equals the current room's id. The row still takes
                // this branch and returns either way.
                holder.nextIcon.setVisibility(addItem.getUserId() == ChatRoomManager.getRoom().getId() ? View.VISIBLE : View.GONE);
                holder.animView.setVisibility(View.GONE);
                holder.topIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                view.setBackgroundColor(context.getResources().getColor(R.color.full_transparent));
                return;
            }

            // 房主或管理员操作
            if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())
                    && PlaylistManager.getRoomPlayingMusic().getRoomId() == 0) {
                // For owners and managers, while the room-playing music has room id 0, other rows
                // offer the top icon, again only where the user id equals the room id.
                holder.topIcon.setVisibility(addItem.getUserId() == ChatRoomManager.getRoom().getId() ? View.VISIBLE : View.GONE);
                holder.nextIcon.setVisibility(View.GONE);
                holder.animView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                view.setBackgroundColor(context.getResources().getColor(R.color.full_transparent));
                return;
            }
            // Any remaining row, such as a queued song seen by an ordinary member, shows no
            // markers.
            holder.topIcon.setVisibility(View.GONE);
            holder.nextIcon.setVisibility(View.GONE);
            holder.animView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            view.setBackgroundColor(context.getResources().getColor(R.color.full_transparent));
        } else {
            holder.topIcon.setVisibility(View.GONE);
            holder.nextIcon.setVisibility(View.GONE);
            holder.animView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            view.setBackgroundColor(context.getResources().getColor(R.color.full_transparent));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewChoosePlayMusicAdapter.MusicHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView expects.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_room_choose_play_music_list, parent, false);
        return new NewChoosePlayMusicAdapter.MusicHolder(itemView);
    }

    /**
     * 获取基础列表
     */
    public List<AddPlayMusicInfo> getItems() {
        return items;
    }

    /**
     * 列表是否为空
     */
    public boolean isEmpty() {
        // A null list counts as empty, as does a zero-size one.
        return items == null || items.size() <= 0;
    }

    /**
     * 获取指定位置上的项内容
     */
    public AddPlayMusicInfo getItem(int index) {
        // Returns null only for an empty list; an out-of-range index on a non-empty list still
        // throws from List.get.
        if (isEmpty()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(NewChoosePlayMusicAdapter.MusicHolder holder, int position) {
        final AddPlayMusicInfo info = items.get(position);

        // A null entry keeps whatever avatar, title and markers the recycled holder last had; the
        // listeners below are still rebound.
        if (info != null) {
            // Ids that UserCardManager.isServiceId accepts get a bundled drawable; other users'
            // avatars are loaded at the xxs size.
            if (UserCardManager.isServiceId(info.getUserId())) {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.music_fack_user_avatar_small, holder.avatarView);
            } else {
                ImageLoader2.getInstance().loadAvatar(info.getUserId(), holder.avatarView, "xxs");
            }

            // A title from a locally cached file path takes priority over the server name: the
            // file name is taken from the path and passed through stripTag. With no path, the
            // item's own name is used.
            String path = MusicPathCache.getPathById(info.getMusicId());
            if (!TextUtils.isEmpty(path)) {
                String name = FileUtils.getFileName(path);
                holder.nameText.setText(MusicListUtils.stripTag(name));
            } else {
                holder.nameText.setText(info.getName());
            }

            // Each play index value ends in the same bindPlayState call.
            switch (MusicPlayer.getPlayIndex()) {
                case 0:
                    bindPlayState(info, holder, holder.itemView);
                    break;
                case 1:
                    bindPlayState(info, holder, holder.itemView);
                    break;
                default:
                    bindPlayState(info, holder, holder.itemView);
            }
        }
        // The role is checked at tap time rather than bind time, and info is null-checked because
        // a null entry still gets this listener.
        holder.topIcon.setOnClickListener(v -> {
            // 房主或管理员操作
            if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId()) && info != null) {
                ChatRoomRequest.topMusic(info.getMusicId());
            }
        });

        // Both lambdas capture position as of this bind and pass it on unchanged.
        holder.itemView.setOnClickListener(view -> notifyItemClick(info, position, holder, view));
        holder.itemView.setOnLongClickListener(view -> notifyItemLongClick(info, position, holder, view));
    }

    /**
     * 重新设置列表数据
     */
    public void replaceItems(List<AddPlayMusicInfo> items) {
        // Because clear runs before addAll, passing the adapter's own list back in leaves it
        // empty.
        this.items.clear();
        this.items.addAll(items);
        // The empty view is updated before notifyDataSetChanged, so both reflect the new contents
        // on the same refresh.
        updateEmptyView();
        notifyDataSetChanged();
    }

    /**
     * Whether the song now playing is one of the user's own (a local file cached for its music id,
     * as the rows show it): tapping its name then opens the user's collections.
     */
    public boolean isCollectMusicPlaying() {
        // A music id of 0 counts as nothing playing and returns false before the path cache is
        // consulted.
        PlayingMusic playingMusic = PlaylistManager.getCurrentPlayingMusic();
        return playingMusic.getMusicId() != 0
                && !TextUtils.isEmpty(MusicPathCache.getPathById(playingMusic.getMusicId()));
    }

    public void setItemListener(NewChoosePlayMusicAdapter.ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Looks up the row's subviews once per inflated item so later binds reuse them.
     */
    public static class MusicHolder extends RecyclerView.ViewHolder {
        WebImageProxyView avatarView;
        TextView nameText;
        TextView shareCountText;
        TextView comeFromText;
        ImageView animView;
        ImageView topIcon, nextIcon;
        ProgressBar progressBar;


        public MusicHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.chat_room_play_music_list_itwem_avatar);
            nameText = itemView.findViewById(R.id.item_music_playlist_name);
            shareCountText = itemView.findViewById(R.id.item_music_playlist_share_number);
            comeFromText = itemView.findViewById(R.id.item_music_playlist_come_from);
            animView = itemView.findViewById(R.id.chat_room_play_music_list_item_anima);
            topIcon = itemView.findViewById(R.id.chat_room_play_music_list_item_top_icon);
            nextIcon = itemView.findViewById(R.id.chat_room_play_music_list_item_next);
            progressBar = itemView.findViewById(R.id.chat_room_play_music_waiting_dialog_progressbar);
        }

    }

    /**
     * The result of onItemLongClick goes back to Android as whether the long press was consumed.
     */
    public interface ItemActionListener {
        void onItemClick(AddPlayMusicInfo addItem, int position, View v);

        boolean onItemLongClick(AddPlayMusicInfo addItem, int position, View view);
    }
}
