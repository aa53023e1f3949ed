/*
 * Shows a chat's messages in a RecyclerView and turns the callbacks raised by each message holder
 * into menus, dialogs and outgoing calls. ChatMessageHolderFactory picks the view type and builds
 * each holder, and onBindViewHolder hooks one of three listener shapes onto it, chosen by the
 * holder's class. In every shape, onMessageReceived goes to the content listener and
 * onMessageFailed opens the resend dialog; for holders outside the two gift classes, onMessageSent
 * also opens showMessageMenu. showMessageMenu builds its items from the message's direction,
 * state, media type, chatMode and friendship, and most actions call a handler from a setter when
 * one is present and otherwise the chat managers. The constructor's context is cast to
 * BaseActivity, Activity or FragmentActivity by several actions, so it must be such an activity.
 */
package message.c2c.recycler;

import app.friend.manager.FriendManager;

import toast.ToastUtils;

import app.chat.holder.ChatMessageHolderFactory;

import accuse.AccuseUI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.web.ReportApi;

import pelnefen.LoginManager2;

import app.context.ClipboardUtils;

import app.gift.callback.GiftModuleListener;
import app.gift.callback.MessageListener;
import app.gift.callback.MessageListenerExt;

import app.randommatch.text.RandomMatchTextState;

import chat.message2.MessageHelper;
import chat.message2.QuoteListener;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.widget.MessageMenuPopup;

import gift.model.GiftConstants;

import group.model.GroupType;

import java.util.ArrayList;
import java.util.List;

import message.MessageForwardUI;
import message.GiveModuleListener;
import message.model.BubbleData;
import message.model.ChatExpectPagerData;
import message.model.EmojiData;
import message.model.ExpressionData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.model.VideoAttachmentData;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;
import message.quote.MessageQuoteBean;

import msgui.recylcer.holder.BaseMessageViewHolder;
import msgui.recylcer.holder.LeftChatTextHolder;
import msgui.recylcer.holder.RightChatTextHolder;
import msgui.recylcer.holder.YWChatGiftV37Holder;
import msgui.recylcer.holder.YWChatGiftViewHolderReceiverFlower;
import msgui.view.MessageBottomNormalDialog;

import ornament.MyOrnamentUI;

import share.ShareHelper;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

import chat.bind.MessageBinderRegistry;

import app.prefs.UserSettings;

import app.chat.message.OfficialMessageHelper;
import app.chat.message.VoiceMessageManager;
import app.chat.message.ChatMessageManager;
import app.chat.message.MessageCollector;

import chatlistener.DeleteListener;
import chatlistener.QuoteClickListener;
import chatlistener.ContentListener;
import chatlistener.ResendListener;
import chatlistener.RevokeListener;

/**
 * Adapter over Message items whose menu rules depend on chatMode and on handlers that the owning
 * screen injects through setters after construction.
 */
public class ChatRecycleViewAdapterNew extends YwRecyclerViewAdapter<Message> {
    /**
     * Mode value checked by the menu rules: 1 hides forward and collect, and only 0 offers the
     * bubble entry.
     */
    private  int chatMode = 0;
    private Context context = null;
    /**
     * Passed to every bound holder through updateBubbleCallback, so the holder's bubble drawing
     * can report back to whoever set it.
     */
    private QuoteListener displayConfig;

    private GiveModuleListener chatListener;
    private QuoteClickListener quoteHandler;
    private ContentListener clickListener;
    private ResendListener resendHandler;
    private RevokeListener revokeHandler;
    private DeleteListener deleteHandler;
    /**
     * Text that onRefresh of the text holders compares with the holder's shown text; empty or null
     * disables that path.
     */
    private String copyText;
    /**
     * Shared by all holders; onBindViewHolder dispatches each holder through it by class, and
     * setPoolSize configures it.
     */
    private final MessageBinderRegistry holderPool = new MessageBinderRegistry();


    public ChatRecycleViewAdapterNew(Context context, int chatMode) {
        this.context = context;
        this.chatMode = chatMode;
    }

