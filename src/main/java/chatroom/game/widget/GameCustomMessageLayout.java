package chatroom.game.widget;

import preview.PreviewRoomUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatroom.game.adapter.GameMsgAdapter;
import chatroom.game.fragment.GameRoomFragment;

import cn.velmeria.common.ResourcesKt;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.databinding.GameCustomMessageLayoutBinding;

import common.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import message.model.DaoDaoMessage;
import message.model.Message;

import chatroom.daodao2.DaoDaoManager;

/**
 * The game room's full message list (the room's danmaku queue), opened from the two message rows
 * over the game. New messages are gathered for 300 ms and added together; when the list is not at
 * its end, a "new messages" remind counts them. After each change the two latest rows are handed
 * back to the room (GameMsgAdapter.sendRecentMessages).
 */
public class GameCustomMessageLayout extends FrameLayout implements GameMessageView.DialogStateListener {

    private final GameCustomMessageLayoutBinding binding;
    private final GameMsgAdapter msgAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DaoDaoMessage> pendingMessages = new ArrayList<>();
    private int unreadCount = 0;
    private int countAtDialogOpen;

    public GameCustomMessageLayout(Context context) {
        this(context, null);
    }

    public GameCustomMessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameCustomMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = GameCustomMessageLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        msgAdapter = new GameMsgAdapter(context);
        msgAdapter.setOnDialogStateListener(this);
        // Tapping a name in a message mentions that user in the room's input.
        msgAdapter.setClickAltListener((userId, userName) -> MessageProxy.sendMessage(40120425, userId));
        binding.msgRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewHelper.dp2px(context, 4.0f), 1));
        binding.msgRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.msgRecyclerView.setAdapter(msgAdapter);
        binding.newMsgRemind.setOnClickListener(this::onNewMsgRemindClick);
        binding.msgCloseBtn.setOnClickListener(this::onCloseClick);
        binding.msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition == msgAdapter.getItemCount() - 1) {
                    // At the end of the list: nothing is unread any more.
                    MessageProxy.sendEmptyMessage(40120424);
                }
            }
        });
        setVisibility(View.GONE);
    }

    private final Runnable refreshRunnable = new Runnable() {

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            if (!pendingMessages.isEmpty()) {
                msgAdapter.getItems().addAll(pendingMessages);
                msgAdapter.notifyDataSetChanged();
            }
            boolean allSent = true;
            for (DaoDaoMessage message : pendingMessages) {
                if (message != null) {
                    allSent = allSent && message.getIOType() == 0;
                }
            }
            int lastVisiblePosition = ((LinearLayoutManager) binding.msgRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int position = lastVisiblePosition + pendingMessages.size();
            if (lastVisiblePosition == -1) {
                position = msgAdapter.getItemCount() - 1;
            }
            if (position != msgAdapter.getItemCount() - 1 && !allSent) {
                unreadCount += pendingMessages.size();
                if (unreadCount > 10) {
                    binding.newMsgRemind.setVisibility(View.GONE);
                    unreadCount = 0;
                    binding.msgRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
                } else if (unreadCount > 0) {
                    binding.newMsgRemind.setVisibility(View.VISIBLE);
                }
            } else {
                binding.msgRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
            pendingMessages.clear();
            msgAdapter.sendRecentMessages();
        }
    };

    /** Opens the list with the room's current messages, scrolled to the end. */
    public void register() {
        loadQueuedMessages(true);
        setVisibility(View.VISIBLE);
    }

    /** A message came in: it is added with the others of the next 300 ms. */
    public void addMessage(DaoDaoMessage message) {
        if (message == null) {
            return;
        }
        pendingMessages.add(message);
        scheduleRemindCheck();
    }

    /** Adds what is pending and updates the remind 300 ms from now. */
    public void scheduleRemindCheck() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    /** The user has seen the end of the list. */
    public void clearUnreadRemind() {
        unreadCount = 0;
        binding.newMsgRemind.setVisibility(View.GONE);
    }

    /** Scrolls the list to a message that mentions the user. */
    public void showLatestMessage(DaoDaoMessage message) {
        int index = indexOfMessage(message, msgAdapter.getItems());
        if (index > -1) {
            binding.msgRecyclerView.scrollToPosition(index);
        }
    }

    /** A long press on a picture message (msg.obj is its view, tagged with the message): preview it. */
    public void showMessageDialog(android.os.Message msg, GameRoomFragment fragment) {
        if (msg.obj == null) {
            return;
        }
        if (fragment == null || !fragment.isVisible() || getVisibility() != View.VISIBLE) {
            return;
        }
        View view = (View) msg.obj;
        Message message = (Message) view.getTag();
        PreviewRoomUtil.previewMessageImages(getContext(), message, msgAdapter.getItems(), this::findMessageView,
                ResourcesKt.dimensPo(getContext(), com.torvedor.smallest_width.R.dimen.L));
    }

    /** The room was left or changed: the list empties. */
    @SuppressLint("NotifyDataSetChanged")
    public void clearMessages() {
        handler.removeCallbacks(refreshRunnable);
        pendingMessages.clear();
        msgAdapter.getItems().clear();
        msgAdapter.notifyDataSetChanged();
        clearUnreadRemind();
    }

    /** Reloads the list from the room's danmaku queue. */
    @SuppressLint("NotifyDataSetChanged")
    public void loadQueuedMessages(boolean scrollToBottom) {
        Queue messages = DaoDaoManager.getDanmakuQueue();
        msgAdapter.getItems().clear();
        if (messages != null) {
            msgAdapter.getItems().addAll(messages);
        }
        msgAdapter.notifyDataSetChanged();
        if (scrollToBottom) {
            binding.msgRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void dialogSate(boolean isDialogShow) {
        if (isDialogShow) {
            countAtDialogOpen = msgAdapter.getItemCount();
        } else if (msgAdapter.getItemCount() - countAtDialogOpen < 3) {
            binding.msgRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    private void onNewMsgRemindClick(View view) {
        if (msgAdapter.getItemCount() > 0) {
            clearUnreadRemind();
            binding.msgRecyclerView.smoothScrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    private void onCloseClick(View view) {
        setVisibility(View.GONE);
        // The two message rows over the game show again.
        MessageProxy.sendEmptyMessage(40120423);
    }

    private int indexOfMessage(Message srcMessage, List<DaoDaoMessage> messages) {
        if (srcMessage == null) {
            return -1;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (srcMessage.equals(messages.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private View findMessageView(Integer seqId) {
        for (DaoDaoMessage message : msgAdapter.getItems()) {
            if (message.getSeqId() == seqId) {
                return binding.msgRecyclerView.findViewWithTag(message);
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(refreshRunnable);
        super.onDetachedFromWindow();
    }
}
