/*
 * Data-binding implementation for the music room layout. The public constructor has mapBindings
 * walk the root view once and fill an 82-slot array. The private constructor casts or wraps each
 * slot and passes it to the superclass fields, builds child bindings for the included layouts, and
 * links each ViewStubProxy back to this binding. setVariable stores nothing and onFieldChange
 * never reports a change, so the only state is mDirtyFlags. invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it before forwarding to any stub that
 * has already been inflated.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class UiZenlaRioBindingImpl extends UiZenlaRioBinding {

    /**
     * No IncludedLayouts table is supplied, so the included layouts are not bound by mapBindings.
     * The constructor binds them itself from their raw slots (2, 3, 4, 5 and 6).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource ID to its slot in the bindings array. Slots 0, 1, 3, 4 and 6 do
        // not appear here, so mapBindings fills those from the views' layout tags instead. Each
        // slot number must stay unique and must match the index the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_music_header, 2);
        sViewsWithIds.put(R.id.chat_room_dynamic_msg, 5);
        sViewsWithIds.put(R.id.llMusicInfoContainer, 7);
        sViewsWithIds.put(R.id.music_room_music_name, 8);
        sViewsWithIds.put(R.id.music_room_share_user_name_layout, 9);
        sViewsWithIds.put(R.id.music_room_share_user_name_tip, 10);
        sViewsWithIds.put(R.id.music_room_share_user_name, 11);
        sViewsWithIds.put(R.id.music_room_content_layout, 12);
        sViewsWithIds.put(R.id.eventView, 13);
        sViewsWithIds.put(R.id.music_room_share_avatar, 14);
        sViewsWithIds.put(R.id.music_room_empty_img, 15);
        sViewsWithIds.put(R.id.ivAddMusicBg, 16);
        sViewsWithIds.put(R.id.music_room_ground_glass_img, 17);
        sViewsWithIds.put(R.id.ivAddMusic, 18);
        sViewsWithIds.put(R.id.layoutController, 19);
        sViewsWithIds.put(R.id.btnSearchMusic, 20);
        sViewsWithIds.put(R.id.divider1, 21);
        sViewsWithIds.put(R.id.btnAddMusic, 22);
        sViewsWithIds.put(R.id.divider2, 23);
        sViewsWithIds.put(R.id.btnSharedMusic, 24);
        sViewsWithIds.put(R.id.divider3, 25);
        sViewsWithIds.put(R.id.space, 26);
        sViewsWithIds.put(R.id.MCVMusicComment, 27);
        sViewsWithIds.put(R.id.music_room_layout_topic, 28);
        sViewsWithIds.put(R.id.music_room_topic_label, 29);
        sViewsWithIds.put(R.id.music_room_topic, 30);
        sViewsWithIds.put(R.id.chat_room_flicker, 31);
        sViewsWithIds.put(R.id.chat_room_message_view, 32);
        sViewsWithIds.put(R.id.room_event_stub, 33);
        sViewsWithIds.put(R.id.chat_room_operation_active, 34);
        sViewsWithIds.put(R.id.music_room_seat_layout, 35);
        sViewsWithIds.put(R.id.chat_room_game_view, 36);
        sViewsWithIds.put(R.id.rl_gamebox, 37);
        sViewsWithIds.put(R.id.iv_game_box, 38);
        sViewsWithIds.put(R.id.tv_time, 39);
        sViewsWithIds.put(R.id.game_layout, 40);
        sViewsWithIds.put(R.id.iv_roll_dice_new, 41);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_1, 42);
        sViewsWithIds.put(R.id.chat_room_red_packet, 43);
        sViewsWithIds.put(R.id.horse, 44);
        sViewsWithIds.put(R.id.iv_horse, 45);
        sViewsWithIds.put(R.id.roulette, 46);
        sViewsWithIds.put(R.id.iv_roulette, 47);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_3, 48);
        sViewsWithIds.put(R.id.roll_dice, 49);
        sViewsWithIds.put(R.id.iv_roll_dice, 50);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_2, 51);
        sViewsWithIds.put(R.id.pet_divination_layout, 52);
        sViewsWithIds.put(R.id.petRoomAnimationView, 53);
        sViewsWithIds.put(R.id.my_bulletin, 54);
        sViewsWithIds.put(R.id.public_bulletin, 55);
        sViewsWithIds.put(R.id.periscope_layout, 56);
        sViewsWithIds.put(R.id.stub_chat_room_gift_anim_layer, 57);
        sViewsWithIds.put(R.id.chat_room_music_comment_anim_layer, 58);
        sViewsWithIds.put(R.id.pet_room_layout, 59);
        sViewsWithIds.put(R.id.chat_room_play_beckon_pet_svga, 60);
        sViewsWithIds.put(R.id.chat_room_pet_join_parent, 61);
        sViewsWithIds.put(R.id.giftFallView, 62);
        sViewsWithIds.put(R.id.like_guide_tips_iv, 63);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_layout, 64);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_a, 65);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_div, 66);
        sViewsWithIds.put(R.id.daodao_spread_command_tips, 67);
        sViewsWithIds.put(R.id.roomMountsAnimViewLayer, 68);
        sViewsWithIds.put(R.id.rl_game_box, 69);
        sViewsWithIds.put(R.id.stubMonsterControlView, 70);
        sViewsWithIds.put(R.id.chatRoomGameDialog, 71);
        sViewsWithIds.put(R.id.danmaku_view_root, 72);
        sViewsWithIds.put(R.id.danmaku_view, 73);
        sViewsWithIds.put(R.id.chat_room_game_gift_anim_layer, 74);
        sViewsWithIds.put(R.id.stub_all_room_receive_gift_anim, 75);
        sViewsWithIds.put(R.id.stub_all_room_monster_open_box_anim, 76);
        sViewsWithIds.put(R.id.stubAllRoomMsgAnimContainer, 77);
        sViewsWithIds.put(R.id.chat_room_praise_crit, 78);
        sViewsWithIds.put(R.id.chat_room_like_view, 79);
        sViewsWithIds.put(R.id.giftPraise_Layout, 80);
        sViewsWithIds.put(R.id.danmaku_input_box, 81);
    }
    /**
     * Child bindings for included layouts, built from slots 4, 6 and 3. Each is null when
     * mapBindings found no view for its slot. They are held here rather than passed to the
     * superclass.
     */
    @Nullable
    private final StubChatRoomActionExpressionAnimLayerBinding mboundView0;
    @Nullable
    private final StubChatRoomInteractGiftAnimLayerBinding mboundView01;
    @Nullable
    private final LayoutSongProgressBarBinding mboundView1;

    public UiZenlaRioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 82 is one more than the highest slot in sViewsWithIds (81), so every
        // mapped view has a place. Adding a view with a higher slot means raising this size as
        // well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    private UiZenlaRioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order exactly, because a
        // shifted slot causes a ClassCastException or binds the wrong view. The 0 is the number of
        // observable local fields, which is why onFieldChange has nothing to handle. Slots 5 and 2
        // are included layouts, so each is wrapped in its own binding, or left null when absent.
        // ViewStub slots are wrapped in ViewStubProxy so they can be inflated later.
        super(bindingComponent, root, 0
            , (chatroom.zenlario.widget.MusicCommentView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , bindings[5] != null ? LayoutDynamicMessageBinding.bind((android.view.View) bindings[5]) : null
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (chatroom.game.widget.custom.ChatRoomGameView) bindings[71]
            , (chatroom.game.widget.custom.GameGiftAnimLayer) bindings[74]
            , (android.widget.ImageView) bindings[36]
            , (chatroom.daodao.widget.DaodaoLikeView) bindings[79]
            , (chatroom.core.widget.RoomMessageView) bindings[32]
            , (chatroom.core.widget.RoomMusicCommentAnimLayer) bindings[58]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[61]
            , (common.svga.BaseSVGAImageView) bindings[60]
            , (chatroom.core.praise_crit.PraiseCritView) bindings[78]
            , (chatroom.common.widget.RedPacketView) bindings[43]
            , (common.widget.inputbox.RelativeInputSmoothSwitchRoot) bindings[0]
            , (chatroom.core.widget.DanmakuInputBox) bindings[81]
            , (common.widget.danmaku.DanmakuView) bindings[73]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[65]
            , (android.view.View) bindings[66]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[13]
            , (game.widgets.RoomGameStateView) bindings[40]
            , (common.widget.FallingAnimationView) bindings[62]
            , (chatroom.core.widget.GiftPraiseCustomView) bindings[80]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[38]
            , (common.svga.BaseSVGAImageView) bindings[45]
            , (common.svga.BaseSVGAImageView) bindings[50]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (common.svga.BaseSVGAImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (image.view.WebImageProxyView) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (cn.velmeria.lmkit.widget.ControllableMarquee) bindings[8]
            , (chatroom.seatview.widget.SeatViewLinearLayout) bindings[35]
            , (image.view.CircleWebImageProxyView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[54]
            , (chatroom.core.widget.PeriscopeLayout) bindings[56]
            , (pet.widget.PetDivinationView) bindings[52]
            , (pet.widget.PetRoomAnimationView) bindings[53]
            , (android.widget.FrameLayout) bindings[59]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[55]
            , (chatroom.rolldice.widget.GameBoxAnimLayer) bindings[69]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[49]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[33])
            , (anim.mounts.MountsAnimViewLayer) bindings[68]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.Space) bindings[26]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[76])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[77])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[75])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[57])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[70])
            , (com.ruffian.library.widget.RTextView) bindings[39]
            , bindings[2] != null ? LayoutRoomHeaderBinding.bind((android.view.View) bindings[2]) : null
            );
        // setTag(null) clears the tag these two views carried from the layout, now that
        // mapBindings has read it to place them.
        this.chatRoomRootLayout.setTag(null);
        this.mboundView0 = bindings[4] != null ? StubChatRoomActionExpressionAnimLayerBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView01 = bindings[6] != null ? StubChatRoomInteractGiftAnimLayerBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView1 = bindings[3] != null ? LayoutSongProgressBarBinding.bind((android.view.View) bindings[3]) : null;
        this.zenlaRioShareLayout.setTag(null);
        // Linking each stub proxy to this binding means that once a stub is inflated, its child
        // binding is recorded on the proxy. executeBindings below can then reach it. The stubs
        // themselves stay uninflated here.
        this.roomEventStub.setContainingBinding(this);
        this.stubAllRoomMonsterOpenBoxAnim.setContainingBinding(this);
        this.stubAllRoomMsgAnimContainer.setContainingBinding(this);
        this.stubAllRoomReceiveGiftAnim.setContainingBinding(this);
        this.stubChatRoomGiftAnimLayer.setContainingBinding(this);
        this.stubMonsterControlView.setContainingBinding(this);
        // setRootTag stores this binding on the root view so the binding can later be found from
        // that view. invalidateAll then marks the binding dirty and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, stands for "rebind everything", because the layout has no
                // variables that would need separate bits. It is set under the same lock that
                // hasPendingBindings and executeBindings use, so those methods never see a
                // half-updated value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the data-binding framework to run executeBindings later, rather than
        // binding synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked. The flags of child bindings in inflated
            // stubs are not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable ID is accepted and the value is discarded. Callers always get true, even
        // for IDs the layout does not use.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the stubs are processed. A call to invalidateAll during
            // that work therefore sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Only stubs that have already been inflated carry a binding
        if (roomEventStub.getBinding() != null) {
            // executeBindingsOn makes the child binding apply its pending changes now, in step
            // with this binding.
            executeBindingsOn(roomEventStub.getBinding());
        }
        if (stubAllRoomMonsterOpenBoxAnim.getBinding() != null) {
            executeBindingsOn(stubAllRoomMonsterOpenBoxAnim.getBinding());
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
        if (stubMonsterControlView.getBinding() != null) {
            executeBindingsOn(stubMonsterControlView.getBinding());
        }
    }
    /**
     * Starts with every bit set, so a new instance counts as pending from the moment it is
     * created. invalidateAll in the constructor then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
