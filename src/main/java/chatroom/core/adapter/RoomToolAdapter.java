/*
 * Shows RoomTool entries as rows of an Android list and sends a click on a row to the chat-room
 * action picked by the tool id. getView reuses rows through a ViewHolder and puts the RoomTool in
 * the tag of the name and icon views, so onClick reads the tool back from the clicked view. For a
 * few tool ids the bound views are kept in fields. The Handler updates those fields when
 * MessageProxy delivers one of the registered ids. The constructor registers the handler, and only
 * unregisterHandler removes it.
 */
package chatroom.core.adapter;

import app.chatroom.room.RoomHelper;

import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.SeatOrderManager;
import app.chatroom.room.RoomUIManager;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.ScreenShareManager;

import app.common.util.HelpPages;

import app.game.GameRoomManager;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import app.refresh.state.RefreshState;

import app.request.ChatRoomRequest;

import app.roomrecord.RoomRecordManager;

import app.roulette2.RouletteViewModel3;

import app.context.AppContext;

import client.ClientHolder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import api.web.CommonWebAPI;

import chatroom.core.DeliveryUI;
import chatroom.core.RoomChangeThemeUI;
import chatroom.core.RoomNoticeUI;
import chatroom.core.model.PrisePowerInfo;
import chatroom.core.model.Room;
import chatroom.core.model.RoomTool;
import chatroom.core.widget.ChatRoomLimitDialog;
import chatroom.core.widget.RoomMusicTimeDialog;
import chatroom.core.widget.SpeakOrderDialog;
import chatroom.core.widget.TimeLimitSettingDialog;
import chatroom.game.dialog.RoomChangeTypeDialog;
import chatroom.invite.InviteController;
import chatroom.invite.RoomInviteShare;
import chatroom.record.RoomRecorderUI;
import chatroom.roulette.RouletteDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.dialog.YWAlertDialog;

import gift.spreadgift.SpreadGiftSetUI;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import toast.ToastUtils;

public class RoomToolAdapter extends BaseAdapter implements View.OnClickListener {
    private BaseActivity activity;
    /**
     * Raw list whose elements are cast to RoomTool in getView and onClick, so every element must
     * be a RoomTool.
     */
    private List tools;
    private TextView manageNumberText;
    /**
     * Computed once in the constructor, so a later change of owner is not reflected when the
     * handler picks which label to update.
     */
    private boolean isOwner;
    private TextView orderText;

    private ImageView orderIcon;
    /**
     * Snapshot taken at construction and used by most onClick branches; getRoom must not return
     * null here, since the constructor calls getOwnerId on it.
     */
    private Room room;

    /**
     * Ids passed to both MessageProxy.register and MessageProxy.unregister, so the same array
     * keeps the two calls symmetric; the handler switches on these values.
     */
    private int[] messageIds = new int[]{
            40120061,
            40120005,
            40120009,
            40120013,
            40120090,
            40120230
    };
    /**
     * Name view of the most recently bound row with tool id 52; stays null until such a row is
     * bound, which is why updateLikeText checks for null.
     */
    private TextView likeText;

