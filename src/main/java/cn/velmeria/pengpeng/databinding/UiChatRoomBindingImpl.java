/*
 * Binds the chat room screen's inflated view tree to typed fields. A static table maps view ids to
 * slots in a 108-entry array, and the inflating constructor fills that array through mapBindings,
 * then hands each slot, cast or wrapped, to the superclass constructor. Nested layouts get their
 * own bindings: some are bound at once from a view already in the tree, while ViewStubs are
 * wrapped in ViewStubProxy objects that only have a binding after inflation. The music presenter
 * is the only variable and no observable fields are tracked. invalidateAll sets a dirty bit and
 * schedules a rebind, and executeBindings clears the bits and forwards pending work to every
 * inflated stub.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import cn.velmeria.pengpeng.R;

/**
 * Concrete binding for the chat room layout; the superclass declares the view fields, and this
 * class only decides which array slot feeds each field and how rebinds reach the stub layouts.
 */
public class UiChatRoomBindingImpl extends UiChatRoomBinding {

    /**
     * Stays null, so mapBindings treats no nested layout as an include; the nested bindings in
     * slots 3 to 9 are instead created explicitly in the constructor by calling each binding
     * class's bind on the mapped view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view resource id, valued by the slot index in the array mapBindings returns; every
     * value must be unique and below 108 or a slot is overwritten or out of range.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example of the mapping: the view with id border_second_room lands in slot 17, and the
        // constructor reads bindings[17], casts it to ImageView and passes it as the first view
        // argument.
        sViewsWithIds.put(R.id.border_second_room, 17);
        sViewsWithIds.put(R.id.border_second_room_s, 23);
        // Slot 96 is cast to ChatRoomGameView, so the view carrying this id in the layout must be
        // that type or construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.chatRoomGameDialog, 96);
        sViewsWithIds.put(R.id.chat_room_background, 10);
        sViewsWithIds.put(R.id.chat_room_avatar_layout, 13);
        sViewsWithIds.put(R.id.chat_room_flicker, 12);
        sViewsWithIds.put(R.id.chat_room_game_gift_anim_layer, 100);
        sViewsWithIds.put(R.id.chat_room_game_view, 64);
        // Slot 3 is not kept as a plain view; the constructor wraps it with
        // LayoutRoomHeaderBinding.bind, or passes null if the slot is empty.
        sViewsWithIds.put(R.id.chat_room_header, 3);
        sViewsWithIds.put(R.id.chat_room_like_view, 105);
        sViewsWithIds.put(R.id.chat_room_magic_finger_view, 86);
        sViewsWithIds.put(R.id.chat_room_message_view, 11);
        sViewsWithIds.put(R.id.chat_room_music_comment_anim_layer, 81);
        sViewsWithIds.put(R.id.chat_room_music_play_min_layout, 5);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_icon, 52);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_layout, 51);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_text, 53);
        sViewsWithIds.put(R.id.chat_room_operation_active, 58);
        sViewsWithIds.put(R.id.chat_room_owner_avatar, 24);
        sViewsWithIds.put(R.id.chat_room_owner_avatar_s, 18);
        sViewsWithIds.put(R.id.chat_room_owner_forbid, 35);
        sViewsWithIds.put(R.id.chat_room_owner_gift, 27);
        sViewsWithIds.put(R.id.chat_room_owner_live_video, 33);
        sViewsWithIds.put(R.id.chat_room_owner_magic_animation, 32);
        sViewsWithIds.put(R.id.chat_room_owner_name_layout, 37);
        sViewsWithIds.put(R.id.chat_room_owner_noble_icon_name, 38);
        sViewsWithIds.put(R.id.chat_room_owner_offline, 28);
        sViewsWithIds.put(R.id.chat_room_owner_solo, 36);
        sViewsWithIds.put(R.id.chat_room_owner_vote, 26);
        sViewsWithIds.put(R.id.chat_room_owner_voice_anim_view, 21);
        sViewsWithIds.put(R.id.chat_room_pet_join_parent, 83);
        sViewsWithIds.put(R.id.chat_room_play_beckon_pet_svga, 82);
        sViewsWithIds.put(R.id.chat_room_praise_crit, 104);
        sViewsWithIds.put(R.id.chat_room_recording_time_control, 6);
        sViewsWithIds.put(R.id.chat_room_red_packet, 71);
        sViewsWithIds.put(R.id.chat_room_scrawl_dots, 39);
        sViewsWithIds.put(R.id.chat_room_scrawl_tool_bar, 56);
        sViewsWithIds.put(R.id.chat_room_scrawl_tool_bar_room_owner, 55);
        sViewsWithIds.put(R.id.chat_room_seat_10, 14);
        sViewsWithIds.put(R.id.chat_room_seat_layout, 57);
        sViewsWithIds.put(R.id.chat_room_seat_tips, 92);
        sViewsWithIds.put(R.id.chat_room_topic_label, 43);
        sViewsWithIds.put(R.id.chat_room_topic_text, 46);
        sViewsWithIds.put(R.id.chat_room_view_flag, 47);
        sViewsWithIds.put(R.id.clMasterParent, 16);
        sViewsWithIds.put(R.id.clMasterParent1, 19);
        sViewsWithIds.put(R.id.clSeatContainer, 9);
        // Slot 107 is the highest index in the table, which is why the array size passed to
        // mapBindings is 108.
        sViewsWithIds.put(R.id.danmaku_input_box, 107);
        sViewsWithIds.put(R.id.danmaku_view, 98);
        sViewsWithIds.put(R.id.danmaku_view_root, 97);
        sViewsWithIds.put(R.id.daodao_spread_command_tips, 90);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_a, 88);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_div, 89);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_layout, 87);
        sViewsWithIds.put(R.id.dynamicMessage, 4);
        sViewsWithIds.put(R.id.fl_grid_item_room_label_off, 44);
        sViewsWithIds.put(R.id.game_layout, 68);
        sViewsWithIds.put(R.id.giftFallView, 84);
        sViewsWithIds.put(R.id.giftPraise_Layout, 106);
        sViewsWithIds.put(R.id.grid_item_room_label_off, 45);
        sViewsWithIds.put(R.id.horse, 72);
        sViewsWithIds.put(R.id.iv_game_box, 66);
        sViewsWithIds.put(R.id.iv_horse, 73);
        sViewsWithIds.put(R.id.ivMicrophoneBg, 20);
        sViewsWithIds.put(R.id.iv_roll_dice, 78);
        sViewsWithIds.put(R.id.iv_roll_dice_new, 69);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_1, 70);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_2, 79);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_3, 76);
        sViewsWithIds.put(R.id.iv_roulette, 75);
        sViewsWithIds.put(R.id.layout_chat_room_seat_tips, 91);
        sViewsWithIds.put(R.id.layout_topic, 42);
        sViewsWithIds.put(R.id.like_guide_tips_iv, 62);
        sViewsWithIds.put(R.id.like_location_view, 63);
        sViewsWithIds.put(R.id.ownerNobleRippleView, 22);
        sViewsWithIds.put(R.id.petRoomAnimationView, 61);
        sViewsWithIds.put(R.id.pet_divination_layout, 60);
        sViewsWithIds.put(R.id.pet_room_layout, 49);
        sViewsWithIds.put(R.id.provoke_owner_avatar, 25);
        sViewsWithIds.put(R.id.rl_gamebox, 65);
        sViewsWithIds.put(R.id.rl_game_box, 94);
        sViewsWithIds.put(R.id.roll_dice, 77);
        sViewsWithIds.put(R.id.roomChatRoomZalvonorEffect, 40);
        // Slot 50 holds a ViewStub, which the constructor wraps in a ViewStubProxy rather than
        // casting it to a widget type.
        sViewsWithIds.put(R.id.room_event_stub, 50);
        sViewsWithIds.put(R.id.room_family_war_iv, 48);
        sViewsWithIds.put(R.id.room_framework_video_container, 54);
        sViewsWithIds.put(R.id.room_magic_finger_layout, 85);
        sViewsWithIds.put(R.id.roomMountsAnimViewLayer, 93);
        sViewsWithIds.put(R.id.roulette, 74);
        sViewsWithIds.put(R.id.space2, 34);
        // The ids with a stub prefix, plus room_event_stub, are the eleven slots that become
        // ViewStubProxy objects and are checked one by one in executeBindings.
        sViewsWithIds.put(R.id.stubAllRoomMsgAnimContainer, 103);
        sViewsWithIds.put(R.id.stubMonsterControlView, 95);
        sViewsWithIds.put(R.id.stub_all_room_monster_open_box_anim, 102);
        sViewsWithIds.put(R.id.stub_all_room_receive_gift_anim, 101);
        sViewsWithIds.put(R.id.stub_chat_room_expression_operation, 30);
        sViewsWithIds.put(R.id.stub_chat_room_gift_anim_layer, 80);
        sViewsWithIds.put(R.id.stub_chat_room_note_info_layout, 99);
        sViewsWithIds.put(R.id.stub_chat_room_owner_action_view, 29);
        sViewsWithIds.put(R.id.stub_chat_room_owner_dice, 31);
        sViewsWithIds.put(R.id.stub_chat_room_warning, 59);
        sViewsWithIds.put(R.id.tv_time, 67);
        sViewsWithIds.put(R.id.video_container_owner, 15);
        sViewsWithIds.put(R.id.view_head_owner, 41);
    }
    /**
     * Binding for the layout found in slot 8; it stays null when that slot is empty.
     */
    @Nullable
    private final StubChatRoomInteractGiftAnimLayerBinding interactGiftAnimLayerBinding;
    /**
     * Binding for the layout found in slot 7; it stays null when that slot is empty.
     */
    @Nullable
    private final StubChatRoomActionExpressionAnimLayerBinding actionExpressionAnimLayerBinding;