    /**
     * Shows one toast for the collect result: success, code -21001 or -21002 each get their own
     * string, and a null result or any other code falls back to the generic failure string.
     */
    private  void collectMessage(Message message) {
        MessageCollector.collectMessage(message, 1, message.getUserId(), null, result -> {
            int resId = R.string.vst_string_chat_message_collect_failed;
            if (result != null && result.isSuccess()) {
                resId = R.string.vst_string_chat_message_collect_success;
            } else if (result != null && result.getCode() == -21001) {
                resId = R.string.vst_string_chat_message_collect_limit_failed;
            } else if (result != null && result.getCode() == -21002) {
                resId = R.string.vst_string_chat_message_collect_resource_expired;
            }
            ToastUtils.showResourceDefault(resId);
        });
    }

    /**
     * Null messages and chatMode 1 never forward; otherwise only media types 0, 3, 27, 2, 16, 6
     * and 43 pass, so for example type 1 returns false.
     */
    private  boolean canForward(Message message) {
        if (message == null || chatMode == 1) {
            return false;
        }
        int type = message.getMediaType();
        return type == 0 || type == 3 ||
                type == 27 || type == 2 ||
                type == 16 || type == 6
                || type == 43;

    }

    /**
     * True for media types 0, 3, 1 or 31, or when the message carries picture, video, emoji or
     * expression data; the message must not be null since getMediaType is called first.
     */
    private  boolean canChangeBubble(Message message) {
        return message.getMediaType() == 0 || message.getMediaType() == 3
                || message.getMediaType() == 1
                || message.getMediaType() == 31
                || message.getData(PictureAttachmentData.class) != null
                || message.getData(VideoAttachmentData.class) != null
                || message.getData(EmojiData.class) != null
                || message.getData(ExpressionData.class) != null;
    }

