/*
 * Turns the group chat layout into a set of typed view references. Either inflate method builds
 * the view tree from ui_group_chat, may add it to a parent, and then passes the root to bind. bind
 * looks up fourteen child views by id in a fixed order, casts the root itself, and only builds the
 * instance once every lookup succeeds. If any lookup fails, it throws an exception naming the
 * first id that was not found. Every field is final and set once, so a binding always refers to
 * the one view tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.inputbox.ChatInputRecorderBox;
import common.widget.inputbox.InputSmoothSwitchRoot;

import family.widgets.FamilyBattlePhaseChatView;

import message.widget.VoiceTipsBar;

import ui.recyclerview.refresh.ChatUIRefreshLoadingRecyclerViewImpl;

/**
 * <p> Binding class for ui_group_chat.xml</p>
 * <p>
 * The method to initialize this class is {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)}
 */
public final class UiGroupChatBinding implements ViewBinding {
    /**
     * Holds the same object as inputSmoothSwitchRoot, because bind passes the cast root to both
     * constructor parameters; getRoot returns this reference.
     */
    @NonNull
    private final InputSmoothSwitchRoot rootView;

    @NonNull
    public final FamilyBattlePhaseChatView battlePhaseView;

    @NonNull
    public final ChatInputRecorderBox chatInputNewBox;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView groupAnnouncementClose;

    @NonNull
    public final TextView groupAnnouncementContent;

    @NonNull
    public final LinearLayout groupAnnouncementLayout;

    @NonNull
    public final TextView groupChatHeaderTextTitle;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageButton headerLeftIconBtn;

    @NonNull
    public final ImageButton headerRightBtn2;

    /**
     * No id lookup fills this field: bind casts the root view itself, so it is the same object as
     * rootView and not a descendant of it.
     */
    @NonNull
    public final InputSmoothSwitchRoot inputSmoothSwitchRoot;

    @NonNull
    public final TextView markFamily;

    @NonNull
    public final ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler;

    @NonNull
    public final TextView tvUnreadSmsReminder;

    @NonNull
    public final VoiceTipsBar voiceTipsBar;

    private UiGroupChatBinding(@NonNull InputSmoothSwitchRoot rootView,
                               @NonNull FamilyBattlePhaseChatView battlePhaseView,
                               @NonNull ChatInputRecorderBox chatInputNewBox,
                               @NonNull RelativeLayout containerLayout,
                               @NonNull ImageView groupAnnouncementClose,
                               @NonNull TextView groupAnnouncementContent,
                               @NonNull LinearLayout groupAnnouncementLayout,
                               @NonNull TextView groupChatHeaderTextTitle,
                               @NonNull ConstraintLayout headerLayout,
                               @NonNull ImageButton headerLeftIconBtn,
                               @NonNull ImageButton headerRightBtn2,
                               @NonNull InputSmoothSwitchRoot inputSmoothSwitchRoot,
                               @NonNull TextView markFamily,
                               @NonNull ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler,
                               @NonNull TextView tvUnreadSmsReminder,
                               @NonNull VoiceTipsBar voiceTipsBar) {
        this.rootView = rootView;
        this.battlePhaseView = battlePhaseView;
        this.chatInputNewBox = chatInputNewBox;
        this.containerLayout = containerLayout;
        this.groupAnnouncementClose = groupAnnouncementClose;
        this.groupAnnouncementContent = groupAnnouncementContent;
        this.groupAnnouncementLayout = groupAnnouncementLayout;
        this.groupChatHeaderTextTitle = groupChatHeaderTextTitle;
        this.headerLayout = headerLayout;
        this.headerLeftIconBtn = headerLeftIconBtn;
        this.headerRightBtn2 = headerRightBtn2;
        this.inputSmoothSwitchRoot = inputSmoothSwitchRoot;
        this.markFamily = markFamily;
        this.refreshRecycler = refreshRecycler;
        this.tvUnreadSmsReminder = tvUnreadSmsReminder;
        this.voiceTipsBar = voiceTipsBar;
    }

