package magic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.UserHonorCache;
import app.chatroom.room.RoomMagicManager;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import chatroom.core.model.MagicInfo;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemChatRoomMagicBinding;
import common.ui.BaseListAdapter;

/**
 * The room magics in a grid (the magic screen and the magic gift dialog): each cell shows the
 * magic's animation, its name and cost, the avatar of the user it is sent to, and a lock over it
 * while the viewer's wealth has not unlocked it (the same cell as
 * chatroom.core.adapter.MagicInfoRecycleViewAdapter draws in the room's popup).
 */
public class MagicAdapter extends BaseListAdapter<MagicInfo> {

    /** Whether a magic may be used: see {@link MagicInfo#getLockState(long)}. */
    public enum LockState {
        /** The viewer's wealth level is below the magic's. */
        LOCKED,
        /** The level is reached but the magic has not been claimed yet. */
        UNLOCK_ABLE,
        /** Free to use (it costs coins only). */
        UNLOCKED
    }

    private final int targetUserId;
    /** Read once: the lock states follow the wealth the viewer had when the grid was built. */
    private final long wealth;
    private final DisplayOptions lockOptions;

    public MagicAdapter(Context context, int targetUserId) {
        super(context);
        this.targetUserId = targetUserId;
        this.wealth = UserHonorCache.getCurrentHonor().getWealth();
        lockOptions = new DisplayOptions();
        lockOptions.setScaleType(DisplayScaleType.FIT_XY);
        lockOptions.setAutoPlayAnimation(true);
    }

    @Override
    public View getView(MagicInfo item, int position, View convertView, ViewGroup parent) {
        ItemChatRoomMagicBinding binding;
        if (convertView == null) {
            binding = ItemChatRoomMagicBinding.inflate(getLayoutInflater(), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(R.id.magic_animation, binding);
        } else {
            binding = (ItemChatRoomMagicBinding) convertView.getTag(R.id.magic_animation);
        }
        if (item != null) {
            bind(item, binding);
        }
        return convertView;
    }

    private void bind(MagicInfo magicInfo, ItemChatRoomMagicBinding binding) {
        ImageLoader2.getAvatarLoader().displayAvatar(targetUserId, binding.userAvatar);
        binding.magicName.setText(magicInfo.getMagicDescription());
        binding.magicCoin.setVisibility(View.VISIBLE);
        if (magicInfo.getMagicCost() == 0) {
            binding.magicCoin.setText(R.string.vst_string_be_free_of_charge);
        } else {
            binding.magicCoin.setText(String.valueOf(magicInfo.getMagicCost()));
        }
        // The tag lets the animation callback tell that the cell was reused for another magic.
        final int magicId = magicInfo.getMagicId();
        binding.magicAnimation.setTag(magicId);
        binding.magicAnimation.setImageDrawable(null);
        MagicAnimLoader.downloadAndLoad(magicInfo, new RoomMagicManager.AnimationCallback() {
            @Override
            public void onDrawableReady(AnimationDrawable drawable) {
                Dispatcher.runOnUiThread(() -> {
                    Object tag = binding.magicAnimation.getTag();
                    if (!(tag instanceof Integer) || (Integer) tag != magicId) {
                        return;
                    }
                    binding.magicAnimation.setImageDrawable(drawable);
                    if (drawable != null) {
                        drawable.start();
                    }
                });
            }
        });
        switch (magicInfo.getLockState(wealth)) {
            case UNLOCKED:
                binding.userAvatarLockRl.setVisibility(View.GONE);
                break;
            case LOCKED:
                binding.userAvatarLockRl.setVisibility(View.VISIBLE);
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.ic_lock_dynamic_room_bg,
                        binding.userAvatarLockIv, lockOptions);
                break;
            case UNLOCK_ABLE:
                binding.userAvatarLockRl.setVisibility(View.VISIBLE);
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.ic_lock_dynamic_room_bg_able,
                        binding.userAvatarLockIv, lockOptions);
                break;
            default:
                break;
        }
    }
}
