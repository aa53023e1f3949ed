/*
 * Lists chat messages from cross-room matching, keeping only DaoDaoMessage entries that report
 * isCrossRoomMatchMessage. ChatMessageHolderFactory supplies the view type and the holder for each
 * row. On bind, the adapter registers a listener on the holder: a sent callback opens the report
 * menu and a failed callback resends after network and login checks. A long press also opens the
 * report menu, and tapping the avatar or footer opens the sender's in-room menu or profile. Room
 * and game badges are drawn over the avatar. The Context is captured in onCreateViewHolder, and
 * every action that needs it does nothing until a holder has been created.
 */
package chatroom.core.adapter;

import app.game.GameRoomManager;

import app.chat.holder.ChatMessageHolderFactory;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.context.FileUtils;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;

import app.gift.callback.MessageListener;

import chatroom.core.model.CrossRoomJoinData;
import chatroom.core.model.Room;

import chatroom.daodao2.DaoDaoManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import friend.FriendHomeUI;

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

/**
 *  跨间匹配消息列表适配器
 */
public class CrossRoomMatchTextAdapter extends RecyclerView.Adapter<BaseMessageViewHolder<Message>> {

    /**
     * Fixed ids let findOrCreateIcon find a badge already added to a recycled row instead of
     * adding a second one.
     */
    private static final int roomIconId = R.id.danmaku_room_icon;
    private static final int gameIconId = R.id.danmaku_game_icon;


    /**
     * Every element must be a DaoDaoMessage, because onBindViewHolder casts to that type.
     */
    private final List messages = new ArrayList<>();
    /**
     * This field is set from the parent view when a holder is created. Until then the report,
     * profile and resend paths return early.
     */
    private Context context;


    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = (Message) messages.get(position);

