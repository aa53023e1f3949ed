/*
 * RecyclerView adapter for room chat messages, whose view holders come from
 * ChatMessageHolderFactory. Each bind registers a fresh listener on the holder that routes its
 * callbacks back into this adapter. The sent callback opens an action menu built from the
 * message's IOType, its state and the logged-in user's id compared with masterId. The chosen label
 * is then matched back to an action by its text. Listener fields are set by the owning screen and
 * null-checked before every dispatch. Context is cast to BaseActivity for toasts and the blacklist
 * dialog, so it has to be one.
 */
package chatroom.daodao.adapter;

import app.chat.holder.ChatMessageHolderFactory;
import app.chat.message.OfficialMessageHelper;
import app.chatroom.room.RoomHelper;
import app.context.AppContext;
import app.context.FileUtils;
import app.friend.manager.FriendManager;
import app.gift.callback.MessageListener;
import chatroom.daodao2.DaoDaoManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import toast.ToastUtils;

import gift.SendGiftDialog;
import gift.model.GiftConstants;

import group.model.GroupType;

import java.util.ArrayList;
import java.util.List;

import message.model.DaoDaoMessage;
import message.model.GiftSpreadData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.TextData;

import msgui.recylcer.holder.BaseMessageViewHolder;

import ornament.MyOrnamentUI;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

public class DaoDaoAdapterNew extends YwRecyclerViewAdapter<DaoDaoMessage> {

    private Context context;
    /**
     * Compared with MasterManager.getMasterId(); when they are equal, kick and blacklist are
     * offered and carried out. It can change later through setMasterId.
     */
    private int masterId;
    /**
     * May stay null; onMenuShow and onMenuDismiss then notify nobody.
     */
    private OnDialogStateListener dialogStateListener;
    private OnAvatarClickListener avatarClickListener;
    private OnAltClickListener altClickListener;
    private OnMessageActionListener messageActionListener;

    public interface OnDialogStateListener {
        void dialogSate(boolean isDialogShowing);
    }

    public interface OnAltClickListener {
        void onClickAlt(int userId, String userName);
    }

    public interface OnAvatarClickListener {
        void onClickAvatar(View view, int position);
    }

    public interface OnMessageActionListener {
        void onMessageAction(DaoDaoMessage message);
    }

    public DaoDaoAdapterNew(Context context, int masterId) {
        this.context = context;
        this.masterId = masterId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; the constant 1 and GroupType.DEFAULT are passed
        // unchanged to the factory.
        return ChatMessageHolderFactory.INSTANCE.createViewHolder(viewType, this, 1, parent, GroupType.DEFAULT);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<DaoDaoMessage> list = getItems();
        // Skips binding when the list is missing, empty or no longer reaches position, leaving
        // whatever the holder showed before.
        if (list == null || list.size() == 0 || position >= list.size()) {
            return;
        }
        DaoDaoMessage message = getItems().get(position);
        BaseMessageViewHolder baseMessageViewHolder = ((BaseMessageViewHolder) holder);
        baseMessageViewHolder.attachAdapter(this);
        // A new listener replaces the old one on every bind. Each callback acts on the message it
        // receives, not the one captured here.
        baseMessageViewHolder.registerActionListener(new MessageListener() {
            @Override
            public void onMessageSent(Message message, int position) {
                // Only DaoDaoMessage instances get a menu; any other Message is ignored.
                if (message instanceof DaoDaoMessage) {
                    showMessageMenu((DaoDaoMessage) message);
                }
            }

            @Override
            public void onMessageDeleted(Message message, int position) {

            }

            @Override
            public void onMessageRead(Message message, int position) {
                // Read callback triggers the mention path with the message author's id and name.
                dispatchAltClick(message.getUserId(), message.getUserName());
            }

            @Override
            public void onMessageReceived(Message message, int position) {
                // Forwarded only when a listener is set and the message is a DaoDaoMessage.
                if (message instanceof DaoDaoMessage && messageActionListener != null) {
                    messageActionListener.onMessageAction(((DaoDaoMessage) message));
                }
            }

            @Override
            public void onMessageFailed(Message message, int position) {
                if (message instanceof DaoDaoMessage) {
                    // Failed callback goes through the same network, online and illegal checks as
                    // the menu's resend.
                    resendMessage(((DaoDaoMessage) message));
                }
            }

        });
        // Row 0 has no predecessor; later rows get the previous message bound before bindMessage
        // runs.
        if (position > 0) {
            baseMessageViewHolder.bindPreviousMessage(list.get(position - 1));
        }
        baseMessageViewHolder.bindMessage(message, position);

        // The untagged slot holds the holder and the keyed slot holds the message, so both can be
        // read back from the item view alone.
        holder.itemView.setTag(baseMessageViewHolder);
        holder.itemView.setTag(R.id.item_chat_room_group_chat_right_date, message);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

    }

