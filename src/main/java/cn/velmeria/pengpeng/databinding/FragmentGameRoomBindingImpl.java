/*
 * Implements the fragment_game_room binding. It locates each view once through mapBindings, hands
 * the views to the abstract parent's constructor, and then runs a small rebind cycle. A 64-bit
 * dirty mask marks pending work: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it and forwards the pass to the view stubs that have been
 * inflated. The two variables are only stored; executeBindings does not read them, and
 * onFieldChange never reports a change.
 */
package cn.velmeria.pengpeng.databinding;

import app.chatroom.message.GameRoomSeatHandler;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.velmeria.pengpeng.R;

import app.room.ui.MusicMiniPresenter;

public class FragmentGameRoomBindingImpl extends FragmentGameRoomBinding  {

    /**
     * Being null, no slot is handled as an included layout by mapBindings; the nested bindings are
     * built instead from slots 3, 4, 5 and 6 in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the 42-element bindings array. Slots 0, 1, 2 and 6 have no entry,
     * so those views are found through their binding tags. Example: the view with id tv_name1
     * lands in slot 19 and becomes tvName1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_chat_room_header, 3);
        sViewsWithIds.put(R.id.dynamicMessage, 4);
        sViewsWithIds.put(R.id.chat_room_music_play_min_layout, 5);
        sViewsWithIds.put(R.id.chat_room_background, 7);
        sViewsWithIds.put(R.id.chat_game_room_seat_layout, 8);
        sViewsWithIds.put(R.id.chat_game_room_select_view, 9);
        sViewsWithIds.put(R.id.chat_room_message_view, 10);
        sViewsWithIds.put(R.id.room_event_stub, 11);
        sViewsWithIds.put(R.id.stub_chat_room_warning, 12);
        sViewsWithIds.put(R.id.stub_chat_room_gift_anim_layer, 13);
        sViewsWithIds.put(R.id.stub_all_room_receive_gift_anim, 14);
        sViewsWithIds.put(R.id.giftFallView, 15);
        sViewsWithIds.put(R.id.message1_layout, 16);
        sViewsWithIds.put(R.id.game_logo1, 17);
        sViewsWithIds.put(R.id.user_avatar1, 18);
        sViewsWithIds.put(R.id.tv_name1, 19);
        sViewsWithIds.put(R.id.tv_message1, 20);
        sViewsWithIds.put(R.id.message2_layout, 21);
        sViewsWithIds.put(R.id.game_logo2, 22);
        sViewsWithIds.put(R.id.user_avatar2, 23);
        sViewsWithIds.put(R.id.tv_name2, 24);
        sViewsWithIds.put(R.id.tv_message2, 25);
        sViewsWithIds.put(R.id.chat_room_like_view, 26);
        sViewsWithIds.put(R.id.like_guide_tips_iv, 27);
        sViewsWithIds.put(R.id.chat_room_lucky_draw, 28);
        sViewsWithIds.put(R.id.iv_slot_new, 29);
        sViewsWithIds.put(R.id.chat_room_red_packet, 30);
        sViewsWithIds.put(R.id.danmaku_input_content_dialog, 31);
        sViewsWithIds.put(R.id.danmaku_input_box, 32);
        sViewsWithIds.put(R.id.chat_room_praise_crit, 33);
        // The view with id room_magic_finger_layout fills slot 34, which the constructor passes on
        // as roomCalteZaLayout.
        sViewsWithIds.put(R.id.room_magic_finger_layout, 34);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_layout, 35);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_a, 36);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_div, 37);
        sViewsWithIds.put(R.id.daodao_spread_command_tips, 38);
        sViewsWithIds.put(R.id.roomMountsAnimViewLayer, 39);
        sViewsWithIds.put(R.id.stubAllRoomMsgAnimContainer, 40);
        sViewsWithIds.put(R.id.gameWebPlayerView, 41);
    }

    /**
     * Binding for the view in slot 6. The parent class does not expose it, and it is null when
     * that slot is empty.
     */
    @Nullable
    private final StubChatRoomInteractGiftAnimLayerBinding mboundView0;

