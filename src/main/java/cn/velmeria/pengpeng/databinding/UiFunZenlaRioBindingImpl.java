/*
 * Binds the room screen layout to typed fields. The static table maps view ids to slots in an
 * 85-entry array, mapBindings fills that array from the inflated tree, and the private constructor
 * casts or wraps each slot into the superclass fields. Nested layouts become their own bindings,
 * and each ViewStub is wrapped in a ViewStubProxy linked back to this binding. No variables or
 * observed fields exist, so the invalidateAll, requestRebind, executeBindings cycle only forwards
 * rebinding to stubs that have already inflated.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UiFunZenlaRioBindingImpl extends UiFunZenlaRioBinding  {

    /**
     * With no include table, mapBindings only records the root view of each nested layout; the
     * constructor calls each nested binding's bind on that view itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its slot in the bindings array. Slots 0, 1, 3, 5 and 7 are absent because
     * mapBindings fills them from view tags, not ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id view_music_header lands in bindings[2], which the constructor
        // turns into a LayoutRoomHeaderBinding, or null if the slot stayed empty.
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.view_music_header, 2);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.clSeatContainer, 4);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_dynamic_msg, 6);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_fun_song_bg, 8);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.llMusicInfoContainer, 9);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_music_name, 10);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_share_user_name_layout, 11);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_share_user_name_tip, 12);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_share_user_name, 13);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_content_layout, 14);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.eventView, 15);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_share_avatar, 16);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_empty_img, 17);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.ivAddMusicBg, 18);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_ground_glass_img, 19);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.ivAddMusic, 20);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.layoutController, 21);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_fun_btn_bg, 22);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.btnSearchMusic, 23);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.divider1, 24);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.btnAddMusic, 25);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.divider2, 26);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.btnSharedMusic, 27);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.divider3, 28);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.space, 29);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.MCVMusicComment, 30);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_layout_topic, 31);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_topic_label, 32);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_topic, 33);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_flicker, 34);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_message_view, 35);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.room_event_stub, 36);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_operation_active, 37);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.music_room_seat_layout, 38);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_game_view, 39);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.rl_gamebox, 40);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_game_box, 41);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.tv_time, 42);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.game_layout, 43);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_roll_dice_new, 44);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_roll_dice_reward_1, 45);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_red_packet, 46);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.horse, 47);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_horse, 48);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.roulette, 49);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_roulette, 50);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_roll_dice_reward_3, 51);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.roll_dice, 52);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_roll_dice, 53);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.iv_roll_dice_reward_2, 54);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.pet_room_layout, 55);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.pet_divination_layout, 56);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.petRoomAnimationView, 57);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.my_bulletin, 58);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.public_bulletin, 59);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.periscope_layout, 60);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.stub_chat_room_gift_anim_layer, 61);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_music_comment_anim_layer, 62);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_play_beckon_pet_svga, 63);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_pet_join_parent, 64);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.giftFallView, 65);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.like_guide_tips_iv, 66);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.daodao_spread_command_tips_layout, 67);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.daodao_spread_command_tips_a, 68);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.daodao_spread_command_tips_div, 69);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.daodao_spread_command_tips, 70);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.roomMountsAnimViewLayer, 71);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.rl_game_box, 72);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.stubMonsterControlView, 73);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chatRoomGameDialog, 74);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.danmaku_view_root, 75);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.danmaku_view, 76);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_game_gift_anim_layer, 77);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.stub_all_room_receive_gift_anim, 78);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.stub_all_room_monster_open_box_anim, 79);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.stubAllRoomMsgAnimContainer, 80);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_praise_crit, 81);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.chat_room_like_view, 82);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.giftPraise_Layout, 83);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.danmaku_input_box, 84);
    }

    /**
     * Nested bindings for slots 5, 7 and 3 are kept privately here rather than passed to the
     * superclass; each is null when mapBindings found no view for its slot.
     */
    @Nullable
    private final cn.velmeria.pengpeng.databinding.StubChatRoomActionExpressionAnimLayerBinding mboundView5;
    @Nullable
    private final cn.velmeria.pengpeng.databinding.StubChatRoomInteractGiftAnimLayerBinding mboundView7;
    @Nullable
    private final cn.velmeria.pengpeng.databinding.LayoutSongProgressBarBinding mboundView3;

    /**
     * The array size 85 covers slots 0 to 84, the highest slot in the id table being 84, so every
     * id and tag index has a place.
     */
    public UiFunZenlaRioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already-filled slot array; each slot is cast to the exact widget type the
     * superclass field expects, so a layout change that alters a view's class fails here with a
     * ClassCastException.
     */
    private UiFunZenlaRioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which never reports
        // a change. Included layouts at slots 6, 4 and 2 are bound only when present, and the six
        // ViewStubs are wrapped in ViewStubProxy objects.
        super(bindingComponent, root, 0
            , (chatroom.zenlario.widget.MusicCommentView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , bindings[6] != null ? cn.velmeria.pengpeng.databinding.LayoutDynamicMessageBinding.bind((android.view.View) bindings[6]) : null
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (chatroom.game.widget.custom.ChatRoomGameView) bindings[74]
            , (chatroom.game.widget.custom.GameGiftAnimLayer) bindings[77]
            , (android.widget.ImageView) bindings[39]
            , (chatroom.daodao.widget.DaodaoLikeView) bindings[82]
            , (chatroom.core.widget.RoomMessageView) bindings[35]
            , (chatroom.core.widget.RoomMusicCommentAnimLayer) bindings[62]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[64]
            , (common.svga.BaseSVGAImageView) bindings[63]
            , (chatroom.core.praise_crit.PraiseCritView) bindings[81]
            , (chatroom.common.widget.RedPacketView) bindings[46]
            , (common.widget.inputbox.RelativeInputSmoothSwitchRoot) bindings[0]
            , bindings[4] != null ? cn.velmeria.pengpeng.databinding.LayoutInterestMusicSeatViewBinding.bind((android.view.View) bindings[4]) : null
            , (chatroom.core.widget.DanmakuInputBox) bindings[84]
            , (common.widget.danmaku.DanmakuView) bindings[76]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[68]
            , (android.view.View) bindings[69]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[15]
            , (game.widgets.RoomGameStateView) bindings[43]
            , (common.widget.FallingAnimationView) bindings[65]
            , (chatroom.core.widget.GiftPraiseCustomView) bindings[83]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[41]
            , (common.svga.BaseSVGAImageView) bindings[48]
            , (common.svga.BaseSVGAImageView) bindings[53]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[51]
            , (common.svga.BaseSVGAImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.LinearLayout) bindings[9]
            , (image.view.WebImageProxyView) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (image.view.WebImageProxyView) bindings[8]
            , (image.view.WebImageProxyView) bindings[19]
            , (android.widget.LinearLayout) bindings[31]
            , (cn.velmeria.lmkit.widget.ControllableMarquee) bindings[10]
            , (chatroom.seatview.widget.SeatViewLinearLayout) bindings[38]
            , (image.view.CircleWebImageProxyView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[58]
            , (chatroom.core.widget.PeriscopeLayout) bindings[60]
            , (pet.widget.PetDivinationView) bindings[56]
            , (pet.widget.PetRoomAnimationView) bindings[57]
            , (android.widget.FrameLayout) bindings[55]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[59]
            , (chatroom.rolldice.widget.GameBoxAnimLayer) bindings[72]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[52]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[36])
            , (anim.mounts.MountsAnimViewLayer) bindings[71]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.Space) bindings[29]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[79])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[80])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[78])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[61])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[73])
            , (com.ruffian.library.widget.RTextView) bindings[42]
            , bindings[2] != null ? cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding.bind((android.view.View) bindings[2]) : null
            );
        // Clears the tag mapBindings used to find the root view (slot 0), so that tag is free for
        // other use.
        this.chatRoomRootLayout.setTag(null);
        // Binding is skipped and the field left null when slot 5 is empty, instead of calling bind
        // on a null view.
        this.mboundView5 = bindings[5] != null ? cn.velmeria.pengpeng.databinding.StubChatRoomActionExpressionAnimLayerBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView7 = bindings[7] != null ? cn.velmeria.pengpeng.databinding.StubChatRoomInteractGiftAnimLayerBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView3 = bindings[3] != null ? cn.velmeria.pengpeng.databinding.LayoutSongProgressBarBinding.bind((android.view.View) bindings[3]) : null;
        // Slot 1 was also found by tag, so its tag is cleared the same way.
        this.zenlaRioShareLayout.setTag(null);
        // Links each stub proxy to this binding so that, when the stub inflates, its binding is
        // created against this binding; executeBindings later reaches it through getBinding.
        roomEventStub.setContainingBinding(this);
        stubAllRoomMonsterOpenBoxAnim.setContainingBinding(this);
        stubAllRoomMsgAnimContainer.setContainingBinding(this);
        stubAllRoomReceiveGiftAnim.setContainingBinding(this);
        stubChatRoomGiftAnimLayer.setContainingBinding(this);
        stubMonsterControlView.setContainingBinding(this);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding(root) return
        // it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which clears it under the same
        // lock.
        synchronized(this) {
                // Only bit 0x1 is ever set, and it is assigned, not ORed, because it alone means
                // everything needs rebinding.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the pass runs collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flag; pending work in inflated stub bindings is not
            // looked at.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, since this binding holds no variable fields; the result is true for
        // every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty or triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work, so an invalidateAll arriving during the pass sets
            // them again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // stubs that are not inflated yet have no binding
        if (roomEventStub.getBinding() != null) {
            // Runs the inflated stub binding's pending bindings synchronously, so it is current by
            // the time this pass returns.
            androidx.databinding.ViewDataBinding.executeBindingsOn(roomEventStub.getBinding());
        }
        // The same null check applies to each remaining stub: one not yet inflated is skipped, and
        // it is bound when it inflates.
        if (stubAllRoomMonsterOpenBoxAnim.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubAllRoomMonsterOpenBoxAnim.getBinding());
        }
        if (stubAllRoomMsgAnimContainer.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubAllRoomMsgAnimContainer.getBinding());
        }
        if (stubAllRoomReceiveGiftAnim.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubAllRoomReceiveGiftAnim.getBinding());
        }
        if (stubChatRoomGiftAnimLayer.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubChatRoomGiftAnimLayer.getBinding());
        }
        if (stubMonsterControlView.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubMonsterControlView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
