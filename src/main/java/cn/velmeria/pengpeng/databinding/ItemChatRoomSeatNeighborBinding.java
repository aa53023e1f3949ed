/*
 * Binds the views of the item_chat_room_seat_neighbor layout to typed final fields, so callers can
 * reach each child without their own findViewById calls. Both inflate overloads inflate that
 * layout and hand its root to bind. bind looks up every required child by ID in a fixed order and
 * builds the binding only when all of them are present. The first absent ID stops the lookups and
 * is thrown as a NullPointerException that names that resource. After construction no field
 * changes, so one instance stays tied to one inflated view tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.ScrawlDotsView;
import chatroom.core.widget.TimeLimitTextView;
import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.seatview.widget.NobleRippleView;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ItemChatRoomSeatNeighborBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind passes the same object here and to
     * chatRoomSeatAvatarLayout, so the two references always point at one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space anchorView;

    @NonNull
    public final Space anchorView1;

    /**
     * Typed as plain View, as viewHead is, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View borderSecond;

    @NonNull
    public final ImageButton chatForbidVideo;

    @NonNull
    public final SeatMarkView chatRoomZalvonorEffect;

    @NonNull
    public final ImageView chatRoomManagerView;

    @NonNull
    public final ImageView chatRoomNoticeTipIcon;

    @NonNull
    public final OrnamentAvatarView chatRoomSeatAvatar;

    @NonNull
    public final ImageView chatRoomSeatAvatarBackground;

    /**
     * Holds the root view itself rather than a child found by ID, which makes it identical to what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout chatRoomSeatAvatarLayout;

    @NonNull
    public final ImageView chatRoomSeatLock;

    @NonNull
    public final LinearLayout chatRoomSeatNameLayout;

    @NonNull
    public final NobleIconNameView chatRoomSeatNobleIconName;

    @NonNull
    public final ImageButton chatRoomSeatSoloVideo;

    @NonNull
    public final TimeLimitTextView chatRoomSeatTimeLimitVideo;

    @NonNull
    public final RippleView chatRoomSeatVoiceAnimView;

    @NonNull
    public final FrameLayout flNobleSeatChgAnimView;

    @NonNull
    public final WebImageProxyView ivMicrophoneBg1;

    @NonNull
    public final LinearLayout llNameContainer;

    @NonNull
    public final WebImageProxyView nobleIcon;

    @NonNull
    public final NobleRippleView nobleRippleView;

    @NonNull
    public final WebImageProxyView provokeAvatar;

    @NonNull
    public final RelativeLayout rlSeatAvatar;

    @NonNull
    public final ConstraintLayout seat10ScallLayout;

    @NonNull
    public final ScrawlDotsView seatViewScrawlView;

    @NonNull
    public final Space space1;

    @NonNull
    public final Space space2;

    @NonNull
    public final Space space3;

    @NonNull
    public final Space space4;

    @NonNull
    public final Space space5;

    /**
     * Holds the ViewStub placeholder, not the view it inflates, and the same holds for every stub
     * field down to stubSeatRelationBig. Under Android's ViewStub rules, inflate() removes the
     * stub from its parent, and a second inflate() on it throws IllegalStateException. Callers
     * therefore need to keep the view that inflate() returns instead of inflating through this
     * field again.
     */
    @NonNull
    public final ViewStub stubChatRoomExpression;

    @NonNull
    public final ViewStub stubChatRoomSeatDice;

    @NonNull
    public final ViewStub stubChatRoomSeatForbidBtn;

    @NonNull
    public final ViewStub stubChatRoomSeatLeftTop;

    @NonNull
    public final ViewStub stubChatRoomSeatLiveVideo;

    @NonNull
    public final ViewStub stubChatRoomSeatMagicAnimation;

    @NonNull
    public final ViewStub stubChatRoomSeatSolo;

    @NonNull
    public final ViewStub stubChatRoomSeatTimeLimit;

    @NonNull
    public final ViewStub stubChatRoomSeatVote;

    @NonNull
    public final ViewStub stubSeatRelation;

    @NonNull
    public final ViewStub stubSeatRelationBig;

    @NonNull
    public final RelativeLayout videoContainer;

    @NonNull
    public final View viewHead;

    /**
     * Only stores the arguments, with no checks, because bind has already rejected every null. The
     * arguments are positional and many share a type, so passing them in the wrong order, for
     * example space2 where space1 belongs, still compiles and binds the wrong view to a field.
     */
    private ItemChatRoomSeatNeighborBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchorView,
        @NonNull Space anchorView1, @NonNull View borderSecond, @NonNull ImageButton chatForbidVideo,
        @NonNull SeatMarkView chatRoomZalvonorEffect, @NonNull ImageView chatRoomManagerView,
        @NonNull ImageView chatRoomNoticeTipIcon, @NonNull OrnamentAvatarView chatRoomSeatAvatar,
        @NonNull ImageView chatRoomSeatAvatarBackground, @NonNull ConstraintLayout chatRoomSeatAvatarLayout,
        @NonNull ImageView chatRoomSeatLock, @NonNull LinearLayout chatRoomSeatNameLayout,
        @NonNull NobleIconNameView chatRoomSeatNobleIconName, @NonNull ImageButton chatRoomSeatSoloVideo,
        @NonNull TimeLimitTextView chatRoomSeatTimeLimitVideo, @NonNull RippleView chatRoomSeatVoiceAnimView,
        @NonNull FrameLayout flNobleSeatChgAnimView, @NonNull WebImageProxyView ivMicrophoneBg1,
        @NonNull LinearLayout llNameContainer, @NonNull WebImageProxyView nobleIcon,
        @NonNull NobleRippleView nobleRippleView, @NonNull WebImageProxyView provokeAvatar,
        @NonNull RelativeLayout rlSeatAvatar, @NonNull ConstraintLayout seat10ScallLayout,
        @NonNull ScrawlDotsView seatViewScrawlView, @NonNull Space space1, @NonNull Space space2, @NonNull Space space3,
        @NonNull Space space4, @NonNull Space space5, @NonNull ViewStub stubChatRoomExpression,
        @NonNull ViewStub stubChatRoomSeatDice, @NonNull ViewStub stubChatRoomSeatForbidBtn,
        @NonNull ViewStub stubChatRoomSeatLeftTop, @NonNull ViewStub stubChatRoomSeatLiveVideo,
        @NonNull ViewStub stubChatRoomSeatMagicAnimation, @NonNull ViewStub stubChatRoomSeatSolo,
        @NonNull ViewStub stubChatRoomSeatTimeLimit, @NonNull ViewStub stubChatRoomSeatVote,
        @NonNull ViewStub stubSeatRelation, @NonNull ViewStub stubSeatRelationBig,
        @NonNull RelativeLayout videoContainer, @NonNull View viewHead) {
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.anchorView1 = anchorView1;
        this.borderSecond = borderSecond;
        this.chatForbidVideo = chatForbidVideo;
        this.chatRoomZalvonorEffect = chatRoomZalvonorEffect;
        this.chatRoomManagerView = chatRoomManagerView;
        this.chatRoomNoticeTipIcon = chatRoomNoticeTipIcon;
        this.chatRoomSeatAvatar = chatRoomSeatAvatar;
        this.chatRoomSeatAvatarBackground = chatRoomSeatAvatarBackground;
        this.chatRoomSeatAvatarLayout = chatRoomSeatAvatarLayout;
        this.chatRoomSeatLock = chatRoomSeatLock;
        this.chatRoomSeatNameLayout = chatRoomSeatNameLayout;
        this.chatRoomSeatNobleIconName = chatRoomSeatNobleIconName;
        this.chatRoomSeatSoloVideo = chatRoomSeatSoloVideo;
        this.chatRoomSeatTimeLimitVideo = chatRoomSeatTimeLimitVideo;
        this.chatRoomSeatVoiceAnimView = chatRoomSeatVoiceAnimView;
        this.flNobleSeatChgAnimView = flNobleSeatChgAnimView;
        this.ivMicrophoneBg1 = ivMicrophoneBg1;
        this.llNameContainer = llNameContainer;
        this.nobleIcon = nobleIcon;
        this.nobleRippleView = nobleRippleView;
        this.provokeAvatar = provokeAvatar;
        this.rlSeatAvatar = rlSeatAvatar;
        this.seat10ScallLayout = seat10ScallLayout;
        this.seatViewScrawlView = seatViewScrawlView;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.space5 = space5;
        this.stubChatRoomExpression = stubChatRoomExpression;
        this.stubChatRoomSeatDice = stubChatRoomSeatDice;
        this.stubChatRoomSeatForbidBtn = stubChatRoomSeatForbidBtn;
        this.stubChatRoomSeatLeftTop = stubChatRoomSeatLeftTop;
        this.stubChatRoomSeatLiveVideo = stubChatRoomSeatLiveVideo;
        this.stubChatRoomSeatMagicAnimation = stubChatRoomSeatMagicAnimation;
        this.stubChatRoomSeatSolo = stubChatRoomSeatSolo;
        this.stubChatRoomSeatTimeLimit = stubChatRoomSeatTimeLimit;
        this.stubChatRoomSeatVote = stubChatRoomSeatVote;
        this.stubSeatRelation = stubSeatRelation;
        this.stubSeatRelationBig = stubSeatRelationBig;
        this.videoContainer = videoContainer;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static ItemChatRoomSeatNeighborBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // own layout_ attributes are not applied. The root's layout stays open until the caller
        // adds it to a container with its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatRoomSeatNeighborBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout's root and
        // not the parent, and bind needs that root. A non-null parent still lets the inflater
        // build matching LayoutParams for the root.
        View root = inflater.inflate(R.layout.item_chat_room_seat_neighbor, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. The view is added before bind runs, so a failing bind leaves it
        // already attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child throws from here, after inflation has already happened.
        return bind(root);
    }

    @NonNull
    public static ItemChatRoomSeatNeighborBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported below.
        int id;
        // id is assigned before each lookup. When a break leaves this block, id therefore still
        // holds the ID that failed. The success path returns inside the block, so the code after
        // it runs only through a break.
        missingId: {
            id = R.id.anchorView;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null if rootView is not a ViewGroup. Its generic return type is taken from
            // the local variable, so a view of another class carrying this ID fails with a
            // ClassCastException on this line instead of reaching the missing-ID report.
            Space anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            id = R.id.anchorView1;
            Space anchorView1 = ViewBindings.findChildViewById(rootView, id);
            if (anchorView1 == null) {
                break missingId;
            }

            id = R.id.border_second;
            View borderSecond = ViewBindings.findChildViewById(rootView, id);
            if (borderSecond == null) {
                break missingId;
            }

            id = R.id.chat_forbid_video;
            ImageButton chatForbidVideo = ViewBindings.findChildViewById(rootView, id);
            if (chatForbidVideo == null) {
                break missingId;
            }

            id = R.id.chatRoomZalvonorEffect;
            SeatMarkView chatRoomZalvonorEffect = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomZalvonorEffect == null) {
                break missingId;
            }

            id = R.id.chat_room_manager_view;
            ImageView chatRoomManagerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomManagerView == null) {
                break missingId;
            }

            id = R.id.chat_room_notice_tip_icon;
            ImageView chatRoomNoticeTipIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomNoticeTipIcon == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_avatar;
            OrnamentAvatarView chatRoomSeatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatAvatar == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_avatar_background;
            ImageView chatRoomSeatAvatarBackground = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatAvatarBackground == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly. If the root is not a ConstraintLayout, a
            // ClassCastException is thrown at this point, but only after the lookups above it have
            // all succeeded. id is not updated for this field.
            ConstraintLayout chatRoomSeatAvatarLayout = (ConstraintLayout) rootView;

            // Lookups resume on the children. id is overwritten again, so a later failure reports
            // that later ID and never the chat_room_seat_avatar_background ID left over from
            // before the cast.
            id = R.id.chat_room_seat_lock;
            ImageView chatRoomSeatLock = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatLock == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_name_layout;
            LinearLayout chatRoomSeatNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatNameLayout == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_noble_icon_name;
            NobleIconNameView chatRoomSeatNobleIconName = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatNobleIconName == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_solo_video;
            ImageButton chatRoomSeatSoloVideo = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatSoloVideo == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_time_limit_video;
            TimeLimitTextView chatRoomSeatTimeLimitVideo = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatTimeLimitVideo == null) {
                break missingId;
            }

            id = R.id.chat_room_seat_voice_anim_view;
            RippleView chatRoomSeatVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomSeatVoiceAnimView == null) {
                break missingId;
            }

            id = R.id.flNobleSeatChgAnimView;
            FrameLayout flNobleSeatChgAnimView = ViewBindings.findChildViewById(rootView, id);
            if (flNobleSeatChgAnimView == null) {
                break missingId;
            }

            id = R.id.ivMicrophoneBg1;
            WebImageProxyView ivMicrophoneBg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophoneBg1 == null) {
                break missingId;
            }

            id = R.id.ll_name_container;
            LinearLayout llNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNameContainer == null) {
                break missingId;
            }

            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.nobleRippleView;
            NobleRippleView nobleRippleView = ViewBindings.findChildViewById(rootView, id);
            if (nobleRippleView == null) {
                break missingId;
            }

            id = R.id.provoke_avatar;
            WebImageProxyView provokeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (provokeAvatar == null) {
                break missingId;
            }

            id = R.id.rl_seat_avatar;
            RelativeLayout rlSeatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlSeatAvatar == null) {
                break missingId;
            }

            // As with every lookup, only the ID and the declared class matter. Where the view sits
            // among its descendants does not affect whether it is found.
            id = R.id.seat10_scall_layout;
            ConstraintLayout seat10ScallLayout = ViewBindings.findChildViewById(rootView, id);
            if (seat10ScallLayout == null) {
                break missingId;
            }

            id = R.id.seat_view_scrawl_view;
            ScrawlDotsView seatViewScrawlView = ViewBindings.findChildViewById(rootView, id);
            if (seatViewScrawlView == null) {
                break missingId;
            }

            // The five Space lookups are checked like any other view, so the layout must still
            // contain each of them even if the code never reads them.
            id = R.id.space1;
            Space space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.space3;
            Space space3 = ViewBindings.findChildViewById(rootView, id);
            if (space3 == null) {
                break missingId;
            }

            id = R.id.space4;
            Space space4 = ViewBindings.findChildViewById(rootView, id);
            if (space4 == null) {
                break missingId;
            }

            id = R.id.space5;
            Space space5 = ViewBindings.findChildViewById(rootView, id);
            if (space5 == null) {
                break missingId;
            }

            // Each stub is looked up while it is expected to still sit in the tree. Binding a root
            // whose stubs were already inflated can fail here, because an inflated ViewStub
            // removes itself from its parent.
            id = R.id.stub_chat_room_expression;
            ViewStub stubChatRoomExpression = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomExpression == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_dice;
            ViewStub stubChatRoomSeatDice = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatDice == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_forbid_btn;
            ViewStub stubChatRoomSeatForbidBtn = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatForbidBtn == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_left_top;
            ViewStub stubChatRoomSeatLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatLeftTop == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_live_video;
            ViewStub stubChatRoomSeatLiveVideo = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatLiveVideo == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_magic_animation;
            ViewStub stubChatRoomSeatMagicAnimation = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatMagicAnimation == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_solo;
            ViewStub stubChatRoomSeatSolo = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatSolo == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_time_limit;
            ViewStub stubChatRoomSeatTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatTimeLimit == null) {
                break missingId;
            }

            id = R.id.stub_chat_room_seat_vote;
            ViewStub stubChatRoomSeatVote = ViewBindings.findChildViewById(rootView, id);
            if (stubChatRoomSeatVote == null) {
                break missingId;
            }

            id = R.id.stub_seat_relation;
            ViewStub stubSeatRelation = ViewBindings.findChildViewById(rootView, id);
            if (stubSeatRelation == null) {
                break missingId;
            }

            id = R.id.stub_seat_relation_big;
            ViewStub stubSeatRelationBig = ViewBindings.findChildViewById(rootView, id);
            if (stubSeatRelationBig == null) {
                break missingId;
            }

            // videoContainer and viewHead are the last two checks. A view missing here is only
            // reported after every earlier lookup has passed.
            id = R.id.video_container;
            RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // viewHead is found by ID and declared as plain View, so any class of view with this
            // ID passes the type check.
            id = R.id.view_head;
            View viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. rootView is cast a second time here,
            // and it is the same object already stored as chatRoomSeatAvatarLayout.
            return new ItemChatRoomSeatNeighborBinding((ConstraintLayout) rootView, anchorView, anchorView1,
                borderSecond, chatForbidVideo, chatRoomZalvonorEffect, chatRoomManagerView, chatRoomNoticeTipIcon,
                chatRoomSeatAvatar, chatRoomSeatAvatarBackground, chatRoomSeatAvatarLayout, chatRoomSeatLock,
                chatRoomSeatNameLayout, chatRoomSeatNobleIconName, chatRoomSeatSoloVideo, chatRoomSeatTimeLimitVideo,
                chatRoomSeatVoiceAnimView, flNobleSeatChgAnimView, ivMicrophoneBg1, llNameContainer, nobleIcon,
                nobleRippleView, provokeAvatar, rlSeatAvatar, seat10ScallLayout, seatViewScrawlView, space1, space2,
                space3, space4, space5, stubChatRoomExpression, stubChatRoomSeatDice, stubChatRoomSeatForbidBtn,
                stubChatRoomSeatLeftTop, stubChatRoomSeatLiveVideo, stubChatRoomSeatMagicAnimation,
                stubChatRoomSeatSolo, stubChatRoomSeatTimeLimit, stubChatRoomSeatVote, stubSeatRelation,
                stubSeatRelationBig, videoContainer, viewHead);
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name. For example, if
        // anchorView is found but nothing carries R.id.anchorView1, id still holds
        // R.id.anchorView1 at the break. The message then ends in ":id/anchorView1", preceded by
        // the package name the resources report.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, and later IDs are never checked. Supplying one
        // missing view can therefore surface the next missing one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