    public RoomToolAdapter(BaseActivity activity, List tools) {
        this.activity = activity;
        this.tools = tools;
        room = ChatRoomManager.getRoom();
        isOwner = MasterManager.getMasterId() == room.getOwnerId();
        // The handler field initializer runs before this constructor body, so a non-null Handler
        // is registered here even though the field is declared further down.
        MessageProxy.register(messageIds, handler);
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public Object getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when the list has no recycled view; otherwise the holder
        // stored in the view tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_chat_room_tool, parent, false);
            // Forces each row to full width and 100 dp height regardless of the layout's own
            // parameters.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(activity, 100.0f)));
            holder = new ViewHolder();
            holder.setNameView((TextView) convertView.findViewById(R.id.room_tool));
            holder.setIconView((ImageView) convertView.findViewById(R.id.room_tool_icon));
            holder.setStateIcon((ImageView) convertView.findViewById(R.id.state_icon));
            holder.setNewTagView(convertView.findViewById(R.id.tag_new));
            convertView.setTag(holder);
        } else {
            holder = (RoomToolAdapter.ViewHolder) convertView.getTag();
        }
        RoomTool tool = (RoomTool) getItem(position);
        // OutOfMemoryError from decoding the icon is caught so the rest of the row still binds,
        // leaving the icon at whatever it showed before.
        try{
            holder.getIconView().setImageResource(tool.getIconResId());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Runs for every bind because a recycled row may still carry another tool's rotation task.
        bindToolState(holder.getStateIcon(), tool);
        // The adapter itself is the listener, and the RoomTool tags set below are how onClick
        // tells rows apart.
        holder.getNameView().setOnClickListener(this);
        holder.getIconView().setOnClickListener(this);
        holder.getNameView().setEnabled(tool.isEnable());
        holder.getIconView().setEnabled(tool.isEnable());
        holder.getNameView().setText(tool.getNameResId());
        holder.getNameView().setSelected(tool.isSelected());
        holder.getIconView().setSelected(tool.isSelected());
        holder.getNameView().setActivated(tool.isActivated());
        holder.getIconView().setActivated(tool.isActivated());
        holder.getNameView().setTag(tool);
        holder.getIconView().setTag(tool);
        // Each bind of these ids overwrites the kept view, so the fields always point at the last
        // row bound for that id; a recycled row may later show a different tool while the field
        // still refers to it.
        if (tool.getToolId() == 52){
            likeText = holder.getNameView();
            updateLikeText();
        }
        if (tool.getToolId() == 53){
            orderText = holder.getNameView();
            orderIcon = holder.getIconView();
            // Seeds the order row from SeatOrderManager's remaining seconds, passed to
            // updateJoinState as the queue value.
            updateJoinState(SeatOrderManager.getRemainingSeconds());
        }
        if (tool.getToolId() == 6){
            manageNumberText = holder.getNameView();
        }
        // The tag view is set either way because recycled rows keep their previous visibility.
        if (tool.isNew()) {
            holder.getNewTagView().setVisibility(View.VISIBLE);
        } else {
            holder.getNewTagView().setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Views without a RoomTool tag give null; such clicks are logged with a null name and
        // otherwise ignored.
        RoomTool tool = (RoomTool) v.getTag();
        ChatRoomManager.logRoom("Room Tool Click " + (tool == null ? null : activity.getString(tool.getNameResId())));
        if (tool != null) {
            // Sent before the switch for every tagged tool, including ids that reach the default
            // branch.
            MessageProxy.sendEmptyMessage(40120094);
            switch (tool.getToolId()) {
                case 1:
                    showCancelableDialog();
                    break;
                // Limit types 2, 3 and 4 block this invite with a toast. Any other type falls
                // through into the case 2 handling below.
                case 51:
                    if (room.getLimitType() == 3 ||
                            room.getLimitType() == 4 ||
                            room.getLimitType() == 2)
                    {
                        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_enter_connot_invite_tips);
                        return;
                    }
                    // falls through to the invite handling
                case 2: {
                    // Limit types 0 and 1 open the share dialog; every other type goes to
                    // InviteController with the limit type.
                    if (room.getLimitType() != 0 && room.getLimitType() != 1) {
                        InviteController.startActivity(activity, room.getLimitType(), (int) room.getId(), room.getPcmsAddress(), room.getPcmsPort());
                    } else {
                        new RoomInviteShare(activity, (int) room.getId(), room.getRoomType(), room.getPcmsAddress(), room.getPcmsPort()).showDefaultDialog();
                    }
                    break;
                }

                case 17: {
                    if (RoomUIManager.isScrawlActive()) {
                        ChatRoomRequest.stopGraffiti();
                    } else {
                        // Starts graffiti only when the permission query succeeds with 0; a
                        // success with 1 shows the returned extra data as a toast, and failure or
                        // any other value does nothing.
                        CommonWebAPI.queryUserPermission(1, result -> {
                            if (result.isSuccess() && ((int) result.getObject() == 0)) {
                                ChatRoomRequest.startGraffiti();
                            } else if (result.isSuccess() && ((int) result.getObject() == 1)) {
                                ToastUtils.showTextDefault(String.valueOf(result.getExtraData()));
                            }
                        });
                    }
                    break;
                }

                case 5: {
                    ChatRoomRequest.openMusicMode(3);
                    break;
                }

                case 3: {
                    // Toggles the dice: sends 1 when dice is disabled and 0 when it is enabled.
                    if (!ChatRoomManager.isDiceEnabled()) {
                        ChatRoomRequest.playDiceGame(1);
                    } else {
                        ChatRoomRequest.playDiceGame(0);
                    }
                    break;
                }

                case 7:
                case 57: {
                    activity.startActivity(new Intent(activity, RoomNoticeUI.class));
                    break;
                }

                case 164: {
                    MessageProxy.sendMessage(40122025, MasterManager.getMasterId());
                    break;
                }
                case 6: {
                    new SpeakOrderDialog(activity, true).show();
                    break;
                }
                case 13:
                case 59: {
                    // Blocked with a toast while a screen share runs in a room whose type is zero
                    // or four; otherwise it shows the live video switch through stopDeliveryMode.
                    if (ChatRoomManager.isRoomTypeZeroOrFour() && ScreenShareManager.isScreenSharing()) {
                        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_start_viedo_is_refuse_when_share_screen);
                        return;
                    }
                    stopDeliveryMode();
                    break;
                }
                case 163: {
                    // Clearing the red-dot setting first means the prompt for this tool no longer
                    // shows its dot on later binds that read that setting.
                    UserSettings.setShowRedDotShareScreenInTools(false);
                    ChatRoomManager.syncDynamicBg(false);
                    ChatRoomVideoHelper.showScreenShareNetworkPrompt();
                    break;
                }

                case 12:
                case 58: {
                    MessageProxy.sendEmptyMessage(40120223);
                    break;
                }
                case 9: {
                    TimeLimitSettingDialog.show(activity);
                    break;
                }
                case 8: {
                    RoomHelper.showRecordOptions(activity);
                    break;
                }
                case 53: {
                    MessageProxy.sendEmptyMessage(40120092);
                    break;
                }
                case 23: {
                    RoomMusicTimeDialog.show(activity);
                    break;
                }
                case 20: {
                    // The trailing else belongs to this outer check, so record options appear only
                    // when isRoomLockedOrPlaying is false.
                    if (ChatRoomManager.isRoomLockedOrPlaying()){
                        // Type 2 opens the recorder screen. Type 3 with state 2 asks whether to
                        // stop, and any other combination does nothing.
                        if (RoomRecordManager.getInstance().getType() == 2){
                            activity.startActivity(new Intent(activity, RoomRecorderUI.class));
                        } else if (RoomRecordManager.getInstance().getType() == 3 && RoomRecordManager.getInstance().getState() == 2) {
                            // A recording shorter than 4 elapsed units is refused with a toast
                            // that also shows the 4, and no dialog is shown.
                            if (RoomRecordManager.getInstance().getElapsed() < 4) {
                                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.screen_record_time_too_short, 4));
                                return;
                            }

                            // Audio mode is turned on before the dialog opens. Done stops the
                            // screen recording, and Continue turns audio mode off again. The
                            // dialog is not cancelable, so one of these two paths always runs.
                            RoomHelper.enableAudioMode();
                            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                            builder.setTitleRes(R.string.vst_string_room_stop_screen_dialog_title);
                            builder.setPositiveButton(R.string.vst_string_common_done, (dialog, which) -> RoomHelper.stopRecordScreen(true));
                            builder.setNegativeButton(R.string.vst_string_common_continue, (dialog, which) -> RoomHelper.disableAudioMode());
                            builder.create(false).show(activity, "StopRecordScreenDialog");

                        }
                    } else
                    RoomHelper.showRecordOptions(activity);
                    break;
                }

