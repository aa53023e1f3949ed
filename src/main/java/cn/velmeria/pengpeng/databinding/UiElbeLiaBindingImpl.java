/*
 * Binds a chat-room screen layout. mapBindings collects the inflated tree into an 81-slot array,
 * and the superclass constructor receives those slots as typed view fields; nested include layouts
 * and ViewStub proxies are bound here as well. The layout declares no variables and observes no
 * fields, so a binding pass only clears the dirty flags and forwards execution to the bindings of
 * ViewStubs that have already been inflated. Construction ends with invalidateAll, which schedules
 * the first pass through requestRebind; later passes run whenever the flags are set again.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.RelativeInputSmoothSwitchRoot;

public class UiElbeLiaBindingImpl extends UiElbeLiaBinding {

    /**
     * No include layouts are declared to mapBindings, so included roots are found through their
     * slots and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array built by mapBindings. For example,
     * accompany_header_layout goes to slot 3, and accompany_danmaku_input_box goes to slot 80, the
     * highest, which is why the array size is 81. Slots 0 to 2 and 5 to 7 have no entry here;
     * mapBindings fills them from tags in the layout instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.accompany_header_layout, 3);
        sViewsWithIds.put(R.id.chat_room_music_play_min_layout, 4);
        sViewsWithIds.put(R.id.full_video_container, 8);
        sViewsWithIds.put(R.id.accompany_heart_anim_layout, 9);
        sViewsWithIds.put(R.id.accompany_show_view_heart, 10);
        sViewsWithIds.put(R.id.accompany_video_seat_view, 11);
        sViewsWithIds.put(R.id.chat_room_message_view, 12);
        sViewsWithIds.put(R.id.room_event_stub, 13);
        sViewsWithIds.put(R.id.label_layout, 14);
        sViewsWithIds.put(R.id.layout_topic, 15);
        sViewsWithIds.put(R.id.chat_room_topic_label, 16);
        sViewsWithIds.put(R.id.chat_room_topic_text, 17);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_layout, 18);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_icon, 19);
        sViewsWithIds.put(R.id.chat_room_music_time_countdown_text, 20);
        sViewsWithIds.put(R.id.danmaku_view_root, 21);
        sViewsWithIds.put(R.id.danmaku_view, 22);
        sViewsWithIds.put(R.id.pet_room_layout, 23);
        sViewsWithIds.put(R.id.chat_room_red_packet, 24);
        sViewsWithIds.put(R.id.msg_recycler_view, 25);
        sViewsWithIds.put(R.id.new_msg_remind, 26);
        sViewsWithIds.put(R.id.chat_room_accompany_room_heart, 27);
        sViewsWithIds.put(R.id.like_guide_tips_iv, 28);
        sViewsWithIds.put(R.id.chat_room_game_view, 29);
        sViewsWithIds.put(R.id.rl_gamebox, 30);
        sViewsWithIds.put(R.id.iv_game_box, 31);
        sViewsWithIds.put(R.id.tv_time, 32);
        sViewsWithIds.put(R.id.chat_room_flicker, 33);
        sViewsWithIds.put(R.id.game_layout, 34);
        sViewsWithIds.put(R.id.iv_roll_dice_new, 35);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_1, 36);
        sViewsWithIds.put(R.id.horse, 37);
        sViewsWithIds.put(R.id.iv_horse, 38);
        sViewsWithIds.put(R.id.roulette, 39);
        sViewsWithIds.put(R.id.iv_roulette, 40);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_3, 41);
        sViewsWithIds.put(R.id.roll_dice, 42);
        sViewsWithIds.put(R.id.iv_roll_dice, 43);
        sViewsWithIds.put(R.id.iv_roll_dice_reward_2, 44);
        sViewsWithIds.put(R.id.accompany_doutu_layout, 45);
        sViewsWithIds.put(R.id.chat_room_operation_active, 46);
        sViewsWithIds.put(R.id.stub_chat_room_warning, 47);
        sViewsWithIds.put(R.id.pet_divination_layout, 48);
        sViewsWithIds.put(R.id.petRoomAnimationView, 49);
        sViewsWithIds.put(R.id.stub_chat_room_gift_anim_layer, 50);
        sViewsWithIds.put(R.id.chat_room_music_comment_anim_layer, 51);
        sViewsWithIds.put(R.id.chat_room_play_beckon_pet_svga, 52);
        sViewsWithIds.put(R.id.chat_room_pet_join_parent, 53);
        sViewsWithIds.put(R.id.room_magic_finger_layout, 54);
        sViewsWithIds.put(R.id.room_heart_fly_anim, 55);
        sViewsWithIds.put(R.id.giftFallView, 56);
        sViewsWithIds.put(R.id.chat_room_magic_finger_view, 57);
        sViewsWithIds.put(R.id.accompany_video_paster_view, 58);
        sViewsWithIds.put(R.id.accompany_video_paster, 59);
        sViewsWithIds.put(R.id.chat_room_icon_video_reverse, 60);
        sViewsWithIds.put(R.id.chat_room_icon_video_close, 61);
        sViewsWithIds.put(R.id.accompany_video_paster_tips, 62);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_layout, 63);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_a, 64);
        sViewsWithIds.put(R.id.daodao_spread_command_tips_div, 65);
        sViewsWithIds.put(R.id.daodao_spread_command_tips, 66);
        sViewsWithIds.put(R.id.chat_room_dynamic_msg, 67);
        sViewsWithIds.put(R.id.roomMountsAnimViewLayer, 68);
        sViewsWithIds.put(R.id.layout_chat_room_seat_tips, 69);
        sViewsWithIds.put(R.id.chat_room_seat_tips, 70);
        sViewsWithIds.put(R.id.rl_game_box, 71);
        sViewsWithIds.put(R.id.chatRoomGameDialog, 72);
        sViewsWithIds.put(R.id.chat_room_game_gift_anim_layer, 73);
        sViewsWithIds.put(R.id.stub_all_room_receive_gift_anim, 74);
        sViewsWithIds.put(R.id.stub_all_room_monster_open_box_anim, 75);
        sViewsWithIds.put(R.id.stubAllRoomMsgAnimContainer, 76);
        sViewsWithIds.put(R.id.chat_room_praise_crit, 77);
        sViewsWithIds.put(R.id.chat_room_like_view, 78);
        sViewsWithIds.put(R.id.giftPraise_Layout, 79);
        sViewsWithIds.put(R.id.accompany_danmaku_input_box, 80);
    }
    /**
     * Bindings of the three included layouts that have no ID entry in the map; each stays null
     * when its slot was empty.
     */
    @Nullable
    private final StubChatRoomActionExpressionAnimLayerBinding mboundView1;
    @Nullable
    private final LayoutAltBinding mboundView11;
    @Nullable
    private final StubChatRoomInteractGiftAnimLayerBinding mboundView12;

    /**
     * mapBindings walks root once and returns the slot array that the private constructor unpacks,
     * so views are not looked up one field at a time.
     */
    public UiElbeLiaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    private UiElbeLiaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reporting a change. Slots 3 and 4 hold included layout roots and get their own bind
        // calls, giving null when absent. Slots 13, 47, 50 and 74 to 76 are ViewStubs wrapped in
        // ViewStubProxy so they can be inflated later. Every other slot is cast to the type of its
        // superclass field, so a layout mismatch fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (chatroom.elbelia.widget.ElbeLiaInputBox) bindings[80]
            , (android.widget.LinearLayout) bindings[45]
            , bindings[3] != null ? LayoutRoomHeaderBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[9]
            , (common.svga.BaseSVGAImageView) bindings[10]
            , (android.widget.ImageView) bindings[59]
            , (chatroom.core.widget.HintBubbleView) bindings[62]
            , (android.widget.RelativeLayout) bindings[58]
            , (chatroom.elbelia.widget.AccompanyVideoSeatView) bindings[11]
            , (chatroom.elbelia.widget.ElbeLiaHeartView) bindings[27]
            , (chatroom.core.widget.DynamicMessageView) bindings[67]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[33]
            , (chatroom.game.widget.custom.ChatRoomGameView) bindings[72]
            , (chatroom.game.widget.custom.GameGiftAnimLayer) bindings[73]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[60]
            , (chatroom.daodao.widget.DaodaoLikeView) bindings[78]
            , (chatroom.core.widget.CalteZaView) bindings[57]
            , (RelativeLayout) bindings[2]
            , (chatroom.core.widget.RoomMessageView) bindings[12]
            , (chatroom.core.widget.RoomMusicCommentAnimLayer) bindings[51]
            , bindings[4] != null ? StubChatRoomMusicPlayMinLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.FrameLayout) bindings[53]
            , (common.svga.BaseSVGAImageView) bindings[52]
            , (chatroom.core.praise_crit.PraiseCritView) bindings[77]
            , (chatroom.common.widget.RedPacketView) bindings[24]
            , (RelativeInputSmoothSwitchRoot) bindings[0]
            , (chatroom.core.widget.HintBubbleView) bindings[70]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (common.widget.danmaku.DanmakuView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.view.View) bindings[65]
            , (android.widget.RelativeLayout) bindings[63]
            , (chatroom.video.widget.ChatRoomFullVideoView) bindings[8]
            , (game.widgets.RoomGameStateView) bindings[34]
            , (common.widget.FallingAnimationView) bindings[56]
            , (chatroom.core.widget.GiftPraiseCustomView) bindings[79]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.ImageView) bindings[31]
            , (common.svga.BaseSVGAImageView) bindings[38]
            , (common.svga.BaseSVGAImageView) bindings[43]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (common.svga.BaseSVGAImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (RelativeLayout) bindings[1]
            , (common.widget.YWInterceptRecyclerView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (pet.widget.PetDivinationView) bindings[48]
            , (pet.widget.PetRoomAnimationView) bindings[49]
            , (android.widget.FrameLayout) bindings[23]
            , (chatroom.rolldice.widget.GameBoxAnimLayer) bindings[71]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[42]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (chatroom.elbelia.widget.AccompanyFlyView) bindings[55]
            , (chatroom.core.widget.GiftMessageBulletinAnimGroupLayout) bindings[54]
            , (anim.mounts.MountsAnimViewLayer) bindings[68]
            , (android.widget.FrameLayout) bindings[39]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[75])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[76])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[74])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[50])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[47])
            , (com.ruffian.library.widget.RTextView) bindings[32]
            );
        // These three views reached their slots by tag; once mapping is done their tags are reset
        // to null.
        this.chatRoomMainMusicAndRecordIcon.setTag(null);
        this.chatRoomRootLayout.setTag(null);
        this.mainContainer.setTag(null);
        // Slots 5 to 7 hold included layout roots; each is bound only if mapBindings found it, so
        // the matching field may be null.
        final Object include1 = bindings[5];
        this.mboundView1 = include1 != null ? StubChatRoomActionExpressionAnimLayerBinding.bind((android.view.View)include1) : null;
        final Object include11 = bindings[6];
        this.mboundView11 = include11 != null ? LayoutAltBinding.bind((android.view.View)include11) : null;
        final Object include12 = bindings[7];
        this.mboundView12 = include12 != null ? StubChatRoomInteractGiftAnimLayerBinding.bind((android.view.View)include12) : null;
        // Each proxy records this binding as its container, so the binding created when its stub
        // inflates is tied to this one; until then the proxy's getBinding returns null.
        this.roomEventStub.setContainingBinding(this);
        this.stubAllRoomMonsterOpenBoxAnim.setContainingBinding(this);
        this.stubAllRoomMsgAnimContainer.setContainingBinding(this);
        this.stubAllRoomReceiveGiftAnim.setContainingBinding(this);
        this.stubChatRoomGiftAnimLayer.setContainingBinding(this);
        this.stubChatRoomWarning.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from the view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the dirty flag and requests the first pass; a pass only runs while
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes the instance lock, so calls from different
        // threads cannot interleave with the clear in executeBindings. Bit 0 alone is enough
        // because no variable or field needs a bit of its own.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is pending. For example, right after construction the
            // flag is 1, so this returns true until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout defines no variables, so nothing is stored; any ID and any value, including null,
     * get true back.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change notification ever leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    protected void executeBindings() {
        // Flags are cleared first and under the lock, so a flag set while the stubs below execute
        // is kept rather than wiped by this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Stubs that have not been inflated have no binding and are skipped; each inflated stub's
        // pending bindings run as part of this pass, in the fixed order shown.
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
        if (stubChatRoomGiftAnimLayer.getBinding() != null) {
            executeBindingsOn(stubChatRoomGiftAnimLayer.getBinding());
        }
        if (stubChatRoomWarning.getBinding() != null) {
            executeBindingsOn(stubChatRoomWarning.getBinding());
        }
    }
    /**
     * The all-ones starting value is replaced with 1 by invalidateAll at the end of the
     * constructor; either value reads as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
