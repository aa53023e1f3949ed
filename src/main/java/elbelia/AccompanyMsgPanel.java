package elbelia;

import app.gift.ImageLoader2;

import preview.PreviewRoomUtil;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.elbelia.ElbeLiaUI;
import chatroom.elbelia.adapter.AccompanyMsgAdapter;
import chatroom.elbelia.widget.AccompanyMessageView;
import chatroom.core.widget.SummonAllPeopleDialog;

import cn.velmeria.common.ResourcesKt;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.BasePresenter;
import common.widget.SpaceItemDecoration;
import common.widget.YWInterceptRecyclerView;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import message.model.DaoDaoMessage;
import message.model.Message;

import chatroom.daodao2.DaoDaoManager;

import app.prefs.UserSettings;

public class AccompanyMsgPanel extends BasePresenter implements AccompanyMessageView.DialogStateListener {

    private YWInterceptRecyclerView msgRecycler;
    private TextView newMsgTip;
    private AccompanyMsgAdapter msgAdapter;
    private View altLayout;
    private WebImageProxyView altAvatar;
    private int countAtDialogOpen;
    private boolean dialogClosed = true;
    private List pendingMessages = new ArrayList();//消息队列
    private int unreadCount = 0;
    final DisplayOptions displayOptions = new DisplayOptions();

