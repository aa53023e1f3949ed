/*
 * Connects a large chat room layout to a data binding object. The public constructor has
 * mapBindings collect the layout's views into a 108-slot array. The private constructor casts each
 * slot to the matching superclass field, binds nested layouts and wraps ViewStubs in proxies. Two
 * variables, a music presenter and an owner panel, can be set but are only stored. executeBindings
 * clears the dirty flags and then rebinds each stubbed layout that has already been inflated. The
 * invalidateAll call at the end of the constructor starts the first pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import app.room.ui.MusicMiniPresenter;
import app.room.ui.RoomOwnerPanel;

/**
 * Concrete binding for the fun room layout; its view fields and the mMusicShare and mRoomAvatar
 * fields are declared in UiFunRoomBinding and filled through that class's constructor.
 */
public class UiFunRoomBindingImpl extends UiFunRoomBinding {

    /**
     * Null, so mapBindings resolves no included layouts by table. The nested layouts in slots 2 to
     * 8 are bound by hand in the constructor from the plain view found in each slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array, so mapBindings can place a view found by
     * id. Slots run from 2 to 107 and skip 7 and 8, so the array size of 108 must stay above the
     * largest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: the view with id chat_room_header lands in slot 2, and the constructor then
        // wraps it with LayoutRoomHeaderBinding.bind.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_room_header, 2);
        sViewsWithIds.put(R.id.clSeatContainer, 3);
        sViewsWithIds.put(R.id.chat_room_music_play_min_layout, 4);
        sViewsWithIds.put(R.id.chat_room_recording_time_control, 5);
        sViewsWithIds.put(R.id.dynamicMessage, 6);
        sViewsWithIds.put(R.id.chat_room_background, 9);
        sViewsWithIds.put(R.id.chat_room_message_view, 10);
        sViewsWithIds.put(R.id.layout_topic, 11);
        sViewsWithIds.put(R.id.chat_room_topic_label, 12);
        sViewsWithIds.put(R.id.fl_grid_item_room_label_off, 13);
        sViewsWithIds.put(R.id.grid_item_room_label_off, 14);
        sViewsWithIds.put(R.id.chat_room_topic_text, 15);
        sViewsWithIds.put(R.id.chat_room_flicker, 16);
        sViewsWithIds.put(R.id.chat_room_content, 17);
        sViewsWithIds.put(R.id.chat_room_avatar_layout, 18);
        sViewsWithIds.put(R.id.chat_room_seat_10, 19);
        sViewsWithIds.put(R.id.video_container_owner, 20);
        sViewsWithIds.put(R.id.clMasterParent, 21);
        sViewsWithIds.put(R.id.border_second_room, 22);
        sViewsWithIds.put(R.id.chat_room_owner_avatar_s, 23);
        sViewsWithIds.put(R.id.clMasterParent1, 24);
        sViewsWithIds.put(R.id.ivMicrophoneBg, 25);
        sViewsWithIds.put(R.id.chat_room_owner_voice_anim_view, 26);
        sViewsWithIds.put(R.id.ownerNobleRippleView, 27);
        sViewsWithIds.put(R.id.border_second_room_s, 28);
        sViewsWithIds.put(R.id.chat_room_owner_avatar, 29);
        sViewsWithIds.put(R.id.provoke_owner_avatar, 30);
        sViewsWithIds.put(R.id.chat_room_owner_vote, 31);
        sViewsWithIds.put(R.id.chat_room_owner_gift, 32);
        sViewsWithIds.put(R.id.chat_room_owner_offline, 33);
        sViewsWithIds.put(R.id.stub_chat_room_owner_action_view, 34);
        sViewsWithIds.put(R.id.stub_chat_room_expression_operation, 35);
        sViewsWithIds.put(R.id.stub_chat_room_owner_dice, 36);
        sViewsWithIds.put(R.id.chat_room_owner_magic_animation, 37);
        sViewsWithIds.put(R.id.chat_room_owner_live_video, 38);
        sViewsWithIds.put(R.id.space2, 39);
        sViewsWithIds.put(R.id.chat_room_owner_forbid, 40);
        sViewsWithIds.put(R.id.chat_room_owner_solo, 41);
        sViewsWithIds.put(R.id.chat_room_owner_name_layout, 42);
        sViewsWithIds.put(R.id.chat_room_owner_noble_icon_name, 43);
        sViewsWithIds.put(R.id.chat_room_scrawl_dots, 44);
        sViewsWithIds.put(R.id.roomChatRoomZalvonorEffect, 45);
        sViewsWithIds.put(R.id.view_head_owner, 46);
        sViewsWithIds.put(R.id.chat_room_view_flag, 47);
        sViewsWithIds.put(R.id.room_family_war_iv, 48);
        sViewsWithIds.put(R.id.room_event_stub, 49);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_layout, 50);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_icon, 51);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_text, 52);
        sViewsWithIds.put(R.id.room_framework_video_container, 53);
        sViewsWithIds.put(R.id.chat_room_seat_layout, 54);
        sViewsWithIds.put(R.id.chat_room_operation_active, 55);
        sViewsWithIds.put(R.id.chat_room_scrawl_tool_bar_room_owner, 56);
        sViewsWithIds.put(R.id.chat_room_scrawl_tool_bar, 57);
        sViewsWithIds.put(R.id.stub_chat_room_warning, 58);
        sViewsWithIds.put(R.id.pet_room_layout, 59);
        sViewsWithIds.put(R.id.pet_divination_layout, 60);
        sViewsWithIds.put(R.id.petRoomAnimationView, 61);
        sViewsWithIds.put(R.id.like_guide_tips_iv, 62);
        sViewsWithIds.put(R.id.like_location_view, 63);
        sViewsWithIds.put(R.id.chat_room_game_view, 64);
        sViewsWithIds.put(R.id.rl_gamebox, 65);
        sViewsWithIds.put(R.id.iv_game_box, 66);
        sViewsWithIds.put(R.id.tv_time, 67);
        sViewsWithIds.put(R.id.game_layout, 68);
        sViewsWithIds.put(R.id.iv_roll_dice_new, 69);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_1, 70);
        sViewsWithIds.put(R.id.chat_room_red_packet, 71);
        sViewsWithIds.put(R.id.horse, 72);
        sViewsWithIds.put(R.id.iv_horse, 73);
        sViewsWithIds.put(R.id.roulette, 74);
        sViewsWithIds.put(R.id.iv_roulette, 75);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_3, 76);
        sViewsWithIds.put(R.id.roll_dice, 77);
        sViewsWithIds.put(R.id.iv_roll_dice, 78);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_2, 79);
        sViewsWithIds.put(R.id.stub_chat_room_gift_anim_layer, 80);
        sViewsWithIds.put(R.id.chat_room_music_comment_anim_layer, 81);
        sViewsWithIds.put(R.id.chat_room_play_beckon_pet_svga, 82);
        sViewsWithIds.put(R.id.chat_room_pet_join_parent, 83);
        sViewsWithIds.put(R.id.giftFallView, 84);
        sViewsWithIds.put(R.id.room_magic_finger_layout, 85);
        sViewsWithIds.put(R.id.chat_room_magic_finger_view, 86);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_layout, 87);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_a, 88);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_div, 89);
        sViewsWithIds.put(R.id.daodao_spread_command_tips, 90);
        sViewsWithIds.put(R.id.layout_chat_room_seat_tips, 91);
        sViewsWithIds.put(R.id.chat_room_seat_tips, 92);
        sViewsWithIds.put(R.id.roomMountsAnimViewLayer, 93);
        sViewsWithIds.put(R.id.rl_game_box, 94);
        sViewsWithIds.put(R.id.stubMonsterControlView, 95);
        sViewsWithIds.put(R.id.chatRoomGameDialog, 96);
        sViewsWithIds.put(R.id.danmaku_view_root, 97);
        sViewsWithIds.put(R.id.danmaku_view, 98);
        sViewsWithIds.put(R.id.stub_chat_room_note_info_layout, 99);
        sViewsWithIds.put(R.id.chat_room_game_gift_anim_layer, 100);
        sViewsWithIds.put(R.id.stub_all_room_receive_gift_anim, 101);
        sViewsWithIds.put(R.id.stub_all_room_monster_open_box_anim, 102);
        sViewsWithIds.put(R.id.stubAllRoomMsgAnimContainer, 103);
        sViewsWithIds.put(R.id.chat_room_praise_crit, 104);
        sViewsWithIds.put(R.id.chat_room_like_view, 105);
        sViewsWithIds.put(R.id.giftPraise_Layout, 106);
        sViewsWithIds.put(R.id.danmaku_input_box, 107);
    }
    /**
     * Binding for the nested layout in slot 7. It stays null when that slot is empty. It is kept
     * only here and is not passed to the superclass.
     */
    @Nullable
    private final cn.velmeria.pengpeng.databinding.StubChatRoomActionExpressionAnimLayerBinding mboundView0;
    /**
     * Same as mboundView0, but for the nested layout in slot 8.
     */
    @Nullable
    private final cn.velmeria.pengpeng.databinding.StubChatRoomInteractGiftAnimLayerBinding mboundView01;