    /**
     * The InputSmoothSwitchRoot return type narrows the ViewBinding contract, so callers can use
     * the root as that type without a cast.
     */
    @Override
    @NonNull
    public InputSmoothSwitchRoot getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and returns the Binding instance.
     *
     * @param layoutInflater - used to inflate the corresponding View
     *                       of this UiGroupChatBinding
     * @return created Binding instance for layoutInflater
     */
    @NonNull
    public static UiGroupChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the layout_ attributes on the root element are not turned
        // into layout params, because the inflater needs a parent to generate them.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and returns the Binding instance.
     *
     * @param inflater The inflater to use to inflate the layouts.
     * @param parent The ViewGroup to attach the views.
     * @param attachToParent if attachToParent is set to be true, then the views will be added to parent.
     * @return created Binding instance for this UI Layout file
     */
    @NonNull
    public static UiGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        int id = R.layout.ui_group_chat;
        // Inflating with the parent but with attach set to false lets the parent supply layout
        // params for the root, and makes the call return the inflated root rather than the parent,
        // which is the view bind needs.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here even though the parameter is marked @Nullable.
            parent.addView(rootView);
        }
        // The root is added to the parent before bind runs, so if bind throws, the inflated tree
        // stays attached to the parent.
        return bind(rootView);
    }

    /**
     * @param rootView root view of ui_group_chat.xml
     * @return created binding instance
     * @throws NullPointerException if there is any view couldn't be found given specific R.id
     * @throws android.content.res.Resources.NotFoundException if there is any wrong when getting ResourceName
     */
    @NonNull
    public static UiGroupChatBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested id, so when the chain stops at a null
        // lookup, the throw at the end reports that exact view. For example, if battlePhaseView is
        // found but chat_input_new_box is not, id still holds R.id.chat_input_new_box when the
        // exception is built.
        int id = R.id.battlePhaseView;
        // findChildViewById searches the descendants of rootView for the id and returns null when
        // no view matches, which is what each nested check tests.
        FamilyBattlePhaseChatView battlePhaseView = ViewBindings.findChildViewById(rootView, id);
        if (battlePhaseView != null) {
            id = R.id.chat_input_new_box;
            ChatInputRecorderBox chatInputNewBox = ViewBindings.findChildViewById(rootView, id);
            if (chatInputNewBox != null) {
                id = R.id.container_layout;
                RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
                if (containerLayout != null) {
                    id = R.id.group_announcement_close;
                    ImageView groupAnnouncementClose = ViewBindings.findChildViewById(rootView, id);
                    if (groupAnnouncementClose != null) {
                        id = R.id.group_announcement_content;
                        TextView groupAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
                        if (groupAnnouncementContent != null) {
                            id = R.id.group_announcement_layout;
                            LinearLayout groupAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
                            if (groupAnnouncementLayout != null) {
                                id = R.id.group_chat_header_text_title;
                                TextView groupChatHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
                                if (groupChatHeaderTextTitle != null) {
                                    id = R.id.header_layout;
                                    ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (headerLayout != null) {
                                        id = R.id.header_left_icon_btn;
                                        ImageButton headerLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
                                        if (headerLeftIconBtn != null) {
                                            id = R.id.header_right_btn_2;
                                            ImageButton headerRightBtn2 = ViewBindings.findChildViewById(rootView, id);
                                            if (headerRightBtn2 != null) {
                                                // This cast sits between two lookups and does not
                                                // change id. If the layout root is not an
                                                // InputSmoothSwitchRoot, it fails with a
                                                // ClassCastException rather than the missing-view
                                                // exception.
                                                InputSmoothSwitchRoot inputSmoothSwitchRoot = (InputSmoothSwitchRoot) rootView;
                                                id = R.id.mark_family;
                                                TextView markFamily = ViewBindings.findChildViewById(rootView, id);
                                                if (markFamily != null) {
                                                    id = R.id.refresh_recycler;
                                                    ChatUIRefreshLoadingRecyclerViewImpl refreshRecycler = ViewBindings.findChildViewById(rootView, id);
                                                    if (refreshRecycler != null) {
                                                        id = R.id.tv_unread_sms_reminder;
                                                        TextView tvUnreadSmsReminder = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvUnreadSmsReminder != null) {
                                                            id = R.id.voice_tips_bar;
                                                            VoiceTipsBar voiceTipsBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (voiceTipsBar != null) {
                                                                // The cast root appears twice in the argument list:
                                                                // first as rootView and again as
                                                                // inputSmoothSwitchRoot, matching the constructor's
                                                                // parameter order.
                                                                return new UiGroupChatBinding(inputSmoothSwitchRoot, battlePhaseView, chatInputNewBox,
                                                                        containerLayout, groupAnnouncementClose,
                                                                        groupAnnouncementContent, groupAnnouncementLayout,
                                                                        groupChatHeaderTextTitle, headerLayout,
                                                                        headerLeftIconBtn, headerRightBtn2,
                                                                        inputSmoothSwitchRoot, markFamily, refreshRecycler,
                                                                        tvUnreadSmsReminder, voiceTipsBar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the numeric
        // id into a readable package:type/entry name, so the message shows the id name instead of
        // a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