    public FragmentGameRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one more than the highest slot used (41), so every mapped view has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentGameRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not the parameter order; for example, slot 0 is the
        // root and becomes chatRoomRootLayout. A nested binding is built only when its slot is
        // non-null, and each ViewStub gets a new ViewStubProxy.
        super(bindingComponent, root, 0
            , (chatroom.game.widget.GameSeatViewLinearLayout) bindings[8]
            , (chatroom.game.widget.GameSelectView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (chatroom.daodao.widget.DaodaoLikeView) bindings[26]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[2]
            , (chatroom.core.widget.RoomMessageView) bindings[10]
            , bindings[5] != null ? StubChatGameRoomMusicPlayMinLayoutBinding.bind((android.view.View) bindings[5]) : null
            , (chatroom.core.praise_crit.PraiseCritView) bindings[33]
            , (chatroom.common.widget.RedPacketView) bindings[30]
            , (common.widget.inputbox.RelativeInputSmoothSwitchRoot) bindings[0]
            , (chatroom.game.widget.GameRoomInputBox) bindings[32]
            , (chatroom.game.widget.GameCustomMessageLayout) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , bindings[4] != null ? LayoutDynamicMessageBinding.bind((android.view.View) bindings[4]) : null
            , bindings[3] != null ? LayoutGameRoomHeaderBinding.bind((android.view.View) bindings[3]) : null
            , (image.view.WebImageProxyView) bindings[17]
            , (image.view.WebImageProxyView) bindings[22]
            , (chatroom.game.widget.GameWebPlayerView) bindings[41]
            , (common.widget.FallingAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , new ViewStubProxy((android.view.ViewStub) bindings[11])
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[34]
            , (anim.mounts.MountsAnimViewLayer) bindings[39]
            , new ViewStubProxy((android.view.ViewStub) bindings[40])
            , new ViewStubProxy((android.view.ViewStub) bindings[14])
            , new ViewStubProxy((android.view.ViewStub) bindings[13])
            , new ViewStubProxy((android.view.ViewStub) bindings[12])
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (image.view.CircleWebImageProxyView) bindings[18]
            , (image.view.CircleWebImageProxyView) bindings[23]
            );
        // These views in slots 0, 1 and 2 were found through their layout tags, which are cleared
        // once the references are held.
        this.chatRoomContent.setTag(null);
        this.chatRoomMainMusicAndRecordIcon.setTag(null);
        this.chatRoomRootLayout.setTag(null);
        this.mboundView0 = bindings[6] != null ? StubChatRoomInteractGiftAnimLayerBinding.bind((android.view.View) bindings[6]) : null;
        // Each proxy is given this binding as its container, so a stub inflated later binds with
        // this binding's component.
        this.roomEventStub.setContainingBinding(this);
        this.stubAllRoomMsgAnimContainer.setContainingBinding(this);
        this.stubAllRoomReceiveGiftAnim.setContainingBinding(this);
        this.stubChatRoomGiftAnimLayer.setContainingBinding(this);
        this.stubChatRoomWarning.setContainingBinding(this);
        // Stores this binding as the root view's tag, which is how DataBindingUtil finds an
        // existing binding for that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. This overwrites the all-ones
                // start value, because field initializers run before the constructor body that
                // calls invalidateAll.
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked; pending work in inflated stub bindings is not
        // considered.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
            setRoomAvatar((GameRoomSeatHandler) variable);
        }
        else if (1 == variableId) {
            setMusicShare((MusicMiniPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomAvatar(@Nullable GameRoomSeatHandler RoomAvatar) {
        // Only stores the value; mDirtyFlags is left alone, so this call requests no rebind.
        this.mRoomAvatar = RoomAvatar;
    }
    @Override
    public void setMusicShare(@Nullable MusicMiniPresenter MusicShare) {
        // Same as setRoomAvatar: the presenter is stored and no rebind is requested.
        this.mMusicShare = MusicShare;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 local fields, so no observable is registered and no change is
        // ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared under the lock before the stub bindings run. An invalidateAll during
        // this pass therefore leaves a fresh nonzero mask and leads to another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Stubs that have not been inflated yet have no binding to run
        if (roomEventStub.getBinding() != null) {
            executeBindingsOn(roomEventStub.getBinding());
        }
        if (stubAllRoomMsgAnimContainer.getBinding() != null) {
            executeBindingsOn(stubAllRoomMsgAnimContainer.getBinding());
        }
        if (stubAllRoomReceiveGiftAnim.getBinding() != null) {
            executeBindingsOn(stubAllRoomReceiveGiftAnim.getBinding());
        }
        if (stubChatRoomGiftAnimLayer.getBinding() != null) {
            executeBindingsOn(stubChatRoomGiftAnimLayer.getBinding());
        }
        if (stubChatRoomWarning.getBinding() != null) {
            executeBindingsOn(stubChatRoomWarning.getBinding());
        }
    }
    /**
     * Starts as all ones so the binding counts as pending before the constructor body runs;
     * invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