    /**
     * mapBindings walks the view tree under root once and fills a new 108-element array, which the
     * private constructor then uses. This constructor therefore runs only after every view has
     * been located.
     */
    public UiFunRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed first is the number of observed local fields, which matches onFieldChange never
     * reporting a change. The remaining arguments must keep the order of the superclass
     * constructor's parameters. A wrong slot index gives a ClassCastException or puts the wrong
     * view in a field. Nested layouts in slots 2 to 6 are bound only when their slot is non-null,
     * so a layout without them yields null fields instead of a NullPointerException. ViewStub
     * slots are wrapped in ViewStubProxy so the stub can be inflated later.
     */
    private UiFunRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.Space) bindings[28]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (chatroom.game.widget.custom.ChatRoomGameView) bindings[96]
            , (chatroom.game.widget.custom.GameGiftAnimLayer) bindings[100]
            , (android.widget.ImageView) bindings[64]
            , bindings[2] != null ? LayoutRoomHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (chatroom.daodao.widget.DaodaoLikeView) bindings[105]
            , (chatroom.core.widget.CalteZaView) bindings[86]
            , (android.widget.RelativeLayout) bindings[1]
            , (chatroom.core.widget.RoomMessageView) bindings[10]
            , (chatroom.core.widget.RoomMusicCommentAnimLayer) bindings[81]
            , bindings[4] != null ? StubChatRoomMusicPlayMinLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[55]
            , (common.widget.OrnamentAvatarView) bindings[29]
            , (android.widget.Space) bindings[23]
            , (android.widget.ImageButton) bindings[40]
            , (image.view.WebImageProxyView) bindings[32]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[42]
            , (noble.widget.NobleIconNameView) bindings[43]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageButton) bindings[41]
            , (common.widget.RippleView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.FrameLayout) bindings[83]
            , (common.svga.BaseSVGAImageView) bindings[82]
            , (chatroom.core.praise_crit.PraiseCritView) bindings[104]
            , bindings[5] != null ? StubChatRoomRecordingTimeBinding.bind((android.view.View) bindings[5]) : null
            , (chatroom.common.widget.RedPacketView) bindings[71]
            , (common.widget.inputbox.RelativeInputSmoothSwitchRoot) bindings[0]
            , (chatroom.core.widget.ScrawlDotsView) bindings[44]
            , (chatroom.core.widget.ChatRoomScrawlToolBar) bindings[57]
            , (chatroom.core.widget.ChatRoomScrawlToolBar) bindings[56]
            , (chatroom.seatview.widget.SeatNormalNeighborView) bindings[19]
            , (chatroom.seatview.widget.SeatViewLinearLayout) bindings[54]
            , (chatroom.core.widget.HintBubbleView) bindings[92]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , bindings[3] != null ? LayoutInterestSeatViewBinding.bind((android.view.View) bindings[3]) : null
            , (chatroom.core.widget.DanmakuInputBox) bindings[107]
            , (common.widget.danmaku.DanmakuView) bindings[98]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[88]
            , (android.view.View) bindings[89]
            , (android.widget.RelativeLayout) bindings[87]
            , bindings[6] != null ? LayoutDynamicMessageBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.FrameLayout) bindings[13]
            , (game.widgets.RoomGameStateView) bindings[68]
            , (common.widget.FallingAnimationView) bindings[84]
            , (chatroom.core.widget.GiftPraiseCustomView) bindings[106]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[72]
            , (android.widget.ImageView) bindings[66]
            , (common.svga.BaseSVGAImageView) bindings[73]
            , (image.view.WebImageProxyView) bindings[25]
            , (common.svga.BaseSVGAImageView) bindings[78]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[76]
            , (common.svga.BaseSVGAImageView) bindings[75]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[62]
            , (android.view.View) bindings[63]
            , (chatroom.seatview.widget.NobleRippleView) bindings[27]
            , (pet.widget.PetDivinationView) bindings[60]
            , (pet.widget.PetRoomAnimationView) bindings[61]
            , (android.widget.FrameLayout) bindings[59]
            , (image.view.WebImageProxyView) bindings[30]
            , (chatroom.rolldice.widget.GameBoxAnimLayer) bindings[94]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[77]
            , (chatroom.zalvonor.widget.SeatMarkView) bindings[45]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[49])
            , (chatroom.obvanor.widget.ObvaNorRoomIconView) bindings[48]
            , (chatroom.video.widget.ChatRoomVideoContainerView) bindings[53]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[85]
            , (anim.mounts.MountsAnimViewLayer) bindings[93]
            , (android.widget.FrameLayout) bindings[74]
            , (android.widget.Space) bindings[39]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[102])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[103])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[101])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[35])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[80])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[99])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[34])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[36])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[58])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[95])
            , (com.ruffian.library.widget.RTextView) bindings[67]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[46]
            );
        // Clears the tags on these two views, which come from slots 1 and 0, after mapping is
        // done. The tags are no longer needed, and later code calling getTag on them sees null
        // instead of a leftover value.
        this.chatRoomMainMusicAndRecordIcon.setTag(null);
        this.chatRoomRootLayout.setTag(null);
        // Slots 7 and 8 are bound here rather than passed to the superclass, so only this class
        // holds those nested bindings.
        this.mboundView0 = bindings[7] != null ? StubChatRoomActionExpressionAnimLayerBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView01 = bindings[8] != null ? StubChatRoomInteractGiftAnimLayerBinding.bind((android.view.View) bindings[8]) : null;
        // Each proxy must know its containing binding before its stub is inflated; the proxy then
        // links the new layout's binding to this one. All eleven proxies are set up here, and
        // executeBindings later reaches each one through getBinding.
        this.roomEventStub.setContainingBinding(this);
        this.stubAllRoomMonsterOpenBoxAnim.setContainingBinding(this);
        this.stubAllRoomMsgAnimContainer.setContainingBinding(this);
        this.stubAllRoomReceiveGiftAnim.setContainingBinding(this);
        this.stubChatRoomExpressionOperation.setContainingBinding(this);
        this.stubChatRoomGiftAnimLayer.setContainingBinding(this);
        this.stubChatRoomNoteInfoLayout.setContainingBinding(this);
        this.stubChatRoomOwnerActionView.setContainingBinding(this);
        this.stubChatRoomOwnerDice.setContainingBinding(this);
        this.stubChatRoomWarning.setContainingBinding(this);
        this.stubMonsterControlView.setContainingBinding(this);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass. Without this call,
        // already-inflated stubs would not be rebound until something else requested it.
        invalidateAll();
    }

    /**
     * Sets the dirty flags to the single value 0x4 under the lock, then asks for a rebind. Until
     * executeBindings clears the flags, hasPendingBindings returns true.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The read is done under the same lock that
            // invalidateAll and executeBindings use when they write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id: 1 goes to setMusicShare and 2 goes to setRoomAvatar. Any other id
     * stores nothing and returns false, so the caller can tell that this layout lacks that
     * variable. A value of the wrong type throws ClassCastException from the cast. Example:
     * setVariable(2, panel) stores the panel and returns true, while setVariable(5, x) returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setMusicShare((MusicMiniPresenter) variable);
        }
        else if (2 == variableId) {
            setRoomAvatar((RoomOwnerPanel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter, and null is accepted. It neither sets a dirty flag nor requests a
     * rebind, so no binding pass follows from this call.
     */
    @Override
    public void setMusicShare(@Nullable MusicMiniPresenter MusicShare) {
        this.mMusicShare = MusicShare;
    }
    /**
     * Like setMusicShare, this only stores the value and schedules no rebind.
     */
    @Override
    public void setRoomAvatar(@Nullable RoomOwnerPanel RoomAvatar) {
        this.mRoomAvatar = RoomAvatar;
    }

    /**
     * Always returns false, because this binding observes no fields; a change in any observable
     * never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the work runs. A change that arrives during the pass sets
        // them again, so hasPendingBindings still reports it afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding is non-null only once the stub has been inflated and bound, so stubs that
        // were never inflated are skipped. Each inflated child then runs its own pending bindings
        // through executeBindingsOn. The same check repeats for each of the eleven proxies.
        if (this.roomEventStub.getBinding() != null) {
            executeBindingsOn(this.roomEventStub.getBinding());
        }
        if (this.stubAllRoomMonsterOpenBoxAnim.getBinding() != null) {
            executeBindingsOn(this.stubAllRoomMonsterOpenBoxAnim.getBinding());
        }
        if (this.stubAllRoomMsgAnimContainer.getBinding() != null) {
            executeBindingsOn(this.stubAllRoomMsgAnimContainer.getBinding());
        }
        if (this.stubAllRoomReceiveGiftAnim.getBinding() != null) {
            executeBindingsOn(this.stubAllRoomReceiveGiftAnim.getBinding());
        }
        if (this.stubChatRoomExpressionOperation.getBinding() != null) {
            executeBindingsOn(this.stubChatRoomExpressionOperation.getBinding());
        }
        if (this.stubChatRoomGiftAnimLayer.getBinding() != null) {
            executeBindingsOn(this.stubChatRoomGiftAnimLayer.getBinding());
        }
        if (this.stubChatRoomNoteInfoLayout.getBinding() != null) {
            executeBindingsOn(this.stubChatRoomNoteInfoLayout.getBinding());
        }
        if (this.stubChatRoomOwnerActionView.getBinding() != null) {
            executeBindingsOn(this.stubChatRoomOwnerActionView.getBinding());
        }
        if (this.stubChatRoomOwnerDice.getBinding() != null) {
            executeBindingsOn(this.stubChatRoomOwnerDice.getBinding());
        }
        if (this.stubChatRoomWarning.getBinding() != null) {
            executeBindingsOn(this.stubChatRoomWarning.getBinding());
        }
        if (this.stubMonsterControlView.getBinding() != null) {
            executeBindingsOn(this.stubMonsterControlView.getBinding());
        }
    }
    /**
     * Starts with every bit set. invalidateAll in the constructor replaces this with 0x4, and
     * executeBindings resets it to 0. The methods shown read and write it only inside
     * synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