        return ChatMessageHolderFactory.INSTANCE.getItemViewType(message, false );
    }

    @NonNull
    @Override
    public BaseMessageViewHolder<Message> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        BaseMessageViewHolder<Message> viewHolder;

        viewHolder = ChatMessageHolderFactory.INSTANCE.createViewHolder(viewType, this, 1, parent, GroupType.DEFAULT);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder<Message> holder, int position) {
        final DaoDaoMessage message = (DaoDaoMessage) messages.get(position);

        // The listener is registered again on every bind. onMessageSent is sent to the report
        // dialog and onMessageFailed to resend, while the other callbacks do nothing.
        holder.attachAdapter(this);
        holder.registerActionListener(new MessageListener() {
            @Override
            public void onMessageSent(Message message, int position) {
                if (message instanceof DaoDaoMessage) {
                    showAccuseDialogFromListener(CrossRoomMatchTextAdapter.this, (DaoDaoMessage) message);
                }
            }
            @Override
            public void onMessageReceived(Message message, int position) {
            }
            @Override
            public void onMessageRead(Message message, int position) {
            }
            @Override
            public void onMessageDeleted(Message message, int position) {
            }
            @Override
            public void onMessageFailed(Message message, int position) {
                if (message instanceof DaoDaoMessage) {
                    resendFromListener(CrossRoomMatchTextAdapter.this, (DaoDaoMessage) message);
                }
            }
        });
        // Position 0 has no message before it. Every other row also receives the message directly
        // above it.
        if (position > 0) {
            holder.bindPreviousMessage((Message) messages.get(position - 1));
        }

        holder.bindMessage(message, position);
        // The holder is stored as the view's default tag and the message under a keyed tag, so
        // both can be read back from the view.
        holder.itemView.setTag(holder);
        holder.itemView.setTag(R.id.item_chat_room_group_chat_right_date, message);


        // The result of showAccuseDialog is returned, so a long press is consumed only when the
        // menu actually opens.
        holder.itemView.setOnLongClickListener((view) -> onItemLongClick(message, view));

        layoutRoomIcons(holder, message);
        bindClickListeners(holder, message);
    }


    /**
     * Static bridges that let the anonymous listener reach this adapter's private instance
     * methods.
     */
    static void resendFromListener(CrossRoomMatchTextAdapter adapter, DaoDaoMessage message) {
        adapter.resendIfOnline(message);
    }

    static boolean showAccuseDialogFromListener(CrossRoomMatchTextAdapter adapter, DaoDaoMessage message) {
        return adapter.showAccuseDialog(message);
    }

    /**
     *  举报消息
     */
    private void reportMessage(DaoDaoMessage message) {
        if (context != null && message != null) {
            // The report category is 2 when the media type is 2 or 27, and 1 otherwise. For
            // example, media type 27 gives 2 and media type 1 gives 1.
            RoomHelper.reportRoomAccuseById(message.getMediaType() != 2 && message.getMediaType() != 27 ? 1 : 2, message.getUserId(),
                    message.getUserName(), getMessageSummary(message), message.getSmsId(), message.getRoomId());
        }
    }

    /**
     * 绑定头像和内容的点击事件
     */
    private void bindClickListeners(BaseMessageViewHolder holder, DaoDaoMessage message) {
        // The footer view is treated as the content area. It gets the same handler as the avatar,
        // and a null view is skipped.
        View avatar = holder.getAvatarView();
        View content = holder.getFooterView();

        View.OnClickListener onItemClick = (view) -> onItemClick(message, view);
        if (avatar != null) {
            avatar.setOnClickListener(onItemClick);
        }
        if (content != null) {
            content.setOnClickListener(onItemClick);
        }
    }

    /**
     *  获取消息的文本摘要
     */
    private String getMessageSummary(DaoDaoMessage message) {
        // Attachment types are checked in a fixed order and the first one present decides the
        // summary. The order is picture file name, long text, plain text, cross-room join content,
        // then gift postscript. If none is present the summary is an empty string.
        if (message.getData(PictureAttachmentData.class) != null) {
            PictureAttachmentData attachData = message.getData(PictureAttachmentData.class);
            return attachData.getFileName();
        }
        if (message.getData(LongTextAttachmentData.class) != null) {
            LongTextAttachmentData attachData = message.getData(LongTextAttachmentData.class);
            // When the cached long text is empty, the text is read from the attachment's local
            // file instead.
            if (TextUtils.isEmpty(attachData.getCachedLongText())) {
                return FileUtils.readText(attachData.getLocalPath());
            }
            return attachData.getCachedLongText();
        }
        if (message.getData(TextData.class) != null) {
            TextData textData = message.getData(TextData.class);
            return textData.getText();
        }
        if (message.getData(CrossRoomJoinData.class) != null) {
            CrossRoomJoinData joinData = message.getData(CrossRoomJoinData.class);
            return joinData != null ? joinData.getContent() : "";
        }
        if (message.getData(GiftSpreadData.class) != null) {
            GiftSpreadData joinData = message.getData(GiftSpreadData.class);
            String content = joinData.getPostscript();
            // An empty postscript falls back to the default gift tip string.
            return TextUtils.isEmpty(content) ? context.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
                    : content;
        }
        return "";
    }

    /**
     * 便利的查找或创建 ImageView
     */
    private ImageView findOrCreateIcon(RelativeLayout parent, int id) {
        // A view that already has this id is reused. Otherwise a new 16dp square icon is created;
        // at density 2.75, 16 × 2.75 = 44 px. The cast to int truncates, so at density 1.3 the
        // size is 20 px, not 20.8.
        ImageView iconView = parent.findViewById(id);
        if (iconView != null) {
            return iconView;
        }
        iconView = new ImageView(parent.getContext());
        iconView.setId(id);
        float density = parent.getResources().getDisplayMetrics().density;
        int size = (int) (16 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        parent.addView(iconView, params);
        return iconView;
    }

    /**
     * 跳转到用户主页
     */
    private void openUserProfile(DaoDaoMessage message) {
        if (context == null || message == null) {
            return;
        }

        Room room = ChatRoomManager.getRoom();
        // When there is no current room the id falls back to 0, so a message with a non-zero room
        // id always goes to the profile screen.
        long existsRoomId = room != null ? room.getId() : 0;

        // The in-room user menu needs the sender to be in the current room and the context to be a
        // FragmentActivity. Otherwise the profile activity starts, with the context's class name
        // passed as the source.
        if (message.getRoomId() == existsRoomId && context instanceof FragmentActivity) {
            RoomHelper.showUserMenu((FragmentActivity) context, message.getUserId());
        } else {
            FriendHomeUI.startActivity( context , message.getUserId() , 0 , 4 , context.getClass().getSimpleName() );
        }
    }

    /**
     *  消息项点击事件
     */
    private void onItemClick(DaoDaoMessage message, View view) {
        openUserProfile(message);
    }

    private boolean onItemLongClick(DaoDaoMessage message, View view) {
        return showAccuseDialog(message);
    }

    private void onAccuseSelected(String[] accuses, DaoDaoMessage message, DialogInterface dialog, int which) {
        // The tapped label is matched against the report string, and only that entry triggers
        // reportMessage.
        if (accuses[which].equals(context.getString(R.string.vst_string_common_accuse))) {
            reportMessage(message);
        }
    }

    private void resendIfOnline(DaoDaoMessage message) {
        if (context == null || message == null) {
            return;
        }

        //网络是否可用
        if (!NetworkHelper.isConnected(context)) {
            ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }

        // Resending happens only after both the network check and the login check pass. Each
        // failure shows its own toast.
        if (MasterManager.isUserOnline()) {
            DaoDaoManager.sendMessageNow(message);
        } else {
            ((BaseActivity) context).showToast(R.string.common_network_error);
        }
    }

    /**
     *  显示举报弹窗
     */
    private boolean showAccuseDialog(DaoDaoMessage message) {
        // Messages with IO type 0 get no menu. Returning false lets the long press pass through
        // unconsumed.
        if (message == null || message.getIOType() == 0) {
            return false;
        }

        if (context == null) {
            return false;
        }

        List<String> accuseList = new ArrayList<>();
        accuseList.add(context.getString(R.string.vst_string_common_accuse));
        // The lambda below captures this array so it can map the tapped index back to its label.
        String[] accuses = accuseList.toArray(new String[0]);

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        builder.setTitle(R.string.common_please_select);
        builder.setItems(accuses, (dialog, which) -> onAccuseSelected(accuses, message, dialog, which));

        final Dialog menuDialog = builder.create();
        menuDialog.setCancelable(true);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
        return true;
    }


    /**
     * 布局房间和游戏图标
     */
    private void layoutRoomIcons(BaseMessageViewHolder holder, DaoDaoMessage message) {
        View contentView = holder.getFooterView();
        // Badges are placed only when the footer is a RelativeLayout and an avatar exists, because
        // they are positioned with rules relative to the avatar's id.
        if (!(contentView instanceof RelativeLayout) || holder.getAvatarView() == null) {
            return;
        }

        RelativeLayout parentLayout = (RelativeLayout) contentView;
        View avatar = holder.getAvatarView();

        ImageView roomIcon = findOrCreateIcon(parentLayout, roomIconId);
        long myRoomId = ChatRoomManager.getRoom().getId();
        // The room badge uses the "me" drawable when the message's room id equals the current
        // room's id, and the "other" drawable otherwise.
        roomIcon.setImageResource(message.getRoomId() == myRoomId ? R.drawable.danmaku_room_me_icon : R.drawable.danmaku_room_other_icon);
        roomIcon.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams roomLayoutParams = (RelativeLayout.LayoutParams) roomIcon.getLayoutParams();
        // The badge is pinned to the avatar's top-start corner. Negative margins of 2dp and 4dp
        // make it overlap the corner slightly.
        roomLayoutParams.addRule(RelativeLayout.ALIGN_START, avatar.getId());
        roomLayoutParams.addRule(RelativeLayout.ALIGN_TOP, avatar.getId());
        roomLayoutParams.setMarginStart(ViewHelper.dp2px(-2f));
        roomLayoutParams.topMargin = ViewHelper.dp2px(-4f);
        roomIcon.setLayoutParams(roomLayoutParams);

        // 游戏图标
        ImageView gameIcon = findOrCreateIcon(parentLayout, gameIconId);
        // The game badge appears only while GameRoomManager reports an active game room for the
        // sender.
        boolean canShowGameIcon = GameRoomManager.isRoomActive(message.getUserId());

        if (canShowGameIcon) {
            gameIcon.setImageResource(R.drawable.danmaku_game_icon);
            gameIcon.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams gameLayoutParams = (RelativeLayout.LayoutParams) gameIcon.getLayoutParams();
            gameLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, avatar.getId());

            // IO type 0 puts the badge at the avatar's start and any other value puts it at the
            // end. The opposite rule and margin are cleared because recycled rows keep the layout
            // params from their last bind.
            if (message.getIOType() == 0) {
                gameLayoutParams.addRule(RelativeLayout.ALIGN_START, avatar.getId());
                gameLayoutParams.removeRule(RelativeLayout.ALIGN_END);
                gameLayoutParams.setMarginStart(ViewHelper.dp2px(-2f));
                gameLayoutParams.setMarginEnd(0);
            } else {
                gameLayoutParams.addRule(RelativeLayout.ALIGN_END, avatar.getId());
                gameLayoutParams.removeRule(RelativeLayout.ALIGN_START);
                gameLayoutParams.setMarginEnd(ViewHelper.dp2px(-2f));
                gameLayoutParams.setMarginStart(0);
            }
            gameLayoutParams.bottomMargin = ViewHelper.dp2px(-4f);
            gameIcon.setLayoutParams(gameLayoutParams);
        } else {
            // The badge view stays in the layout across rebinds, so it must be hidden explicitly
            // when it doesn't apply.
            gameIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The list is cleared first and then refilled with only non-null cross-room match messages.
     * Each non-null element is cast to DaoDaoMessage, so any other type throws.
     */
    public void setMessages(List list) {
        messages.clear();

        if (list != null) {
            for (Object msg : list) {
                if ((msg != null) && ((DaoDaoMessage)msg).isCrossRoomMatchMessage() ) {
                    messages.add(msg);
                }
            }
        }

    }




}