    /**
     * Runs when the resend dialog's positive button is pressed; the network check comes before the
     * login check, so an offline device shows the network toast and never reaches the online test.
     */
    private  void confirmResend(Message message, DialogInterface dialog, int which) {
        if (!NetworkHelper.isConnected(context)) {
            ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }

        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) context).showToast(R.string.common_network_error);
            return;
        }

        // Without a resend handler, confirming does nothing beyond the checks above.
        if (resendHandler!=null){
            resendHandler.onResend(message);
        }
    }
    private  void onCollectClicked(Message message) {
        collectMessage(message);
    }

    private  void openBubbleSettings() {
        MyOrnamentUI.startActivity(10000, context);
    }

    /**
     * Media type 1314 with ChatExpectPagerData opens the expect-report screen with its id and
     * input text; type 1314 without that data does nothing, and all other types go through
     * reportMessage.
     */
    private  void onAccuseClicked(Message message) {
        if (message.getMediaType() == 1314) {
            ChatExpectPagerData expectData = message.getData(ChatExpectPagerData.class);
            if (expectData != null) {
                AccuseUI.startActivityForExpect(context, message.getUserId(), 0, expectData.getProgolueId(), expectData.getInputContent());
            }
        } else {
            reportMessage(message);
        }
    }

    private  void onResendClicked(Message message) {
        showResendDialog(message);
    }

    private  void forwardMessage(Message message) {
        MessageForwardUI.startForward((Activity) context, message);
    }

    /**
     * An injected revoke handler replaces the default revoke entirely; only without one does
     * ChatMessageManager revoke it.
     */
    private  void revokeMessage(Message message) {
        if (revokeHandler!=null){
            revokeHandler.onRevoke(message);
        }else {
            ChatMessageManager.revokeMessage(message);
        }
    }

    /**
     * Same delegation as revoke: the delete handler, when set, takes over all of the work,
     * including any playback stop.
     */
    private  void deleteMessage(Message message) {
        if (deleteHandler != null){
            deleteHandler.onDelete(message);
        }else {
            // Media type 31 stops voice playback first, so a clip that may be playing is not left
            // running after its message is marked recalled.
            if (message.getMediaType() == 31) {
                VoiceMessageManager.getInstance().stopPlayback();
            }
            ChatMessageManager.markMessageRecalled(message);
        }
    }

    private  void quoteMessage(Message message) {
        // Builds the quote bean from the message and its sms id; without a quote handler the menu
        // item is a no-op.
        if (quoteHandler!=null){
            quoteHandler.onQuoteClick(new MessageQuoteBean(message, message.getSmsId()));
        }
    }

    private  void showResendDialog(Message message) {
        // Messages flagged illegal get a toast and no dialog, so they can never reach
        // confirmResend.
        if (message.isIllegal()) {
            ToastUtils.showResourceDefault(R.string.vst_string_sms_send_sensitive_pic_tips);
            return;
        }
        new AlertDialogEx.Builder(context)
                .setTitle(R.string.common_prompt)
                .setMessage(R.string.message_resend_sure)
                .setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> confirmResend(message, dialog, which))
                .setNegativeButton(R.string.common_cancel, null)
                .create().show();
    }

    /**
     * Shows a bottom dialog whose confirm action copies msg to the clipboard under the label
     * "message" and toasts; used when copyText differs from the text shown in the holder.
     */
    private  void showCopyDialog(String msg) {
        MessageBottomNormalDialog messageBottomNormalDialog = new MessageBottomNormalDialog();
        messageBottomNormalDialog.setListener(() -> {
            ClipboardUtils.copyLabeledText("message", msg);
            ToastUtils.showResourceDefault(R.string.vst_string_message_copy_tip);
        });
        messageBottomNormalDialog.show((FragmentActivity) context, "FragmentActivity");
    }

    /**
     * Builds the popup items in a fixed order: voice play mode, copy with resend or copy with
     * forward, revoke, delete, quote, collect, bubble and report; each rule reads the message
     * independently, so several can apply at once.
     */
    private  void showMessageMenu(Message message, View anchorView) {

        // Media types 44, 45 and 46 get no menu at all.
        if (message.getMediaType() == 44 ||
                message.getMediaType() == 45 ||
                message.getMediaType() == 46) {
            return;
        }
        List<MessageMenuPopup.MenuItem> menuList = new ArrayList<>();
        // Voice messages get a toggle outside the random-match chat screen: play mode 0 offers
        // switching to mode 3 with the speaker off, and any other mode offers switching back to 0
        // with the speaker on.
        if (message.hasData(VoiceAttachmentData.class) || message.hasData(VoiceMp3AttachmentData.class)) {
            if (!RandomMatchTextState.INSTANCE.isInChatActivity()) {
                if (UserSettings.getVoicePlayMode() == 0) {
                    menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_message_voice_mode_in_call),
                            R.drawable.message_item_voice_mode_in_call,
                            () -> {
                                UserSettings.setVoicePlayMode(3);
                                VoiceMessageManager.getInstance().setSpeakerOn(false);
                            }));
                } else {
                    menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_message_voice_mode_normal),
                            R.drawable.message_item_voice_mode_normal,
                            () -> {
                                UserSettings.setVoicePlayMode(0);
                                VoiceMessageManager.getInstance().setSpeakerOn(true);
                            }));
                }
            }
        }
        // Outgoing messages in state 3 that are not currently being sent get copy, for text or
        // long text, and resend instead of the forward item.
        if (message.getIOType() == 0 && message.getState() == 3
                && !ChatMessageManager.hasSendingMessage(message.getSeqId())) {
            if (message.getData(TextData.class) != null
                    || message.getData(LongTextAttachmentData.class) != null) {
                menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_common_copy),
                        R.drawable.message_item_copy,
                        () -> OfficialMessageHelper.copyMessageText(message)));
            }
            menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.common_resend),
                    R.drawable.message_item_resend, () -> onResendClicked(message)));
        } else {
            // Copy also covers ChatExpectPagerData but excludes text in media type 1200 and
            // anything of media type 29.
            if (((message.getData(TextData.class) != null && message.getMediaType() != 1200)
                    || message.getData(ChatExpectPagerData.class) != null
                    || message.getData(LongTextAttachmentData.class) != null) && message.getMediaType() != 29) {
                menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_common_copy),
                        R.drawable.message_item_copy,
                        () -> OfficialMessageHelper.copyMessageText(message)));
            }
            if (canForward(message)) {
                menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_common_forward),
                        R.drawable.message_item_forward,
                        () -> forwardMessage(message)));
            }
        }
        // Revoke needs an outgoing message in state 2 or still sending, media type not 24, a
        // friend as peer, and under 120 seconds since getLeaveDT. Example: now at 1000 seconds and
        // leave time 900 gives 100, so revoke shows; leave time 870 gives 130 and it is hidden.
        if (message.getIOType() == 0 && (message.getState() == 2
                || ChatMessageManager.hasSendingMessage(message.getSeqId())) && message.getMediaType() != 24
                && FriendManager.isFriend(message.getUserId()) && ((int) (System.currentTimeMillis() / 1000L) - message.getLeaveDT()) < (2 * 60L)) {
            menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_common_revoke),
                    R.drawable.message_item_revoke,
                    () -> revokeMessage(message)));
        }

        // Every message except media type 1314 gets delete.
        if(message.getMediaType() != 1314){
            menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_default_delete),
                    R.drawable.message_item_delete,
                    () -> deleteMessage(message)));
        }

        // The helper's type is used only by the quote rule below.
        int type = MessageHelper.getMessageType(message);

        // Quote is left out for state 3 or sending messages, for helper type 0, for media type
        // 1200, and for type 2 pictures whose source is 1; all other messages get it.
        if (message.getState() == 3 || ChatMessageManager.hasSendingMessage(message.getSeqId())) {
            // 发送失败或发送中的消息不支持引用
        } else if (type == 0
                || message.getMediaType() == 1200
                || (message.getMediaType() == 2
                && message.getData(PictureAttachmentData.class) != null
                && message.getData(PictureAttachmentData.class).getPictureFrom() == 1)) {
            // 不支持引用的消息
        } else {
            menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_chat_message_cite),
                    R.drawable.message_item_quote,
                    () -> quoteMessage(message)));
        }

        // Collect needs chatMode other than 1 and collectable content as judged by
        // MessageCollector.
        if (chatMode != 1 && MessageCollector.hasContent(message)) {
            menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_localized_collect),
                    R.drawable.message_item_collect,
                    () -> onCollectClicked(message)));
        }
        // 消息气泡入口
        if (chatMode == 0 && message.getIOType() == 0) {
            // 自己发的消息支持切换气泡
            if (ChatRecycleViewAdapterNew.this.canChangeBubble(message)) {
                menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_msg_bubble_changed),
                        R.drawable.message_item_change_bubble,
                        () -> ChatRecycleViewAdapterNew.this.openBubbleSettings()));
            }
        }

        // Report is limited to incoming messages whose media type is not 24, 43 or 35.
        if (message.getIOType() == 1 // 仅收到的消息可以举报
                && message.getMediaType() != 24
                && message.getMediaType() != 43
                && message.getMediaType() != 35
        ) {
            menuList.add(new MessageMenuPopup.MenuItem(context.getString(R.string.vst_string_common_accuse),
                    R.drawable.message_item_accuse,
                    () -> onAccuseClicked(message)));
        }

        // The popup opens next to the anchor only when at least one rule added an item.
        if (!menuList.isEmpty()) {
            new MessageMenuPopup(context, menuList, null).showNearAnchor(anchorView);
        }
    }

    /**
     * Shows a waiting dialog, sends the report on a background thread and returns to the UI thread
     * to dismiss the dialog and show the outcome, so the activity is touched only on the UI
     * thread.
     */
    private  void reportMessage(Message message) {
        BaseActivity activity = (BaseActivity) context;
        activity.showWaitingDialog(R.string.common_submitting, 15000);

        // Score passed to the report call: 2 inside the random-match chat screen, else 0 for a
        // friend and 1 for anyone else.
        int score = RandomMatchTextState.INSTANCE.isInChatActivity() ? 2 :
                FriendManager.isFriend(message.getUserId()) ? 0 :
                        1;
        Dispatcher.runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                ReportApi.reportSms(message, score, LoginManager2.getRsaPrivateKey(), result -> {
                    Dispatcher.runOnUiThread(() -> {
                        //隐藏进度dialog
                        activity.dismissWaitingDialog();

                        // A null result object counts as -1; only -4 triggers the share path,
                        // which takes priority over the success flag.
                        int returnValue = 0;
                        if (result.getObject() != null) {
                            returnValue = (int) result.getObject();
                        } else {
                            returnValue = -1;
                        }
                        if (returnValue == -4) {
                            ShareHelper.sendShare(R.string.vst_string_accuse_user_feedbacking);
                        } else if (!result.isSuccess()) {
                            activity.showToast(R.string.vst_string_accuse_failed);
                        } else {
                            activity.showToast(R.string.vst_string_accuse_success);
                        }
                    });
                }, 0);
            }
        });
    }

    public void setQuoteHandler(QuoteClickListener quoteHandler) {
        this.quoteHandler = quoteHandler;
    }

    public void setClickListener(ContentListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setResendHandler(ResendListener resendHandler) {
        this.resendHandler = resendHandler;
    }

    public void setRevokeHandler(RevokeListener revokeHandler) {
        this.revokeHandler = revokeHandler;
    }

    public void setDeleteHandler(DeleteListener deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    public void setChatListener(GiveModuleListener listener){
        chatListener = listener;
    }
    public void setDisplayConfig(QuoteListener displayConfig) {
        this.displayConfig = displayConfig;
    }

    /**
     * Read later by onRefresh of each bound text holder, so set it before the refresh it should
     * affect.
     */
    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    /**
     * Passes the size straight to the holder registry's setViewType.
     */
    public void setPoolSize(int size) {
        holderPool.setViewType(size);
    }

    /**
     * The factory decides the view type from the message alone, with false as its flag;
     * onCreateViewHolder later receives that same value.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = getItems().get(position);
        return ChatMessageHolderFactory.INSTANCE.getItemViewType(message, false);
    }

    /**
     * Attaches the adapter, registers a listener picked by holder class, binds bubble callback,
     * previous message and message, then tags the item view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<Message> items = getItems();
        // Guards against an empty list or a position past its end, which can be requested while
        // the list is changing.
        if (items == null || items.size() == 0 || position >= items.size()) {
            return;
        }
        Message message = getItems().get(position);
        BaseMessageViewHolder viewHolder = (BaseMessageViewHolder)holder;
        holderPool.dispatchBind(viewHolder.getClass(), viewHolder);
        viewHolder.attachAdapter(this);
        // The two gift holder classes get a GiftModuleListener whose onMessageSent does nothing,
        // so they never open the message menu.
        if (holder instanceof YWChatGiftV37Holder || holder instanceof YWChatGiftViewHolderReceiverFlower) {
            viewHolder.registerActionListener(new GiftModuleListener() {
                @Override
                public void onMessageSent(Message message, int position) {
                }

                @Override
                public void onMessageReceived(Message message, int position) {
                    if (clickListener!=null){
                        clickListener.onContentClick(message);
                    }
                }

                @Override
                public void onMessageRead(Message message, int position) {
                }

                @Override
                public void onMessageDeleted(Message message, int position) {
                }

                @Override
                public void onGiveModule(GiftConstants.GiveModule module) {
                    // Inside the random-match chat screen the requested module is always replaced
                    // by RANDOM_MATCH_CHAT_GIFT; without a chat listener the request is dropped.
                    if (chatListener != null){
                        if (RandomMatchTextState.INSTANCE.isInChatActivity()){
                            chatListener.onGiveModule(GiftConstants.GiveModule.RANDOM_MATCH_CHAT_GIFT);
                        }else {
                            chatListener.onGiveModule(module);
                            }
                        }
                }

                @Override
                public void onMessageFailed(Message message, int position) {
                    showResendDialog(message);
                }
            });
        } else if ((holder instanceof LeftChatTextHolder || holder instanceof RightChatTextHolder)) {
            // Left and right text holders get the extended listener, which adds onRefresh on top
            // of the common callbacks.
            viewHolder.registerActionListener(new MessageListenerExt() {
                @Override
                public void onMessageSent(Message message, int position) {
                    // The menu anchors to the content root, falling back to the date view and then
                    // to the whole item view when the earlier ones are null.
                    showMessageMenu(message, viewHolder.getContentRoot()!=null?viewHolder.getContentRoot():(viewHolder.getDateView()!=null?viewHolder.getDateView():viewHolder.itemView));
                }

                @Override
                public void onMessageReceived(Message message, int position) {
                    if (clickListener!=null){
                        clickListener.onContentClick(message);
                    }
                }


                @Override
                public void onMessageRead(Message message, int position) {
                }


                @Override
                public void onMessageDeleted(Message message, int position) {
                }


                @Override
                public void onMessageFailed(Message message, int position) {
                    showResendDialog(message);
                }

                @Override
                public void onRefresh() {
                    // When copyText equals the holder's shown text and the holder has a message,
                    // the full menu opens; otherwise the copy dialog for copyText opens. Left
                    // holders supply getTextContent and right ones getDisplayText.
                    if (!TextUtils.isEmpty(copyText)) {
                        CharSequence text = (holder instanceof LeftChatTextHolder) ?
                                ((LeftChatTextHolder) holder).getTextContent() :
                                ((RightChatTextHolder) holder).getDisplayText();
                        Message msg = viewHolder.getMessage();
                        if (text.equals(copyText) && msg != null) {
                            showMessageMenu(msg, viewHolder.getContentRoot()!=null?viewHolder.getContentRoot():(viewHolder.getDateView()!=null?viewHolder.getDateView():viewHolder.itemView));
                        } else {
                            showCopyDialog(copyText);
                        }
                    }
                }
            });
        }else {
            // Every other holder gets the plain listener: menu on onMessageSent, content click on
            // receive and resend dialog on failure.
            viewHolder.registerActionListener(new MessageListener() {
                @Override
                public void onMessageSent(Message message, int position) {
                    showMessageMenu(message, viewHolder.getContentRoot()!=null?viewHolder.getContentRoot():(viewHolder.getDateView()!=null?viewHolder.getDateView():viewHolder.itemView));
                }

                @Override
                public void onMessageReceived(Message message, int position) {
                    if (clickListener!=null){
                        clickListener.onContentClick(message);
                    }
                }

                @Override
                public void onMessageRead(Message message, int position) {
                }

                @Override
                public void onMessageDeleted(Message message, int position) {
                }

                @Override
                public void onMessageFailed(Message message, int position) {
                    showResendDialog(message);
                }
            });
        }
        viewHolder.updateBubbleCallback(displayConfig);
        // Binding the previous message before the current one gives the holder the earlier
        // neighbour when it lays out the current row; the first row gets none.
        if (position > 0) {
            Message prevMsg = items.get(position - 1);
            viewHolder.bindPreviousMessage(prevMsg);
        }
        viewHolder.bindMessage(message, position);
        // The holder is stored as the plain tag and the message under the date view id, so code
        // holding only the item view can reach both.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setTag(R.id.item_chat_room_group_chat_right_date, message);

        // Messages without bubble data, or with bubble id 1, are dispatched through the registry a
        // second time after binding.
        BubbleData bubbleData = message.getData(BubbleData.class);
        if (bubbleData == null || bubbleData.getBubbleId() == 1) {
            holderPool.dispatchBind(viewHolder.getClass(), viewHolder);
        }
    }

    /**
     * Builds holders through the factory with this adapter, 0 and GroupType.DEFAULT, so the view
     * type alone selects the layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ChatMessageHolderFactory.INSTANCE.createViewHolder(viewType, this, 0, parent, GroupType.DEFAULT);
    }
}