    /**
     * Entry point used at inflation: mapBindings walks the root once and collects every tagged or
     * listed view into a 108-slot array, which the private constructor then unpacks.
     */
    public UiChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0, 1, 2, 7 and 8 are not reached through sViewsWithIds, so mapBindings has to
        // place them itself when it walks the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; all field wiring happens here, before the first rebind is
     * requested.
     */
    private UiChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields, which matches onFieldChange never
        // reacting. The arguments are positional, so two same-typed views passed in swapped order
        // would still compile but would be assigned to the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Space) bindings[23]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (chatroom.game.widget.custom.ChatRoomGameView) bindings[96]
            , (chatroom.game.widget.custom.GameGiftAnimLayer) bindings[100]
            , (android.widget.ImageView) bindings[64]
            , bindings[3] != null ? LayoutRoomHeaderBinding.bind((android.view.View) bindings[3]) : null
            , (chatroom.daodao.widget.DaodaoLikeView) bindings[105]
            , (chatroom.core.widget.CalteZaView) bindings[86]
            , (android.widget.RelativeLayout) bindings[2]
            , (chatroom.core.widget.RoomMessageView) bindings[11]
            , (chatroom.core.widget.RoomMusicCommentAnimLayer) bindings[81]
            , bindings[5] != null ? StubChatRoomMusicPlayMinLayoutBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[58]
            , (common.widget.OrnamentAvatarView) bindings[24]
            , (android.widget.Space) bindings[18]
            , (android.widget.ImageButton) bindings[35]
            , (image.view.WebImageProxyView) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[37]
            , (noble.widget.NobleIconNameView) bindings[38]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageButton) bindings[36]
            , (common.widget.RippleView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.FrameLayout) bindings[83]
            , (common.svga.BaseSVGAImageView) bindings[82]
            , (chatroom.core.praise_crit.PraiseCritView) bindings[104]
            , bindings[6] != null ? StubChatRoomRecordingTimeBinding.bind((android.view.View) bindings[6]) : null
            , (chatroom.common.widget.RedPacketView) bindings[71]
            , (common.widget.inputbox.RelativeInputSmoothSwitchRoot) bindings[0]
            , (chatroom.core.widget.ScrawlDotsView) bindings[39]
            , (chatroom.core.widget.ChatRoomScrawlToolBar) bindings[56]
            , (chatroom.core.widget.ChatRoomScrawlToolBar) bindings[55]
            , (chatroom.seatview.widget.SeatNormalNeighborView) bindings[14]
            , (chatroom.seatview.widget.SeatViewLinearLayout) bindings[57]
            , (chatroom.core.widget.HintBubbleView) bindings[92]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , bindings[9] != null ? LayoutInterestSeatViewBinding.bind((android.view.View) bindings[9]) : null
            , (chatroom.core.widget.DanmakuInputBox) bindings[107]
            , (common.widget.danmaku.DanmakuView) bindings[98]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[88]
            , (android.view.View) bindings[89]
            , (android.widget.RelativeLayout) bindings[87]
            , bindings[4] != null ? LayoutDynamicMessageBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.FrameLayout) bindings[44]
            , (game.widgets.RoomGameStateView) bindings[68]
            , (common.widget.FallingAnimationView) bindings[84]
            , (chatroom.core.widget.GiftPraiseCustomView) bindings[106]
            , (android.widget.TextView) bindings[45]
            , (android.widget.FrameLayout) bindings[72]
            , (android.widget.ImageView) bindings[66]
            , (common.svga.BaseSVGAImageView) bindings[73]
            , (image.view.WebImageProxyView) bindings[20]
            , (common.svga.BaseSVGAImageView) bindings[78]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[76]
            , (common.svga.BaseSVGAImageView) bindings[75]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[62]
            , (android.view.View) bindings[63]
            , (chatroom.seatview.widget.NobleRippleView) bindings[22]
            , (pet.widget.PetDivinationView) bindings[60]
            , (pet.widget.PetRoomAnimationView) bindings[61]
            , (android.widget.FrameLayout) bindings[49]
            , (image.view.WebImageProxyView) bindings[25]
            , (chatroom.rolldice.widget.GameBoxAnimLayer) bindings[94]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[77]
            , (chatroom.zalvonor.widget.SeatMarkView) bindings[40]
            , new ViewStubProxy((android.view.ViewStub) bindings[50])
            , (chatroom.obvanor.widget.ObvaNorRoomIconView) bindings[48]
            , (chatroom.video.widget.ChatRoomVideoContainerView) bindings[54]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[85]
            , (anim.mounts.MountsAnimViewLayer) bindings[93]
            , (android.widget.FrameLayout) bindings[74]
            , (android.widget.Space) bindings[34]
            , new ViewStubProxy((android.view.ViewStub) bindings[102])
            , new ViewStubProxy((android.view.ViewStub) bindings[103])
            , new ViewStubProxy((android.view.ViewStub) bindings[101])
            , new ViewStubProxy((android.view.ViewStub) bindings[30])
            , new ViewStubProxy((android.view.ViewStub) bindings[80])
            , new ViewStubProxy((android.view.ViewStub) bindings[99])
            , new ViewStubProxy((android.view.ViewStub) bindings[29])
            , new ViewStubProxy((android.view.ViewStub) bindings[31])
            , new ViewStubProxy((android.view.ViewStub) bindings[59])
            , new ViewStubProxy((android.view.ViewStub) bindings[95])
            , (com.ruffian.library.widget.RTextView) bindings[67]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[41]
            );
        // Clears the binding tags that mapBindings used to locate these views, so they do not
        // remain as the views' tag values.
        this.chatRoomContent.setTag(null);
        this.chatRoomMainMusicAndRecordIcon.setTag(null);
        this.chatRoomRootLayout.setTag(null);
        // bind is called only when slot 7 is non-null; a missing view leaves the field null
        // instead of throwing.
        this.actionExpressionAnimLayerBinding = bindings[7] != null ? StubChatRoomActionExpressionAnimLayerBinding.bind((android.view.View) bindings[7]) : null;
        this.interactGiftAnimLayerBinding = bindings[8] != null ? StubChatRoomInteractGiftAnimLayerBinding.bind((android.view.View) bindings[8]) : null;
        // Linking each proxy to this binding before any stub inflates lets the inflated layout's
        // binding be created under this parent, which is what getBinding returns later in
        // executeBindings.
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
        // Stores this binding on the root view so it can be looked up from the root afterwards.
        setRootTag(root);
        // Runs last because the rebind it schedules reads the stub proxies, which must all be
        // assigned and linked first.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind. The all-ones initial value of mDirtyFlags is
     * set by its field initializer after the superclass constructor returns, and the first call
     * here, made from the constructor, replaces it with 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits set earlier are replaced by the single bit
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so that scheduling work never runs while the monitor is held.
        requestRebind();
    }

    /**
     * Reports only this binding's own dirty bits and does not ask any stub binding. After
     * executeBindings zeroes the flags it returns false until the next invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only variable id 1, which it casts to MusicMiniPresenter; a value of another type
     * throws ClassCastException, and any other id returns false so the caller knows the variable
     * was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setMusicShare((app.room.ui.MusicMiniPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter in the superclass field mMusicShare and nothing more; it sets no dirty
     * bit and schedules no rebind.
     */
    @Override
    public void setMusicShare(@Nullable app.room.ui.MusicMiniPresenter MusicShare) {
        this.mMusicShare = MusicShare;
    }

    /**
     * No fields are observed here, so every change notification is reported as not causing a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty bits under the lock before doing any work, so an invalidateAll that arrives
     * during the pass sets them again and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so a stub that was never shown is
        // skipped; each of the eleven proxies is checked the same way.
        if (roomEventStub.getBinding() != null) {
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
        if (stubChatRoomExpressionOperation.getBinding() != null) {
            executeBindingsOn(stubChatRoomExpressionOperation.getBinding());
        }
        if (stubChatRoomGiftAnimLayer.getBinding() != null) {
            executeBindingsOn(stubChatRoomGiftAnimLayer.getBinding());
        }
        if (stubChatRoomNoteInfoLayout.getBinding() != null) {
            executeBindingsOn(stubChatRoomNoteInfoLayout.getBinding());
        }
        if (stubChatRoomOwnerActionView.getBinding() != null) {
            executeBindingsOn(stubChatRoomOwnerActionView.getBinding());
        }
        if (stubChatRoomOwnerDice.getBinding() != null) {
            executeBindingsOn(stubChatRoomOwnerDice.getBinding());
        }
        if (stubChatRoomWarning.getBinding() != null) {
            executeBindingsOn(stubChatRoomWarning.getBinding());
        }
        if (stubMonsterControlView.getBinding() != null) {
            // Last check in the pass: the monster control stub, once inflated, has its pending
            // bindings run here like the other stubs.
            executeBindingsOn(stubMonsterControlView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