    /**
     * 메시지 메뉴표시
     */
    private void showMessageMenu(final DaoDaoMessage message) {
        final List<String> listMenus = new ArrayList<>();
        // Non-zero IOType gives follow or unfollow, mask or unmask, mention, copy, owner-only kick
        // and blacklist, then report. Zero IOType gives copy, resend for state 3 and revoke for
        // recent state-2 messages.
        if (message.getIOType() != 0) {
            // Each toggle shows the opposite of the current state, so exactly one of
            // follow/unfollow and one of mask/unmask appears.
            if (DaoDaoManager.isFavorite(message.getUserId())) {
                listMenus.add(context.getString(R.string.vst_string_chat_room_daodao_attention_cancel));
            } else {
                listMenus.add(context.getString(R.string.vst_string_chat_room_daodao_attention_ta));
            }
            if (DaoDaoManager.isMasked(message.getUserId())) {
                listMenus.add(context.getString(R.string.vst_string_chat_room_mask_cancel));
            } else {
                listMenus.add(context.getString(R.string.vst_string_chat_room_mask));
            }
            listMenus.add(context.getString(R.string.chat_room_daodao_alt_ta));

            if (message.getData(TextData.class) != null ||
                    message.getData(LongTextAttachmentData.class) != null) {
                listMenus.add(context.getString(R.string.vst_string_common_copy));
            }
            // Owner-only items appear when the logged-in id equals masterId.
            if (MasterManager.getMasterId() == masterId) {
                listMenus.add(context.getString(R.string.vst_string_chat_room_daodao_kick));
                listMenus.add(context.getString(R.string.vst_string_chat_room_blacklist));
            }
            listMenus.add(context.getString(R.string.vst_string_common_accuse));
        } else {
            if (message.getData(TextData.class) != null ||
                    message.getData(LongTextAttachmentData.class) != null) {
                listMenus.add(context.getString(R.string.vst_string_common_copy));
            }
            if (message.getState() == 3) {
                listMenus.add(context.getString(R.string.common_resend));
            }
            // Revoke window is under 120 seconds, measured in whole seconds. With leaveDT 1000030,
            // at 1000149 the gap is 119 and revoke shows; at 1000150 the gap is 120 and it does
            // not.
            if (message.getState() == 2 && ((int) (System.currentTimeMillis() / 1000)) - message.getLeaveDT() < 2 * 60) {
                listMenus.add(context.getString(R.string.vst_string_common_revoke));
            }
        }

        // Extra items go last; with nothing to show, no dialog opens.
        listMenus.addAll(getExtraMenuItems(message));
        if (listMenus.isEmpty()) {
            return;
        }
        final String[] array_menus = new String[listMenus.size()];
        listMenus.toArray(array_menus);

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName()));
        // The label array is passed so the handler can match by text, since item order changes
        // from message to message.
        builder.setItems(array_menus, (dialog, which) -> handleMenuSelection(array_menus, message, dialog, which));
        final Dialog dialog = builder.create();
        dialog.setCancelable(true);
        // Dismiss reports false and show reports true to dialogStateListener.
        dialog.setOnDismissListener(d -> onMenuDismiss(d));
        dialog.setOnShowListener(d -> onMenuShow(d));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 处理额外添加的菜单项
     *
     * @param menuItem 菜单行
     * @return true: 处理了, false: 未处理
     */
    private boolean handleExtraMenuItem(String menuItem) {
        // Matched by label text. It returns true for the bubble label even when the activity is
        // not running and nothing opens.
        if (AppContext.getString2(R.string.vst_string_msg_bubble_changed).equals(menuItem)) {
            if (context instanceof Activity && ActivityHelper.isActivityRunning((Activity) context)) {
                MyOrnamentUI.startActivity(10000, context);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取额外添加的菜单项
     *
     * @param message 查看菜单的消息
     * @return 菜单项
     */
    private List getExtraMenuItems(Message message) {
        List items = new ArrayList();
        // Only messages with IOType 0 and a media type other than 24 get the bubble item; a null
        // message gets none.
        if (null != message && message.getIOType() == 0 && message.getMediaType() != 24) {
            items.add(AppContext.getString2(R.string.vst_string_msg_bubble_changed));
        }
        return items;
    }

    /**
     * 处理菜单选择
     *
     * @param array_menus 选项文字列表
     * @param message     对哪条消息
     * @param dialog      弹窗对象
     * @param which       选中
     */
    private void handleMenuSelection(final String[] array_menus, final DaoDaoMessage message, final DialogInterface dialog, final int which) {
        // Branches compare the chosen label with resource strings in this order, so two actions
        // sharing a text resolve to the earlier branch. Unmatched labels fall through to
        // handleExtraMenuItem.
        if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_mask_cancel))) {
            DaoDaoManager.removeMask(message.getUserId());
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_mask))) {
            DaoDaoManager.addMask(message.getUserId());
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_common_copy))) {
            copyMessageText(message);
        } else if (array_menus[which].equals(context.getString(R.string.common_resend))) {
            resendMessage(message);
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_daodao_kick))) {
            kickUser(message.getUserId());
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_blacklist))) {
            blacklistUser(message.getUserId());
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_common_accuse))) {
            reportMessage(message);
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_daodao_attention_ta))) { //팔로우
            followUser(message.getUserId());
        } else if (array_menus[which].equals(context.getString(R.string.chat_room_daodao_alt_ta))) {
            dispatchAltClick(message.getUserId(), message.getUserName());
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_daodao_attention_cancel))) { //팔로우취소
            unfollowUser(message.getUserId());
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_chat_room_give_flower))) {

            SendGiftDialog.Companion.newInstance(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, message.getUserId()).show(context);
        } else if (array_menus[which].equals(context.getString(R.string.vst_string_common_revoke))) {
            revokeMessage(message);
        } else {//处理差异化添加的菜单项
            handleExtraMenuItem(array_menus[which]);
        }
    }

    /**
     * 菜单消失
     */
    private void onMenuDismiss(DialogInterface d) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(false);
        }
    }

    /**
     * 菜单展示
     */
    private void onMenuShow(DialogInterface d) {
        if (dialogStateListener != null) {
            dialogStateListener.dialogSate(true);
        }
    }

    private void kickUser(int userId) {
        // Checked again at action time, because masterId can change through setMasterId after the
        // menu was built.
        if (MasterManager.getMasterId() != masterId) return;
        RoomHelper.kickMember(userId);
    }

    private void blacklistUser(int userId) {
        if (MasterManager.getMasterId() != masterId) return;
        // Requires context to be a BaseActivity; 1 is passed through unchanged.
        RoomHelper.showKickConfirmDialog((BaseActivity) context, userId, 1);
    }

    private void copyMessageText(DaoDaoMessage message) {
        OfficialMessageHelper.copyMessageText(message);
    }

    private void reportMessage(DaoDaoMessage message) {
        // Media types 2 and 27 are reported as type 2, all others as 1.
        int type = (message.getMediaType() == 2 || message.getMediaType() == 27) ?
                2 : 1;
        int userId = message.getUserId();
        String userName = message.getUserName();
        String content = "";
        // Content comes from the first data kind found, in this order: picture file name, long
        // text (cached, or else read from its local file), plain text, then gift postscript or a
        // default tip. With none of these, an empty string is reported.
        if (message.getData(PictureAttachmentData.class) != null) {
            content = message.getData(PictureAttachmentData.class).getFileName();
        } else if (message.getData(LongTextAttachmentData.class) != null) {
            LongTextAttachmentData longTextAttachmentData = message.getData(LongTextAttachmentData.class);
            if (TextUtils.isEmpty(longTextAttachmentData.getCachedLongText())) {
                content = FileUtils.readText(longTextAttachmentData.getLocalPath());
            } else {
                content = longTextAttachmentData.getCachedLongText();
            }
        } else if (message.getData(TextData.class) != null) {
            content = message.getData(TextData.class).getText();
        } else if (message.getData(GiftSpreadData.class) != null) {
            GiftSpreadData data = message.getData(GiftSpreadData.class);
            content = data.getPostscript();
            if (TextUtils.isEmpty(content)) {
                content = context.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an);
            }
        }

        RoomHelper.reportRoomAccuse(type, userId, userName, content, message.getSmsId());
    }

    /**
     * 菜单显示、消失进行回调
     */
    public void setDialogStateListener(OnDialogStateListener listener) {
        // Receives true when a menu shows and false when it is dismissed.
        this.dialogStateListener = listener;
    }

    /**
     * 头像点击事件
     */
    public void setAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    /**
     * at类型按钮点击事件
     */
    public void setAltClickListener(OnAltClickListener listener) {
        this.altClickListener = listener;
    }


    public void setMessageActionListener(OnMessageActionListener listener) {
        this.messageActionListener = listener;
    }

    /**
     * Affects menus built later and the owner checks in kickUser and blacklistUser.
     */
    public void setMasterId(int userId) {
        this.masterId = userId;
    }

    private void followUser(int userId) {
        DaoDaoManager.addFavorite(userId);
    }

    private void resendMessage(DaoDaoMessage message) {
        // Checks run in order: connection, online status, then the illegal flag. The first check
        // that fails shows its message, and nothing is sent.
        if (!NetworkHelper.isConnected(context)) {
            ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) context).showToast(R.string.common_network_error);
            return;
        }
        if (message.isIllegal()) {
            ToastUtils.showResourceDefault(R.string.vst_string_sms_send_sensitive_pic_tips);
            return;
        }
        DaoDaoManager.sendMessageNow(message);
    }

    private void unfollowUser(int userId) {
        DaoDaoManager.removeFavorite(userId);
    }

    private void revokeMessage(DaoDaoMessage message) {
        DaoDaoManager.revokeMessage(message);
    }

    private void dispatchAltClick(int userId, String userName) {
        // With no listener set, the mention is dropped.
        if (altClickListener != null)
            altClickListener.onClickAlt(userId, userName);
    }

    @Override
    public int getItemViewType(int position) {
        DaoDaoMessage message = getItems().get(position);
        // The returned type is handed back to the same factory in onCreateViewHolder; false is
        // passed as its second argument.
        return ChatMessageHolderFactory.INSTANCE.getItemViewType(message, false);
    }
}