                case 16: {
                    RoomChangeThemeUI.Companion.start(activity, ChatRoomManager.isRoomTypeThree());
                    break;
                }
                case 21: {
                    clearRoomFlag();
                    // The roulette entrance flag is cleared before the dialog is shown, on every
                    // click of this tool.
                    showRouletteDialog(v);
                    break;
                }
                case 22: {
                    // Blocked whenever the user is in a game; tool 19 below blocks only when the
                    // room is also type three.
                    if (GameRoomManager.isSelfInGame()) {
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_in_the_game));
                        return;
                    }
                    RoomChangeTypeDialog.showDialog(AppContext.getTopActivity());
                    break;
                }
                case 19: {
                    if (ChatRoomManager.isRoomTypeThree() && GameRoomManager.isSelfInGame()) {
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_in_the_game));
                        return;
                    }
                    showPriseRequirementDialog();
                    break;
                }
                case 14: {
                    // With a solo member present the click stops solo and ends here; otherwise it
                    // toggles solo music.
                    if (ChatRoomManager.hasSoloMember()) {
                        ChatRoomRequest.stopSolo();
                        return;
                    }

                    // The first start shows a non-cancelable prompt. The flag is cleared and the
                    // music toggled only from its positive button, so later clicks toggle
                    // directly.
                    if (UserSettings.isShowPromptWhenFirstStartSolo()) {
                        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
                        builder.setTitle(R.string.common_prompt);
                        builder.setMessage(R.string.chat_room_solo_prompt);
                        builder.setPositiveButton(R.string.vst_string_common_new_i_known, (dialog, which) -> {
                            UserSettings.setShowPromptWhenFirstStartSolo(false);
                            ChatRoomManager.toggleSoloMusic();
                        });
                        builder.setCancelable(false);
                        builder.create().show();
                        return;
                    }

                    ChatRoomManager.toggleSoloMusic();
                    break;
                }

                case 11:
                case 56:
                    // Reads the room from ChatRoomManager again instead of using the room field.
                    SpreadGiftSetUI.startActivity(activity, 1, (int) ChatRoomManager.getRoom().getId(), true);
                    break;
                case 15: {
                    // In shake mode the click sends 0. Otherwise it sends 1 only if
                    // canShakeChangeSeat allows it, and in any other case it does nothing.
                    if (ChatRoomManager.getShakeChangeSeat().isInShakeMode()){
                        ChatRoomRequest.chatroomShake(0);
                    } else if (ChatRoomManager.canShakeChangeSeat()){
                        ChatRoomRequest.chatroomShake(1);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    private void stopDeliveryMode() {
        // Returns without any effect if the activity is no longer running.
        if (!ActivityHelper.isActivityRunning(activity)) {
            return;
        }
        ChatRoomVideoHelper.showLiveVideoSwitch(activity);
        ChatRoomManager.syncDynamicBg(false);
    }

    private void showCancelableDialog() {
        ChatRoomLimitDialog chatRoomLimitDialog = new ChatRoomLimitDialog(activity);
        // The limit dialog can be dismissed with back or by touching outside.
        chatRoomLimitDialog.setCancelable(true);
        chatRoomLimitDialog.setCanceledOnTouchOutside(true);
        chatRoomLimitDialog.show();
    }

    /**
     * Undoes the constructor's registration with the same id array; until this is called the
     * handler keeps receiving these messages.
     */
    public void unregisterHandler(){
        MessageProxy.unregister(messageIds, handler);
    }
    /**
     * Runs on the Looper of the thread that created the adapter and only refreshes the kept row
     * views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 40120061:
                    updateLikeText();
                    break;
                case 40120005:
                case 40120009:
                    // Passing -1 matches neither queue branch in updateJoinState, so for a user
                    // not seated and not queued the text stays as it was and only the icons are
                    // set.
                    updateJoinState(-1);
                    break;
                case 40120013:
                    // arg1 carries the queue value shown in the join label.
                    updateJoinState(msg.arg1);
                    break;
                case 40120230:
                    // Only arg1 == 0 is handled; arg2 then goes to the manage label for the owner,
                    // or to the order label for anyone else.
                    if (msg.arg1 == 0){
                        if (isOwner) {
                            setManageNumberText(msg.arg2);
                        }else{
                            setOrderText(msg.arg2);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Does nothing unless a row with tool id 6 has been bound.
     */
    private void setManageNumberText(int arg) {
        if (manageNumberText == null){
            return;
        }
        // The number is passed as a string, so the format resource must take a string argument at
        // that position.
        String content = String.format(Locale.ENGLISH, activity.getString(R.string.chat_room_speak_order_manage_number), String.valueOf(arg));
        SpannableString spannableString = new SpannableString(content);
        // Colour and half size start at the length of the manage-name string and run to the end.
        // For example, a 6-character name styles everything after index 6. This assumes the
        // formatted text begins with that name.
        int length = AppContext.getString2(R.string.vst_string_chat_room_speak_order_manage_name).length();
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.match_game_match_tips)), length, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), length, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        manageNumberText.setText(spannableString);
    }

    private void setOrderText(int arg) {
        if (orderText == null){
            return;
        }
        // A user not in the seat order gets the order-chat format, and a user in it gets the
        // show-number format; both styles use the same colour and size.
        if (!SeatOrderManager.containsMaster(MasterManager.getMasterId())){
            String content = String.format(Locale.ENGLISH, activity.getString(R.string.chat_room_order_chat_number), arg);
            SpannableString spannableString = new SpannableString(content);
            // The style starts at a fixed index 4, so the first four characters of the formatted
            // text keep the plain look; shorter text would make setSpan throw.
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.match_game_match_tips)), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderText.setText(spannableString);
            return;
        }

        String content = String.format(Locale.ENGLISH, activity.getString(R.string.chat_room_speak_order_show_number), arg);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.match_game_match_tips)), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderText.setText(spannableString);
        orderText.setText(spannableString);
    }

    private void updateLikeText() {
        if (likeText == null) {
            return;
        }
        // A countdown of zero or below enables the like label with its plain text; a positive
        // countdown disables it and appends the minutes and seconds left.
        if (RoomUIManager.getLikeCountdown() <= 0) {
            likeText.setEnabled(true);
            likeText.setText(R.string.vst_string_new_chat_room_tools_like);
        } else {
            likeText.setEnabled(false);
            int time = RoomUIManager.getLikeCountdown();
            NumberFormat numberFormat = new DecimalFormat("00");
            // Worked example: a countdown of 125 gives 125 / 60 = 2 and 125 % 60 = 5, formatted by
            // "00" as 05, so the label ends with (2'05").
            likeText.setText(activity.getString(R.string.vst_string_new_chat_room_tools_like) + "(" + time / 60 + "\'" + numberFormat.format(time % 60) + "\")");
        }
    }

    /**
     * Both kept views must exist, since text and icon are updated together.
     */
    private void updateJoinState(int queue) {
        if (orderText == null || orderIcon == null){
            return;
        }
        // A seated user always sees the leave-seat label and exit icon, whatever queue value is
        // passed.
        if (ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())){
            orderText.setText(R.string.vst_string_group_voice_self_leave_seat);
            orderIcon.setImageResource(R.drawable.icon_chat_room_tools_exit_chat_selector);
        } else {
            if (!SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                // A positive queue shows it in brackets and disables the label. For example, queue
                // 3 gives the join text followed by (3).
                if (queue > 0){
                    String tip = activity.getString(R.string.chat_room_join_chat) + "(" + queue + ")";
                    orderText.setText(tip);
                    orderText.setEnabled(false);
                }else if (queue == 0){
                    // With queue 0, a free seat keeps the join label. Without one the label
                    // switches to ordering and an exit-order request is sent.
                    if (RoomManagerHub.getZenlaRioManager().hasFreeSeat()){
                        orderText.setText(R.string.chat_room_join_chat);
                    } else {
                        orderText.setText(R.string.chat_room_order_chat);
                        SeatOrderManager.sendExitOrder();
                    }
                    orderText.setEnabled(true);
                }
                orderIcon.setImageResource(R.drawable.icon_chat_room_tools_join_chat_selector);
            } else {
                // Someone already in the seat order sees the show label, and an exit-order request
                // is sent on every such refresh.
                orderText.setText(R.string.vst_string_chat_room_speak_order_show);
                orderText.setEnabled(true);
                SeatOrderManager.sendExitOrder();
                orderIcon.setImageResource(R.drawable.icon_chat_room_tools_speak_order_selector);
            }
        }
        // The icon's enabled state follows the label so both halves of the row react alike.
        orderIcon.setEnabled(orderText.isEnabled());
    }

    /**
     * Caches the four child views of a row so recycled rows skip findViewById.
     */
    private static class ViewHolder {

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public TextView getNameView() {
            return nameView;
        }

        private TextView nameView;

        public void setIconView(ImageView iconView) {
            this.iconView = iconView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        private ImageView iconView;

        public void setStateIcon(ImageView stateIcon) {
            this.stateIcon = stateIcon;
        }

        public ImageView getStateIcon() {
            return stateIcon;
        }

        private ImageView stateIcon;

        public void setNewTagView(View newTag) {
            newTagView = newTag;
        }

        public View getNewTagView() {
            return newTagView;
        }

        private View newTagView;

    }

    private void showPriseRequirementDialog() {
        PrisePowerInfo prisePowerForCommend = ChatRoomManager.findPrisePower(4);
        // With the count at or above the threshold the delivery screen opens directly; otherwise a
        // dialog shows the threshold needed.
        if (prisePowerForCommend != null && prisePowerForCommend.getPriseCount() >= prisePowerForCommend.getThreshold()){
            DeliveryUI.startActivity(activity);
            return;
        }

        // Without any power info the message shows 10000 as the threshold.
        String message = String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_room_unlock_not_met_an), prisePowerForCommend == null ? 10000 : prisePowerForCommend.getThreshold());
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(activity);
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.vst_string_cp_change_text4,
                (dialog, which) -> HelpPages.openRoomCommendHelp());
        builder.setNegativeButton(cn.velmeria.lmkit.R.string.cancel, null);
        builder.create().show();
    }

    private void clearRoomFlag() {
        PrefsStore.setRouletteEntranceNew(false);
    }

    private void showRouletteDialog(View v) {
        FragmentActivity activity = null;
        // The dialog is shown only when the clicked view's context is a FragmentActivity; any
        // other context silently skips it.
        if (v.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) v.getContext();
        }
        if (activity != null) {
            RouletteViewModel3 viewModel = ClientHolder.getRoulette();
            // Idle flags are reset only when both the pending-step and step flows hold RESULT, so
            // the dialog does not open on a finished result.
            if (viewModel.getPendingStepFlow().getValue() == RefreshState.RESULT && viewModel.getStepFlow().getValue() == RefreshState.RESULT) {
                viewModel.resetIdleFlags();
            }

            // The activity class name is used as the dialog's fragment tag.
            new RouletteDialog().show(activity, activity.getClass().getName());
        }
    }

    /**
     * Any earlier task is cancelled first so that two reposting loops never run on one view.
     */
    private void startRotateAnimation(ImageView view) {
        stopRotateAnimation(view);

        // The posted task holds the view only weakly, so a pending repost does not keep a
        // discarded row alive.
        final WeakReference<ImageView> targetRef = new WeakReference<>(view);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ImageView target = targetRef.get();
                // The loop ends once the view is collected, detached from its window, or not
                // visible, and a later bind must start it again.
                if (target == null || target.getWindowToken() == null || target.getVisibility() != View.VISIBLE) {
                    return;
                }

                Animation animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.room_menu_state_rotate);
                target.startAnimation(animation);
                // Reposts itself so the rotate animation replays every 3000 ms while the view
                // stays visible and attached.
                target.postDelayed(this, 3000);
            }
        };

        // Keeping the task in the view's tag is what lets stopRotateAnimation find and remove it.
        view.setTag(task);
        view.post(task);
    }

    private void stopRotateAnimation(ImageView view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        // Only a Runnable tag is removed from the queue, but the tag and any running animation are
        // cleared in every case.
        if (tag instanceof Runnable) {
            view.removeCallbacks((Runnable) tag);
        }
        view.setTag(null);
        view.clearAnimation();
    }

    private void bindToolState(ImageView stateIcon, RoomTool tool) {
        // Stopping first clears whatever task a recycled state icon still carries from its
        // previous row.
        stopRotateAnimation(stateIcon);
        // Only state 1 shows the rotating icon; any other state hides it, leaving the loop
        // stopped.
        if (tool.getState() == 1) {
            stateIcon.setImageResource(R.drawable.room_menu_item_state_1);
            stateIcon.setVisibility(View.VISIBLE);
            startRotateAnimation(stateIcon);
        } else {
            stateIcon.setVisibility(View.GONE);
        }
    }
}