    public AccompanyMsgPanel(ElbeLiaUI elbeLiaUI) {
        super(elbeLiaUI);
        displayOptions.setAutoPlayAnimation(true);
        displayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
        displayOptions.setPlaceholderImageResID(R.drawable.moment_default_pic);
        msgRecycler = (YWInterceptRecyclerView) findViewById(R.id.msg_recycler_view);
        newMsgTip = (TextView) findViewById(R.id.new_msg_remind);
        msgAdapter = new AccompanyMsgAdapter(elbeLiaUI.getContext());
        msgAdapter.setDialogStateListener(this);
        msgAdapter.setReeditListener(this::onMsgItemClick);
        msgRecycler.addItemDecoration(new SpaceItemDecoration(ViewHelper.dp2px(getContext(), 4.0f), 1));
        msgRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        msgRecycler.setAdapter(msgAdapter);
        reloadMessageList(true);

        newMsgTip.setOnClickListener(this::onNewMsgTipClick);
        msgRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                boolean atBottom = lastVisibleItemPosition == msgAdapter.getItemCount() - 1;
                if (atBottom) {
                    MessageProxy.sendEmptyMessage(40120412);
                }
            }

        });
        altLayout = findViewById(R.id.layout_alt);
        altAvatar = (WebImageProxyView) findViewById(R.id.alt_avatar);

    }

    @SuppressLint("NotifyDataSetChanged")
    private final Runnable refreshRunnable = new Runnable() {

        @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
        @Override
        public void run() {
            msgAdapter.addItems(pendingMessages);
            msgAdapter.notifyDataSetChanged();
            boolean isAlwaysSend = true;
            for (Object message : pendingMessages) {
                if (message != null) {
                    isAlwaysSend = isAlwaysSend && ((Message) message).getIOType() == 0;
                }
            }
            int lastCompletelyShowPosition = ((LinearLayoutManager) msgRecycler.getLayoutManager()).findLastVisibleItemPosition();
            int firstVisibleItemPosition = lastCompletelyShowPosition + pendingMessages.size();
            if (lastCompletelyShowPosition == -1) {
                firstVisibleItemPosition = msgAdapter.getItemCount() - 1;
            }

            if (firstVisibleItemPosition != (msgAdapter.getItemCount() - 1) && !isAlwaysSend) {
                if (firstVisibleItemPosition != (msgAdapter.getItemCount() - 1)) {
                    unreadCount += pendingMessages.size();
                    if (unreadCount > 10) {
                        newMsgTip.setVisibility(View.GONE);
                        unreadCount = 0;
                        msgRecycler.scrollToPosition(msgAdapter.getItemCount() - 1);
                    } else {
                        newMsgTip.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                msgRecycler.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
            if (msgAdapter.trimOldMessages()) {
                msgRecycler.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
            pendingMessages.clear();
        }
    };

    private int indexOfMessage(Message srcMessage, List messages) {
        if (srcMessage == null) {
            return -1;
        }
        Object tempMsgItem;
        for (int i = messages.size() - 1; i >= 0; i--) {
            tempMsgItem = messages.get(i);
            if (srcMessage.equals(tempMsgItem)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList
                .bind(40120281, msg -> handleShowDialogMessage(msg))
                .bind(40120273, msg -> handleClearFlagMessage(msg))
                .bind(40120293, msg -> openOwnerProfile(msg))
                .bind(40120411, msg -> handleDaoMessage(msg))
                .bind(40120417, msg -> handleReloadScroll(msg))
                .bind(40120064, msg -> handleReloadNoScroll(msg))
                .bind(40120412, msg -> handleResetUnread(msg))
                .bind(40070016, msg -> showLongPressMenu(msg))
                .bind(40120200, msg -> handleAltMessage(msg))
                .bind(40120308, msg -> ChatRoomManager.setRoomManager(msg.arg1))
                .bind(40120355, msg -> scheduleRefresh(msg))
                .getBindings();
    }

    private void onMsgItemClick(DaoDaoMessage msg) {
        AccompanyInputController accompanyInputController = ((ElbeLiaUI) getContainer()).getSubPresenter(AccompanyInputController.class);
        accompanyInputController.reeditRevokedMessage(msg);
    }

    private void onNewMsgTipClick(View view) {
        if (msgAdapter.getItemCount() > 0) {
            newMsgTip.setVisibility(View.GONE);
            unreadCount = 0;
            msgRecycler.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void dialogSate(boolean isOpen) {
        dialogClosed = !isOpen;
        if (isOpen) {
            countAtDialogOpen = msgAdapter.getItemCount();
        } else if (msgAdapter.getItemCount() - countAtDialogOpen < 3) {
            msgRecycler.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    void addMessage(DaoDaoMessage message) {
        if (message == null) {
            return;
        }
        pendingMessages.add(message);
        getHandler().removeCallbacks(refreshRunnable);
        getHandler().postDelayed(refreshRunnable, 300);
    }

    private void scheduleRefresh(android.os.Message msg) {
        getHandler().removeCallbacks(refreshRunnable);
        getHandler().postDelayed(refreshRunnable, 300);
    }

    private void handleShowDialogMessage(android.os.Message msg) {
        showPendingDialog();
    }

    private void handleClearFlagMessage(android.os.Message msg) {
        clearPendingFlag();
    }

    private void openOwnerProfile(android.os.Message msg) {
        SummonAllPeopleDialog.showSummonDialog(getContext(), ChatRoomManager.getRoom().getOwnerId());
    }

    private void handleDaoMessage(android.os.Message msg) {
        addMessage((DaoDaoMessage) msg.obj);
    }

    private void handleReloadScroll(android.os.Message msg) {
        reloadMessageList(true);
    }

    private void handleReloadNoScroll(android.os.Message msg) {
        reloadMessageList(false);
    }

    private void handleResetUnread(android.os.Message msg) {
        resetUnread();
    }

    private void handleAltMessage(android.os.Message msg) {
        showAltLayout(DaoDaoManager.getLastSmsMessage());
    }

    void clearPendingFlag() {
        if (RoomUIManager.isScrawlActive() && UserSettings.isOpenChatRoomOnPeopleEnter()) {
            RoomUIManager.setScrawlActive(false);
        }
    }

    void showPendingDialog() {
        String titleText = RoomUIManager.getTitleText();
        if ("".equals(titleText)) {
            return;
        }
        ((ElbeLiaUI) getContainer()).showMessageDialog(((ElbeLiaUI) getContainer()).getString(R.string.common_prompt), titleText, ((ElbeLiaUI) getContainer()).getString(R.string.vst_string_common_new_i_known));
        RoomUIManager.setTitleText("");
    }

    private void hideAltLayout() {
        altLayout.setVisibility(View.GONE);
        DaoDaoManager.clearLastSms();
    }

    private void resetUnread() {
        unreadCount = 0;
        newMsgTip.setVisibility(View.GONE);
    }

    private View findMessageView(Integer seqId) {
        List<Message> messages = (List<Message>) msgAdapter.getItems();
        for (Message message : messages) {
            if (message.getSeqId() == seqId) {
                return msgRecycler.findViewWithTag(message);
            }
        }
        return null;
    }

    private void showLongPressMenu(android.os.Message msg) {
        if (msg.obj == null) {
            return;
        }
        if (getContainer() != null && (!((ElbeLiaUI) getContainer()).isVisible() || !((ElbeLiaUI) getContainer()).baseAtyVisible())) {
            return;
        }
        View view = (View) msg.obj;
        Message daoMessage = (Message) view.getTag();
        PreviewRoomUtil.previewMessageImages(getContext(), daoMessage, msgAdapter.getItems(), this::findMessageView, ResourcesKt.dimensPo(getContext(), com.torvedor.smallest_width.R.dimen.L));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void reloadMessageList(boolean isScrollBottom) {
        Queue messages = DaoDaoManager.getDanmakuQueue();
        msgAdapter.clearItems();
        if (messages != null) {
            msgAdapter.addItems(messages);
        }
        msgAdapter.notifyDataSetChanged();
        if (isScrollBottom) {
            msgRecycler.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    private void showAltLayout(DaoDaoMessage daoDaoMessage) {
        if (daoDaoMessage == null) {
            return;
        }
        altLayout.setVisibility(View.VISIBLE);
        altLayout.setOnClickListener((view) -> onAltClick(daoDaoMessage, view));
        ImageLoader2.getInstance().displaySizedAvatar(daoDaoMessage.getUserId(), altAvatar, "xxs");
    }

    private void onAltClick(DaoDaoMessage daoDaoMessage, View view) {
        int index = indexOfMessage(daoDaoMessage, msgAdapter.getItems());
        if (index > -1) {
            msgRecycler.scrollToPosition(index);
        }
        hideAltLayout();
    }

}
