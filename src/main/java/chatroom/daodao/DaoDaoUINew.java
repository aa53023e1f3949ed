/*
 * Shows a chat room's message stream in a RecyclerView and sends text, stickers, images and
 * keyword images from its input box. Room events arrive as handler messages whose codes are listed
 * in mMessages, and handleMessage sends them to list, top-view, like, red-packet and spread-gift
 * updates. New chat messages go through addMessage into both mDataSource and buffer, and a delayed
 * runnable flushes buffer later. The flush either refreshes the adapter and scrolls to the bottom
 * or counts the messages toward the "new messages" hint, then trims the oldest items. onCreate
 * must build the adapter and data source before onCreateView uses them, and onCreateView runs
 * initData before it registers for messages.
 */
package chatroom.daodao;

import app.chat.MessageBuilder;

import app.chat.message.ImageSendListener;
import app.chat.message.KeywordsImageListener;
import app.chat.message.MessageUtils;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.ReferTextHelper;
import app.chatroom.room.RoomUIManager;

import app.chatroom.skin.ChatRoomSkinManager;

import app.analytics.CachePaths;

import app.context.AppContext;
import app.context.FileUtils;


import app.prefs.UserSettings;

import app.request.ChatRoomRequest;

import app.skin.Skinnable;

import app.spans.SpanInputFilter;

import app.gift.ImageLoader2;
import diff2.DiffItem;
import diff2.GroupDataSource;

import envelop.RedEnvelopManager;

import gift2.GiftCache;

import gift3.RedEnvelopeRain;

import preview.PreviewRoomUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import call.matchgame.widget.NotifySizeChangeRelativeLayout;

import chatroom.elbelia.ElbeLiaFrameworkUI;
import chatroom.common.widget.RedPacketView;
import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.ChatRoomUserMenu;
import chatroom.core.ReferSelectListUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomRightUI;
import chatroom.core.model.AllRoomMsg;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.viewmodels.RoomSkinViewModel;
import chatroom.core.widget.RoomMessageView;
import chatroom.daodao.adapter.DaoDaoAdapterNew;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.daodao.widget.DaodaoTopView;
import chatroom.daodao2.DaoDaoManager;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.zenlario.ZenlaRioFrameworkUI;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.ProximitySensorFragment;
import common.widget.PopupMenu;
import common.widget.RedDotView;
import common.widget.inputbox.ChatInputBox;
import common.widget.inputbox.core.KeywordStore;

import friend.FriendHomeUI;

import home.widget.TextLimitFilter;

import gift.model.GiftBean;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.model.SpreadGIftStateModel;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import message.model.AltData;
import message.model.BubbleData;
import message.model.DaoDaoMessage;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.RevokeData;

import moment.model.ReferInfo;
import moment.model.TextSpan;

import msgui.recylcer.holder.BaseMessageViewHolder;

import ornament.model.StickerDetailsBean;

/**
 * Implements the adapter, popup menu and input box callback interfaces itself, so those widgets
 * call straight back into this fragment's methods.
 */
public class DaoDaoUINew extends ProximitySensorFragment implements View.OnTouchListener,
        DaoDaoAdapterNew.OnAltClickListener,
        PopupMenu.ItemClickListener,
        ImageSendListener,
        ChatInputBox.SendListener, DaoDaoAdapterNew.OnDialogStateListener, KeywordsImageListener, Skinnable, DaoDaoAdapterNew.OnAvatarClickListener {
    private RelativeLayout mDaodaoContentLayout;
    private RecyclerView mRecyclerView;
    private ChatInputBox mInputBox;
    private View mAltMeRootView;
    private WebImageProxyView mAltAvatar;
    private DaoDaoAdapterNew mAdapter;
    private GestureDetector mGestureDetector;
    private DaodaoTopView mDaodaoTopView;
    private DaodaoLikeView mDaodaoLikeView;
    private RedPacketView mRedPacketView;
    private int mOwnerId;
    private ChatRoomUserMenu mHelper;
    private TextView mTvNewMsg;
    private RoomMessageView mMessageView;
    private RedDotView mMessageModeRedDot;
    private TextView mMessageModeText;
    private RelativeLayout mSpreadCommandTipsLayout;
    private TextView mSpreadCommandTipsView;
    /**
     * Created as a TrimmableMessageSource in onCreate; the flush runnable casts it back to that
     * type to trim it, so it must not be replaced with a plain GroupDataSource.
     */
    private GroupDataSource mDataSource;
    /**
     * Item count recorded when the adapter reports a dialog opening; dialogSate compares against
     * it when the dialog closes.
     */
    private int mLastSize;
    private RedEnvelopeRain mDistributeGiftAnimator = new RedEnvelopeRain();// 派发礼物动画
    /**
     * Messages added since the last flush. The runnable uses its size to tell whether the list was
     * at the bottom before they arrived, adds that size to mNewMsgCount, and clears it at the end.
     */
    private List<DaoDaoMessage> buffer = new ArrayList<>();
    private View mVideoSwitcher;
    private View mMessageModeView;
    /**
     * Buffered messages that arrived while the user was scrolled up. It is reset to 0 whenever the
     * new-message hint is hidden, and passing 100 forces a jump to the bottom.
     */
    private int mNewMsgCount = 0;
    private LiveData<LifecycleOwner> viewLifecycleOwnerLiveData;
    /**
     * Set by onFragmentVisible and onFragmentInvisible; addMessage only schedules a flush while it
     * is true.
     */
    private boolean isFragmentVisible;
    /**
     * Refer entries for the input field, shared with ReferTextHelper so mentions typed, picked or
     * inserted from a click all land in one list.
     */
    private List<ReferInfo> mReferInfo = new ArrayList<>();
    /**
     * Input field that already carries the refer watcher, so it is added once per field.
     */
    private Object mReferWatchedInput;
    final DisplayOptions mDisplayOptions = new DisplayOptions();

    /**
     * Flushes buffer onto the screen. It is posted through showMessagePostDelayed or by message
     * 40120355, and both remove any pending copy first, so only one flush is ever queued.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {

            //buffer里是不是全部是自己的消息
            boolean isMine = true;
            Iterator iterator = buffer.iterator();
            while (iterator.hasNext()) {
                Message message = (Message) iterator.next();
                if (message != null) {
                    isMine &= (message.getIOType() == 0);
                }
            }

            // Last visible position plus the buffered count equal to the last index means the list
            // was at the bottom before these items were appended. Example: 50 items after 3 arrive
            // and last visible 46 gives 46+3=49=50-1, so refresh and scroll; last visible 40 gives
            // 43, so they count as unseen.
            if (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + buffer.size() == mDataSource.size2() - 1 ||
                    isMine) {
                notifyDataSetChanged(true);
            } else if (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + buffer.size() != mDataSource.size2() - 1) {
                // In this branch the items are already in mDataSource but the adapter is not
                // refreshed. They appear when something else calls notifyDataSetChanged, such as
                // the scroll-idle listener or a tap on the hint.
                mNewMsgCount+=buffer.size();
                // Past 100 unseen messages the hint is dropped and the list jumps to the bottom
                // anyway. Example: 98 unseen plus a batch of 5 gives 103.
                if (mNewMsgCount > 100) {
                    mTvNewMsg.setVisibility(View.GONE);
                    mNewMsgCount = 0;
                    notifyDataSetChanged(true);
                } else {
                    // Keeps the hint hidden when the source is empty and the sum is 0. That
                    // happens, for example, when nothing is visible (position -1) and one message
                    // is buffered.
                    if (mDataSource.size2() == 0 && (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + buffer.size()) == 0) {
                        mTvNewMsg.setVisibility(View.GONE);
                    } else {
                        mTvNewMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Trimming runs on every flush whatever branch ran above. If items were dropped, the
            // adapter must be refreshed so its positions match the shortened source.
            boolean notify = ((TrimmableMessageSource) mDataSource).trimOverflow();
            if (notify) {
                notifyDataSetChanged(true);
            }
            // Cleared last because every check above depends on this batch's size.
            buffer.clear();
        }
    };

    /**
     * GroupDataSource with a size cap. trimOverflow removes entries from the front of the list
     * getItems returns, and addMessage appends at the end, so the oldest messages go first.
     */
    private static class TrimmableMessageSource extends GroupDataSource {

        /**
         * Once there are more than 300 items, the first 200 are removed and true is returned.
         * Example: 301 items become 101; 300 items are left alone and it returns false.
         */
        public boolean trimOverflow() {
            boolean overflow = false;
            List<DiffItem> allData = getItems();
            if (allData.size() > 300) {
                allData.subList(0, 200).clear();
                overflow = true;
            }
            return overflow;
        }
    }

    public DaoDaoUINew() {
        mDisplayOptions.setAutoPlayAnimation(true);
        mDisplayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
        mDisplayOptions.setPlaceholderImageResID(R.drawable.moment_default_pic);
    }

    /**
     * Binds skin updates to the view's lifecycle, not the fragment's, so observers go away with
     * the view. The first observer fires each time a view lifecycle owner appears and binds the
     * room theme's skin. The second fires when RoomSkinViewModel emits, and only binds while a
     * view owner exists.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        viewLifecycleOwnerLiveData = getViewLifecycleOwnerLiveData();
        viewLifecycleOwnerLiveData.observe(this, lifecycleOwner -> bindSkinLiveData(lifecycleOwner, RoomUIManager.getRoomTheme()));
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModelProvider.get(RoomSkinViewModel.class).getRoomSkinLiveData().observe(DaoDaoUINew.this, skinManager -> {
            LifecycleOwner lifecycleOwner = viewLifecycleOwnerLiveData.getValue();
            if (lifecycleOwner != null) {
                bindSkinLiveData(lifecycleOwner, (ChatRoomSkinManager) skinManager);
            }
        });
    }

    /**
     * A null manager or a manager without skin LiveData binds nothing. Each call adds another
     * observer, so applySkin can be driven by both the room theme and the view model's manager.
     */
    private void bindSkinLiveData(LifecycleOwner lifecycleOwner, @Nullable ChatRoomSkinManager skinManager) {
        LiveData<SkinConfig> skinLiveData = skinManager != null ? skinManager.getSkinConfigLiveData() : null;
        if (skinLiveData != null) {
            skinLiveData.observe(lifecycleOwner, this::applySkin);
        }
    }

    /**
     * Finds the first listed message carrying type-4 spread-gift data with the same gift session
     * id, copies the new state into it and refreshes only that row. A null model or an empty list
     * does nothing, and the loop stops at the first match.
     */
    private void changeSpreadGift(SpreadGIftStateModel spreadGIftStateModel) {
        if (spreadGIftStateModel == null) {
            return;
        }
        List<DaoDaoMessage> alData = mAdapter.getItems();
        if (alData.isEmpty()) {
            return;
        }

        for (int i = 0; i < alData.size(); i++) {
            DaoDaoMessage temp = alData.get(i);
            if (temp != null) {
                GiftSpreadData giftSpreadData = temp.getData(GiftSpreadData.class);
                if (giftSpreadData != null && giftSpreadData.getType() == 4) {
                    if (giftSpreadData.getGiftSessionId() == spreadGIftStateModel.getGiftSessionId()) {
                        giftSpreadData.setState(spreadGIftStateModel.getState());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the input box's answer, so the host can tell whether back was consumed, for example
     * by closing a panel, or should fall through.
     */
    public boolean onBackPressed() {
        return mInputBox.handleBackPressed();
    }

    /**
     * Shows whichever is worth more: the pending spread-gift broadcast or the current best gift
     * notification. A red-envelope broadcast is worth its gift count. Any other gift is worth
     * price times count, or just the count when the gift is not cached; e.g. price 10, count 5
     * gives 50, which beats a productCoin of 30. Equal values, including both 0, show both.
     */
    private void checkAndShowTopView() {
        int price = 0;
        // 最佳广播
        Message broadCastMessage = DaoDaoManager.getPendingMessage();
        if (broadCastMessage != null) {
            GiftSpreadData spreadData = broadCastMessage.getData(GiftSpreadData.class);
            if (spreadData != null) {
                if (RedEnvelopManager.isRedEnvelopGift(spreadData.getGiftId())) {
                    price = spreadData.getGiftNum();
                } else {
                    GiftBean gift = GiftCache.getGiftBean(spreadData.getGiftId());
                    if (gift != null) {
                        price = gift.getGiftPrice() * spreadData.getGiftNum();
                    } else {
                        price = spreadData.getGiftNum();
                    }
                }
            }
        }
        // 最佳赠送
        GiftNotifyData notify = RoomUIManager.getCurrentGiftNotify();
        int bestPrice = 0;
        if (notify != null) {
            bestPrice = notify.getProductCoin();
        }

        if (price > bestPrice) {
            showBestSpreadGift(broadCastMessage);
        } else if (price < bestPrice) {
            showBestGift();
        } else {
            showBestGift();
            showBestSpreadGift(broadCastMessage);
        }
    }

    /**
     * Expects arg1 to be the row position, obj a boxed Long session id and arg2 the new state
     * type, with -1 meaning "keep the type, just redraw". The session id check makes sure the row
     * at that index still belongs to the same gift, since the list may have been trimmed or
     * rebuilt after the position was taken.
     */
    private void doAfterNotifySpreadState(android.os.Message msg) {
        int position = msg.arg1;
        long giftSessionId = (long) msg.obj;
        int type = msg.arg2;
        if (mAdapter.getItems() != null && mAdapter.getItems().size() > position) {
            DaoDaoMessage daoDaoMessage = mAdapter.getItems().get(position);
            GiftSpreadData giftSpreadData = daoDaoMessage.getData(GiftSpreadData.class);
            if (giftSpreadData != null && giftSpreadData.getGiftSessionId() == giftSessionId) {
                if (type != -1) {
                    giftSpreadData.setGiftStateType(type);
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Searches from the end, so the newest entry equal to the target wins. Returns -1 for a null
     * target or when no entry matches Message.equals.
     */
    private int findAltPosition(Message target, List<DaoDaoMessage> messages) {
        if (target != null) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message message = messages.get(i);
                if (target.equals(message)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reached from a double tap on the list, 200 ms after the tap.
     */
    private void fullVideo() {
        MessageProxy.sendEmptyMessage(40122004);
    }

    /**
     * Also clears the manager's stored message, so a later initData or message 40120200 has
     * nothing to show again.
     */
    private void hideAltMe() {
        mAltMeRootView.setVisibility(View.GONE);
        DaoDaoManager.clearLastSms();
    }

    /**
     * Runs from onCreateView and again on messages 40120286 and 40120242. Each run sets the
     * function buttons for owner or non-owner, rebuilds the list without scrolling, recomputes the
     * top view and mode label, and shows or hides the "@ me" banner from the manager's last stored
     * message.
     */
    private void initData() {
        boolean isChatRoomOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        List<Integer> functionIds = KeywordStore.getFunctionIds(isChatRoomOwner, true);
        mInputBox.setFunctionVisibility(functionIds);
        refreshMessageList(false);
        checkAndShowTopView();
        updateMessageShowMode();
        // 艾特我的
        DaoDaoMessage daoDaoMessage = DaoDaoManager.getLastSmsMessage();
        if (daoDaoMessage == null) {
            hideAltMe();
        } else {
            showAltMe(daoDaoMessage);
        }

        //在发草稿时，艾特某人
        if (mReferWatchedInput != mInputBox.getEditText()) {
            mReferWatchedInput = mInputBox.getEditText();
            // The callback does nothing if the mention picker screen is already running, so
            // repeated triggers don't stack copies of it; otherwise it opens the picker with
            // from_type 1.
            ReferTextHelper.addReferWatcher(mInputBox.getEditText(), mReferInfo, v -> {
                boolean isActive = ActivityHelper.isActivityRunning(getContext(), ReferSelectListUI.class.getName());
                if (isActive) {
                    return;
                }
                Intent intent = new Intent(getContext(), ReferSelectListUI.class);
                intent.putExtra("from_type", 1);
                startActivity(intent);
            });
        }

        mInputBox.setOnTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the field back to 300 and toasts. This applies the same limit as the
                // TextLimitFilter set in onCreateView, so text that reaches the field by setText
                // or append is capped as well.
                TextLimitFilter.truncateText(mInputBox.getEditText(), 300, () -> {
                    showToast(getString(R.string.vst_string_normal_msg_text_beyond_max_byte, "300"));
                });
            }
        });
        mDaodaoTopView.setOnClickAvatarListener(this);
    }

    /**
     * Pushes the data source's current items into the adapter. With scrollToBottom it jumps to the
     * last adapter position after the refresh, so the count already includes the new items.
     */
    private void notifyDataSetChanged(boolean scrollToBottom) {
        mDataSource.refresh(mAdapter);
        if (scrollToBottom) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Clears the input state and stops receiving 40150011, so grab-gift result screens are not
     * opened from a hidden fragment.
     */
    private void onFragmentInvisible() {
        isFragmentVisible = false;
        mInputBox.resetInput();
        unregisterMessages(40150011);
    }

    /**
     * Flushes with no delay because addMessage does not schedule flushes while the fragment is
     * invisible, so messages may be waiting. Then it starts receiving 40150011 again.
     */
    private void onFragmentVisible() {
        isFragmentVisible = true;
        showMessagePostDelayed(0);
        registerMessages(40150011);
    }

    /**
     * Only works while the revoke data says re-editing is still allowed, judged in epoch seconds.
     * The revoked text is appended after whatever is already typed, then the cursor moves to the
     * end and the keyboard opens. A null message or one without revoke data does nothing.
     */
    private void reeditMessage(DaoDaoMessage m) {
        RevokeData data = m == null ? null : m.getData(RevokeData.class);
        if (data != null && data.isReeditAvailable((int) (System.currentTimeMillis() / 1000))) {
            CharSequence content = MessageUtils.getRevokeText(getContext(), data);
            Editable editable = mInputBox.getEditText().getText();
            editable.append(content);
            mInputBox.getEditText().setSelection(editable.length());
            mInputBox.getEditText().requestFocus();
            ActivityHelper.showSoftInputNow(requireActivity(), mInputBox.getEditText());
        }
    }

    /**
     * Replaces the whole data source with the manager's current queue; a null queue leaves the
     * list empty. buffer is not touched, so a pending flush still runs against the rebuilt list.
     */
    private void refreshMessageList(boolean scrollToBottom) {
        Queue<DaoDaoMessage> queue = DaoDaoManager.getCurrentQueue();
        mDataSource.clear2();
        if (queue != null) {
            mDataSource.addAll(queue);
        }
        notifyDataSetChanged(scrollToBottom);
    }

    /**
     * The click first refreshes the adapter so the position search sees items still waiting in the
     * data source. It then scrolls to the mention, hides the banner, and drops the new-message
     * hint when the mention is the last row. Not finding the message skips the scroll but still
     * hides the banner.
     */
    private void showAltMe(final DaoDaoMessage am) {
        if (am == null) {
            return;
        }

        mAltMeRootView.setVisibility(View.VISIBLE);
        mAltMeRootView.setOnClickListener(view -> {
            notifyDataSetChanged(false);
            int index = findAltPosition(am, mAdapter.getItems());
            if (index > -1) {
                mRecyclerView.scrollToPosition(index);
            }
            hideAltMe();
            if (index == mAdapter.getItemCount() - 1) {
                mTvNewMsg.setVisibility(View.GONE);
            }
        });

        ImageLoader2.getInstance().displayAvatar(am.getUserId(), mAltAvatar, "xxs");
    }

    private void showBestAllRoomMsg(AllRoomMsg actionId) {
        mDaodaoTopView.showAllRoomMsg(actionId);
    }

    private void showBestGift() {
        GiftNotifyData data = RoomUIManager.getCurrentGiftNotify();
        mDaodaoTopView.showGift(data);
    }

    private void showBestSpreadGift(Message broadCastMessage) {
        mDaodaoTopView.showSpreadGift(broadCastMessage);
    }

    /**
     * Builds a two-item menu from the current mode. In mode 0 the first item switches to attention
     * mode and shows as checked while there are unread or at-me counts; in mode 2 it switches back
     * to all. Only modes 0 and 2 build items. onItemClick matches by label text, so labels here
     * must match the strings compared there.
     */
    private void showMessageModeMenu(View v) {
        String[] items = null;
        boolean[] checks = null;

        switch (DaoDaoManager.getChatMode()) {
            case 0:
                items = new String[]{
                        getStringEx(R.string.chat_room_daodao_mode_attention),
                        getStringEx(R.string.vst_string_new_chat_room_daodao_clear_all)
                };
                checks = new boolean[]{
                        (DaoDaoManager.getAtMeCount() > 0 || DaoDaoManager.getUnreadCount() > 0), false
                };
                break;
            case 2:
                items = new String[]{
                        getStringEx(R.string.vst_string_chat_room_daodao_mode_all),
                        getStringEx(R.string.vst_string_new_chat_room_daodao_clear_all)
                };
                checks = new boolean[]{
                        false, false
                };
                break;
        }
        PopupMenu popupMenu = new PopupMenu(v.getContext(), items, checks);
        popupMenu.setItemClickListener(this);
        popupMenu.showAtAnchor(v);
    }

    /**
     * Does nothing while buffer is empty. Removing the pending runnable before reposting makes
     * bursts collapse into one flush. Example: five messages 100 ms apart with a 300 ms delay give
     * a single flush 300 ms after the fifth.
     */
    private void showMessagePostDelayed(long delay) {
        if (buffer.size() > 0) {
            getHandler().removeCallbacks(runnable);
            getHandler().postDelayed(runnable, delay);
        }
    }

    /**
     * Walks the attached rows from last to first and asks each message holder to stop its bubble
     * animation. If any holder reports that it stopped one, the whole adapter is refreshed once at
     * the end. Missing list or layout manager means there is nothing to stop.
     */
    private void stopAllBubbleAnim() {
        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int count = layoutManager.getChildCount();
        boolean isCancel = false;
        for (int index = count - 1; index >= 0; index--) {
            View view = layoutManager.getChildAt(index);
            if (view == null) {
                continue;
            }

            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);
            if (viewHolder instanceof BaseMessageViewHolder) {
                boolean stop = ((BaseMessageViewHolder) viewHolder).stopBubbleAnimationIfRunning();
                // Once set, isCancel stays true for the rest of the loop.
                if (stop || isCancel) {
                    isCancel = true;
                }
            }
        }
        if (isCancel) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both modes light the dot when the at-me or unread count is positive; any other mode leaves
     * it off. INVISIBLE keeps the dot's space in the layout. The null checks cover the time before
     * setDaoDaoStateView supplies the view.
     */
    private void updateMessageRedDot() {
        boolean dot = false;
        switch (DaoDaoManager.getChatMode()) {
            case 0:
                if ((DaoDaoManager.getAtMeCount() + DaoDaoManager.getUnreadCount()) > 0) {
                    dot = true;
                }
                break;
            case 2:
                if ((DaoDaoManager.getAtMeCount() > 0 || DaoDaoManager.getUnreadCount() > 0)) {
                    dot = true;
                }
                break;
        }
        if (dot) {
            if (mMessageModeRedDot != null) {
                mMessageModeRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (mMessageModeRedDot != null) {
                mMessageModeRedDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * In mode 2 the counts are cleared before updateMessageRedDot runs, so switching to attention
     * mode also turns the dot off. Calling the dot update first would leave it showing stale
     * counts.
     */
    private void updateMessageShowMode() {
        switch (DaoDaoManager.getChatMode()) {
            case 0:
                if (mMessageModeText != null) {
                    mMessageModeText.setText(R.string.vst_string_chat_room_daodao_mode_all);
                }
                break;
            case 2:
                if (mMessageModeText != null) {
                    mMessageModeText.setText(R.string.chat_room_daodao_mode_attention);
                }
                DaoDaoManager.clearUnreadCount();
                DaoDaoManager.clearAtMeCount();
                break;
        }
        updateMessageRedDot();
    }

    /**
     * Marks bubble and mark data as new only when a room framework or time-limit screen is on top,
     * the hint is not showing and the fragment is user-visible. The message goes into mDataSource
     * at once, but the adapter sees it only when the runnable or another refresh runs. While
     * invisible no flush is scheduled, and onFragmentVisible flushes later.
     */
    void addMessage(DaoDaoMessage message) {
        if (message != null) {
            FragmentActivity activity = AppContext.getTopActivity();
            if ((activity instanceof BaseRoomFrameworkActivity) || activity instanceof DaodaoTimeLimitSettingUI) {
                BubbleData bubbleData = message.getData(BubbleData.class);
                if (bubbleData != null && mTvNewMsg.getVisibility() != View.VISIBLE && getUserVisibleHint()) {
                    bubbleData.setNew(true);
                }
                MessageMarkData markData = message.getData(MessageMarkData.class);
                if (markData != null && mTvNewMsg.getVisibility() != View.VISIBLE && getUserVisibleHint()) {
                    markData.setNew(true);
                }
            }
            buffer.add(message);
            mDataSource.add(message);
            if (isFragmentVisible) {
                showMessagePostDelayed(300);
            }
        }
    }

    /**
     * Scene rooms always get a default SkinConfig, so the room skin passed in is ignored there.
     */
    @Override
    public void applySkin(SkinConfig skinConfig) {
        if (ChatRoomManager.isSceneRoom()) {
            mInputBox.applySkin(new SkinConfig());
        } else {
            mInputBox.applySkin(skinConfig);
        }

    }

    /**
     * Triggered by 40120412, which the scroll listener sends when the last row becomes fully
     * visible.
     */
    private void hideNewMsgRemind() {
        mNewMsgCount = 0;
        mTvNewMsg.setVisibility(View.GONE);
    }

    /**
     * Gates sendText, sendEmoji and sendImage. An illegal name shows a toast and returns false, so
     * nothing is sent.
     */
    public boolean checkUserName() {
        boolean isNormalName = MasterManager.getMaster().isNameIsLegal();
        if (!isNormalName) {
            showToast(R.string.vst_string_common_username_illegal);
        }
        return isNormalName;
    }

    /**
     * true stores the current item count; false compares against it. If fewer than 3 items arrived
     * while the dialog was open, the list refreshes and scrolls to the bottom. Example: 120 at
     * open and 122 at close gives 2, so it scrolls; 125 gives 5, so the position is kept.
     */
    @Override
    public void dialogSate(boolean state) {
        if (state) {
            mLastSize = mDataSource.size2();
        } else {
            if (mDataSource.size2() - mLastSize < 3) {
                notifyDataSetChanged(true);
            }
        }
    }

    /**
     * Proximity changes from the base fragment are ignored here.
     */
    @Override
    protected void onDecreaseDistance() {

    }

    @Override
    protected void onIncreaseDistance() {

    }

    /**
     * Dispatches on the message code and always returns false. Several branches run their update
     * only when stashMessage(msg, true) returns false.
     */
    @Override
    protected boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // Delivers an activity result carried in the message: arg1 is the request code, arg2
            // the result code, obj the Intent.
            case 40120065:
                onActivityResult(msg.arg1, msg.arg2, (Intent) msg.obj);
                break;
            case 40120016:
                if (mHelper != null) {
                    mHelper.dismissDialog();
                }
                break;
            // The red dot updates for every incoming message. Mode 0 lists everything; mode 2 only
            // lists messages that carry at least one mentioned user.
            case 40120118:
                updateMessageRedDot();
                if (DaoDaoManager.getChatMode() == 0) {
                    addMessage((DaoDaoMessage) msg.obj);
                } else if (DaoDaoManager.getChatMode() == 2) {
                    DaoDaoMessage daoDaoMessage = (DaoDaoMessage) msg.obj;
                    if (daoDaoMessage != null) {
                        AltData data = daoDaoMessage.getData(AltData.class);
                        if (data != null && !data.getAltUsers().isEmpty()) {
                            addMessage(daoDaoMessage);
                        }
                    }
                }
                break;
            case 40120099:
                if (!stashMessage(msg, true)) {
                    showBestGift();
                }
                break;
            case 40120221:
                if (!stashMessage(msg, true)) {
                    showBestSpreadGift((Message) msg.obj);
                }
                break;
            case 40120365:
                if (!stashMessage(msg, true)) {
                    showBestAllRoomMsg((AllRoomMsg) msg.obj);
                }
                break;
            case 40120305:
                mRedPacketView.setVisibility(View.GONE);
                break;
            case 40120298:
                // 更新抢红包进度
                mRedPacketView.setCurrentTime(msg.arg1);
                break;
            case 40120299:
                // 显示抢红包视图
                mRedPacketView.setGainAble(RoomUIManager.getRedPacketInfo() != null && RoomUIManager.getRedPacketInfo().isGainable());
                break;

            // After the row state changes, the command tip is hidden and emptied, so a stale
            // command can't be pasted from it.
            case 40120321: {
                changeSpreadGift((SpreadGIftStateModel) msg.obj);
                mSpreadCommandTipsLayout.setVisibility(View.GONE);
                mSpreadCommandTipsView.setText("");
                break;
            }

            // Shows the tip only for a non-empty command while the host reports the right screen
            // and the parent reports this UI. The host must be a BaseRoomFrameworkActivity and the
            // parent a RoomRightUI, or the casts throw. The keyboard and tip appear 1 s later.
            case 40120322: {
                String command = (String) msg.obj;
                boolean SpreadGiftOpen = (!"".equals(command)) && (((BaseRoomFrameworkActivity) getActivity()).isRightScreen())
                        && (((RoomRightUI) getParentFragment()).isDaoDaoUI());
                if (SpreadGiftOpen) {
                    getHandler().postDelayed(() -> {
                        mInputBox.toggleSoftInput(true);
                        mSpreadCommandTipsLayout.setVisibility(View.VISIBLE);
                        mSpreadCommandTipsView.setText(command);
                    }, 1000);
                } else {
                    mSpreadCommandTipsLayout.setVisibility(View.GONE);
                }
                break;
            }

            // Clears the manager's messages, takes the owner id from the current room and re-runs
            // initData, which rebuilds the list from the now-cleared queue. mOwnerId is not
            // updated.
            case 40120286:
                DaoDaoManager.clearRoomMessages();
                mAdapter.setMasterId(ChatRoomManager.getRoom().getOwnerId());
                initData();
                break;
            case 40120005:
            case 40120007:
            case 40120008:
            case 40120009:
            case 40120010:
            case 40120062:
            case 40120108:
            case 40120109:
                if (!stashMessage(msg, true)) {
                    mDaodaoLikeView.addFlyAnimations(ChatRoomManager.computePraiseDelta(ChatRoomManager.getLikeNum()));
                }
                break;
            case 40120061:
                if (!stashMessage(msg, true)) {
                    mDaodaoLikeView.setProgress(msg.arg1);
                }
                break;
            case 40120074: {
                if (!stashMessage(msg, true)) {
                    refreshMessageList(true);
                }
                break;
            }
            case 40120064: {
                refreshMessageList(false);
                break;
            }
            case 40120238: {
                if (!stashMessage(msg, true)) {
                    notifyDataSetChanged(false);
                }
                break;
            }
            // 40120239 stops all listed codes and waits for 40120242; 40120242 rebuilds the
            // screen, then restores the full list and drops its own registration. Updates are
            // paused between the two.
            case 40120239:
                unregisterMessages(mMessages);
                registerMessages(40120242);
                break;
            case 40120242:
                initData();
                registerMessages(mMessages);
                unregisterMessages(40120242);
                break;
            case 40120344:
                notifyDataSetChanged(false);
                break;
            case 40120205:
                hideAltMe();
                break;
            case 40120200:
                showAltMe(DaoDaoManager.getLastSmsMessage());
                break;
            case 40120201:
                updateMessageRedDot();
                if (DaoDaoManager.getChatMode() == 2) {
                    addMessage((DaoDaoMessage) msg.obj);
                }
                break;
            case 40120267:
                mDaodaoLikeView.refreshView();
                break;
            case 40120355:
                // Unlike showMessagePostDelayed, this reschedules the flush even when buffer is
                // empty, so trimming still runs.
                getHandler().removeCallbacks(runnable);
                getHandler().postDelayed(runnable, 300);
                break;
            case 40120203:
                // The fragment counts as active only when the room type matches the host activity
                // class, the host's current page is 0 in right-to-left layouts or 2 otherwise, and
                // the fragment is user-visible. The first matching room/activity pair decides.
                boolean isFragmentActive = false;
                if (ChatRoomManager.isRoomTypeTwo() && getActivity() instanceof ElbeLiaFrameworkUI) {
                    isFragmentActive = ((ElbeLiaFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint();
                } else if (ChatRoomManager.isRoomTypeZeroOrFour() && getActivity() instanceof RoomFrameworkUI) {
                    isFragmentActive = ((RoomFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint();
                } else if (ChatRoomManager.hasActiveScene() && getActivity() instanceof FunRoomFrameworkUI) {
                    isFragmentActive = ((FunRoomFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint();
                } else if (ChatRoomManager.isRoomTypeOne() && getActivity() instanceof ZenlaRioFrameworkUI) {
                    isFragmentActive = ((ZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint();
                } else if (ChatRoomManager.isSceneRoomActive() && getActivity() instanceof FunZenlaRioFrameworkUI) {
                    isFragmentActive = ((FunZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint();
                }

                if (isFragmentActive) {
                    GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
                    if (giftSpreadData != null) {
                        mDistributeGiftAnimator.start(giftSpreadData, mDaodaoContentLayout);
                    }
                }
                break;
            case 40120358: {
                doAfterNotifySpreadState(msg);
                break;
            }
            case 40120412: {
                hideNewMsgRemind();
                break;
            }

            case 40150011: {
                GrabGiftEntity grabGiftEntity = (GrabGiftEntity) msg.obj;
                // Handled only for arg1 0, entity type 1 or 4, and a gift session the manager
                // knows. Each room-type branch then checks the top activity and current page. If
                // my grab detail list is non-empty the result screen opens; otherwise the
                // ready-to-grab dialog opens.
                boolean isFragmentActivitySpread = (msg.arg1 == 0) && (grabGiftEntity.getType() == 1 || grabGiftEntity.getType() == 4);//是否能接受到广播
                isFragmentActivitySpread = isFragmentActivitySpread && DaoDaoManager.containsGiftSession(grabGiftEntity.getGiftSessionId());

                if (isFragmentActivitySpread) {
                    if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                        if (AppContext.getTopActivity() instanceof RoomFrameworkUI) {
                            if (((RoomFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint()) {
                                if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(), grabGiftEntity.getType(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                }
                            }
                        }
                        if (AppContext.getTopActivity() instanceof FunRoomFrameworkUI) {
                            if (((FunRoomFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint()) {
                                if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(), grabGiftEntity.getType(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                }
                            }
                        }

                    } else if (ChatRoomManager.isRoomTypeTwo()) {
                        if (AppContext.getTopActivity() instanceof ElbeLiaFrameworkUI && (grabGiftEntity.getType() == 1 || grabGiftEntity.getType() == 4)) {
                            if (((ElbeLiaFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint()) {
                                if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(), grabGiftEntity.getType(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                }
                            }
                        }
                    } else if (ChatRoomManager.isRoomTypeOne()) {
                        if (AppContext.getTopActivity() instanceof ZenlaRioFrameworkUI && (grabGiftEntity.getType() == 1 || grabGiftEntity.getType() == 4)) {
                            if (((ZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint()) {
                                if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(), grabGiftEntity.getType(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                }
                            }
                        }
                        if (AppContext.getTopActivity() instanceof FunZenlaRioFrameworkUI && (grabGiftEntity.getType() == 1 || grabGiftEntity.getType() == 4)) {
                            if (((FunZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == (RtlUtils.isRTL() ? 0 : 2) && getUserVisibleHint()) {
                                if (!grabGiftEntity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), grabGiftEntity.getSpreadUserID(), grabGiftEntity.getGiftSessionId(), grabGiftEntity.getPostscript(), grabGiftEntity.getCurState(), grabGiftEntity.getType(),
                                            grabGiftEntity.getGiftID(), grabGiftEntity.getRedEnvelopCoverId());
                                }
                            }
                        }
                    }
                }

                break;
            }
            case 40720003:
                if (mMessageView != null) {
                    // Only positive sequence numbers are forwarded; onResume separately posts a
                    // refresh with 0.
                    int seq = msg.arg1;
                    if (seq > 0) {
                        mMessageView.postRefresh(seq);
                    }
                }
                break;
            case 40120234: {
                onClickAlt(msg.arg1, (String) msg.obj);
                break;
            }
            case 40120342:
                // A null member still calls addReferIfAbsent, with an empty id list.
                MemberBean memberItem = (MemberInfo) msg.obj;
                List<Integer> memberItems = new ArrayList<>();
                if (memberItem != null) {
                    memberItems.add(memberItem.getUserId());
                }
                ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(), mReferInfo, memberItems, AppContext.getColorOfTop(R.color.white01), -1, true, 300);
                break;
            case 40070016: {
                // Only for a visible fragment and host. The tapped image's tag must be its
                // Message. The callback lets the preview find the on-screen view for a sequence id
                // by looking up the view tagged with that message, and returns null when the
                // message is not listed.
                if (msg.obj != null && baseAtyVisible() && isVisible()) {
                    WebImageProxyView imageProxyView = (WebImageProxyView) msg.obj;
                    Message message = (Message) imageProxyView.getTag();
                    PreviewRoomUtil.previewMessageImages(requireContext(), message, mAdapter.getItems(), seqId -> {
                        for (Message m : mAdapter.getItems()) {
                            if (m.getSeqId() == seqId) {
                                return mRecyclerView.findViewWithTag(m);
                            }
                        }
                        return null;
                    }, ViewHelper.dp2px(32.0F));
                }
                break;
            }
        }
        return false;
    }

    /**
     * Full set of codes registered in onCreateView and swapped out and back by the
     * 40120239/40120242 pair. 40150011 is also added and removed as visibility changes.
     */
    private int[] mMessages = {
            40120065, 40120064, 40120074, 40120099, 40120118, 40120201, 40120200, 40150011, 40120221,
            40120061, 40120062, 40120007, 40120008, 40120010, 40120234, 40120238, 40120009, 40120005, 40120239,
            40120108, 40120109, 40120203, 40120205, 40120267, 40120286, 40070016, 40120342, 40120298, 40120299,
            40120305, 40120306, 40120412, 40120321, 40120322, 40120344, 40720003, 40120355, 40120358, 40120016,
            40120365
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the input box consume results for its own requests. This also runs when the result
        // arrives as message 40120065.
        mInputBox.onActivityResultHandled(requestCode, resultCode, data);

    }

    @Override
    public void onClickAlt(int userId, String username) {
        // Turns refer suppression off first, then inserts "@" at the cursor so the following
        // addReferIfAbsent call works from it. The user is added with the same color and 300 limit
        // as message 40120342 uses.
        ReferTextHelper.updateSuppressRefer(false);
        mInputBox.getEditText().getText().insert(mInputBox.getEditText().getSelectionEnd(), "@");
        List<Integer> list = new ArrayList<>();
        list.add(userId);
        ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(), mReferInfo, list, AppContext.getColorOfTop(R.color.white01), -1, true, 300);
    }

    /**
     * Tapping your own avatar opens your home screen. Other users open the room member menu, but
     * only once mHelper exists (it is created in onCreate).
     */
    @Override
    public void onClickAvatar(View view, int userId) {
        if (MasterManager.isMaster(userId)) {
            FriendHomeUI.startActivity(requireContext(), userId, 0, 4, getClass().getSimpleName());
        } else {
            if (mHelper != null) {
                mHelper.showChatRoomMenuNew(ChatRoomManager.getRoom(), userId, null, mAdapter);
            }
        }
    }

    /**
     * Runs before onCreateView, which sets the adapter on the list and wires the data source. The
     * owner id is captured once here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new ChatRoomUserMenu(this);
        mOwnerId = ChatRoomManager.getRoom().getOwnerId();
        mAdapter = new DaoDaoAdapterNew(getActivity(), mOwnerId);
        mAdapter.setAvatarClickListener(this);
        mDataSource = new TrimmableMessageSource();
        mAdapter.setAltClickListener(this);
        mAdapter.setDialogStateListener(this);
        mAdapter.setMessageActionListener(this::reeditMessage);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_daodao, container, false);
        mDaodaoContentLayout = (RelativeLayout) view;
        mRecyclerView = view.findViewById(R.id.daodao_listview);
        mTvNewMsg = view.findViewById(R.id.tv_new_msg);
        // Taps on an empty list are ignored; otherwise the hint is cleared and the list jumps to
        // the bottom.
        mTvNewMsg.setOnClickListener(v -> {
            if (mDataSource.size2() > 0) {
                mTvNewMsg.setVisibility(View.GONE);
                mNewMsgCount = 0;
                notifyDataSetChanged(true);
            }
        });
        mInputBox = view.findViewById(R.id.daodao_input_box);
        mDaodaoTopView = view.findViewById(R.id.daodao_top_view);
        mMessageView = view.findViewById(R.id.chat_room_message_view);

        mAltMeRootView = view.findViewById(R.id.layout_alt);
        mAltAvatar = view.findViewById(R.id.alt_avatar);

        mDaodaoLikeView = view.findViewById(R.id.daodao_like);
        mDaodaoLikeView.setVisibility(View.GONE);
        mDaodaoLikeView.setLikeInterval(RoomUIManager.getLikeInterval());

        mRedPacketView = view.findViewById(R.id.daodao_red_packet);
        // 初始化点赞进度
        mDaodaoLikeView.setProgress(RoomUIManager.getLikeCountdown());
        // Taps within 2000 ms of each other count once. When the countdown is over, the like is
        // sent after the fade-out starts. Otherwise the remaining seconds are split for the toast,
        // e.g. 125 s shows as 2 min 5 s, and the wording depends on whether the praise model is
        // open.
        mDaodaoLikeView.setOnClickListener(new OnSingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                if (RoomUIManager.getLikeCountdown() <= 0) {
                    // The owner-tip flag is set only for the room owner while praise is open, and
                    // only the first time.
                    if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId() && RoomUIManager.getPraiseModel().isOpen() && !UserSettings.isRoomOwnerThumbUpFlowerTips()) {
                        UserSettings.setRoomOwnerThumbUpFlowerTips(true);
                    }
                    mDaodaoLikeView.playFadeOut();

                    ChatRoomRequest.chatroomPraise();
                } else {
                    int timeMin = RoomUIManager.getLikeCountdown() / 60;
                    int timeSec = RoomUIManager.getLikeCountdown() % 60;
                    String tip = RoomUIManager.getPraiseModel().isOpen() ? (AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_open, timeMin, timeSec)) : AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_new_close, timeMin, timeSec);
                    showToast(tip);
                }
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, a refreshed row redraws in place instead of cross-fading,
        // which keeps frequent refreshes from flickering.
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(50);
        itemAnimator.setChangeDuration(120);
        mRecyclerView.setItemAnimator(itemAnimator);
        ViewHelper.disableOverScrollMode(mRecyclerView);
        mSpreadCommandTipsLayout = view.findViewById(R.id.daodao_spread_command_tips_layout);
        mSpreadCommandTipsView = view.findViewById(R.id.daodao_spread_command_tips);
        // Tapping the tip copies its command into the input with the cursor at the end, then
        // empties the tip. An empty tip is only hidden.
        mSpreadCommandTipsLayout.setOnClickListener(v -> {
            mSpreadCommandTipsLayout.setVisibility(View.GONE);
            String input = mSpreadCommandTipsView.getText().toString();
            if (!"".equals(input)) {
                mInputBox.getEditText().setText(input);
                mInputBox.getEditText().setSelection(input.length());
                mSpreadCommandTipsView.setText("");
            }
        });

        final TextLimitFilter textLimitFilter = new TextLimitFilter(300, () -> {
            showToast(getString(R.string.vst_string_normal_msg_text_beyond_max_byte, "300"));
        });

        // Only one image can be picked per send.
        mInputBox.setMaxImageCount(1);
        mInputBox.getSendMsgView().setBackgroundResource(R.drawable.bg_chat_input_daodao_send_selector);
        mInputBox.getEditText().setHint(R.string.vst_string_cp_input_content);
        mInputBox.getEditText().setHintTextColor(getResources().getColor(R.color.white));
        mInputBox.getEditText().setTextColor(getResources().getColor(R.color.white));
        InputFilter[] inputFilters = {textLimitFilter, new SpanInputFilter()};
        mInputBox.getEditText().setFilters(inputFilters);
        mInputBox.getEmojiEditText().setBackgroundResource(R.drawable.bg_daodao_input_edittext);
        mInputBox.getInputBoxRootView().setBackgroundColor(getResources().getColor(R.color.full_transparent));
        mInputBox.setOnKeywordsImageSendListener(this);
        mVideoSwitcher = view.findViewById(R.id.video_switch_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoSwitcher
                .getLayoutParams();
        // Pushes the switch view down by the status-bar margin on top of its layout margin.
        params.setMargins(params.leftMargin,
                params.topMargin
                        + getResources().getDimensionPixelSize(R.dimen.video_kitkat_status_bar_margin_top),
                params.rightMargin, params.bottomMargin);
        mVideoSwitcher.setLayoutParams(params);
        mVideoSwitcher.setOnClickListener(v -> MessageProxy.sendEmptyMessage(40122012));
        mInputBox.setOnSendImageListener(this);
        mInputBox.setOnSendListener(this);
        NotifySizeChangeRelativeLayout layoutRoot = view.findViewById(R.id.layout_notify_size_change);
        // Runs on every resize, for example when the keyboard opens. With items present it
        // refreshes and scrolls to the bottom. If the width is unchanged, it pins the last item
        // with an offset of minus the height change; e.g. 1200 to 800 gives -400.
        layoutRoot.setOnSizeChangedListener((w, h, oldw, oldh) -> {
            if (mDataSource.size2() > 0) {
                notifyDataSetChanged(true);
            }
            if (oldw != w || mAdapter.getItems().size() == 0) {
                return;
            }
            layoutManager.scrollToPositionWithOffset(mAdapter.getItems().size() - 1, -Math.abs(h - oldh));
        });
        mRecyclerView.setOnTouchListener(this);
        // When scrolling stops the adapter catches up with any unflushed items, and reaching the
        // fully visible last row clears the new-message hint through 40120412.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyDataSetChanged(false);
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    if (position == mAdapter.getItemCount() - 1) {
                        MessageProxy.sendEmptyMessage(40120412);
                    }
                }
            }
        });

        mGestureDetector = new GestureDetector(getActivity(),
                new DaoDaoGestureListener());
        // initData runs before registerMessages, so handlers never see an uninitialized list or
        // input box.
        initData();
        registerMessages(mMessages);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the input box after the base teardown; the view fields still point to the
        // destroyed layout here.
        mInputBox.release();
    }


    /**
     * Only the hidden state decides visibility here; onResume and onPause handle the same change
     * for fragments that are not hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    @Override
    public void onItemClick(PopupMenu popupMenu, int position) {
        // The choice is found by label text, not position, so it must match the strings built in
        // showMessageModeMenu.
        CharSequence sequence = popupMenu.getItems()[position];
        if (sequence.equals(getStringEx(R.string.vst_string_chat_room_daodao_mode_all))) {
            DaoDaoManager.setChatMode(0);
        } else if (sequence.equals(getStringEx(R.string.chat_room_daodao_mode_attention))) {
            DaoDaoManager.setChatMode(2);
        } else if (sequence.equals(getStringEx(R.string.vst_string_new_chat_room_daodao_clear_all))) {
            // Clearing needs confirmation. The dialog can't be dismissed by back or outside taps,
            // and only OK clears the manager's messages.
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getBaseActivity());
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.chat_room_daodao_clear_tips);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog1, which) -> DaoDaoManager.clearRoomMessages());
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        // Runs for every choice, including before a clear is confirmed. The hint is reset,
        // 40120074 rebuilds the list, and the mode label and dot are refreshed.
        mNewMsgCount = 0;
        mTvNewMsg.setVisibility(View.GONE);
        MessageProxy.sendEmptyMessage(40120074);
        updateMessageShowMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment was already made invisible by onHiddenChanged.
        if (!isHidden()) {
            onFragmentInvisible();
        }
        // Checked 100 ms later, against whichever activity is on top by then. Bubble animations
        // stop only when neither a room framework nor the time-limit screen is on top.
        getHandler().postDelayed(() -> {
            FragmentActivity activity = AppContext.getTopActivity();
            if (!(activity instanceof BaseRoomFrameworkActivity) && !(activity instanceof DaodaoTimeLimitSettingUI)) {
                stopAllBubbleAnim();
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentVisible();
        }
        // Always posts a refresh with sequence 0, which message 40720003 never forwards.
        mMessageView.postRefresh(0);
    }

    @Override
    public void onSendKeywordsImage(String keywordsImage, int keywordsImageType, int index) {

        // Sent without the user-name check or send limit that sendEmoji and sendText apply.
        DaoDaoMessage message = MessageBuilder.INSTANCE.buildExpressionMessage(keywordsImage, keywordsImageType,
                index);
        DaoDaoManager.sendMessageWithCouple(message);

    }

    private class DaoDaoGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Consumes the double tap and starts full video 200 ms later.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Handler handler = getHandler();
            handler.postDelayed(DaoDaoUINew.this::fullVideo, 200);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            ActivityHelper.hideSoftInput(getActivity());
            mInputBox.resetInput();
            mRecyclerView.requestFocus();
            return false;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the list goes through the gesture detector; its result tells the list
        // whether the event was consumed.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void sendEmoji(StickerDetailsBean sticker) {
        if (!checkUserName()) {
            return;
        }

        // Unlike sendImage, stickers and text also stop when the manager's send limit is hit.
        if (DaoDaoManager.checkSendLimit()) {
            return;
        }
        DaoDaoMessage message = MessageBuilder.INSTANCE.buildEmojiMessage(sticker);
        DaoDaoManager.sendMessageWithCouple(message);
    }

    @Override
    public void sendImage(String imagePath, int bridgeUserId) {
        if (!checkUserName()) {
            return;
        }

        // GIFs are copied unchanged into the pictures cache, named by the current time in
        // milliseconds. The send only happens if the copy exists afterwards; otherwise a
        // decode-failure toast is shown.
        if (ImageUtil.isGif(imagePath)) {
            String name = String.valueOf(System.currentTimeMillis());
            String targetPath = CachePaths.daodaoPicsDir() + "/" + name;
            FileUtils.copyFile(imagePath, targetPath);

            if (FileUtils.isFileExists(targetPath)) {
                DaoDaoMessage message = MessageBuilder.INSTANCE.buildPictureMessage(name, targetPath);
                DaoDaoManager.sendMessageWithCouple(message);
            } else {
                showToast(R.string.message_decode_failed);
            }

        } else {
            // Other images are resized first. The result is copied to name + "_L" and the
            // temporary file deleted. A thumbnail saved under the plain name supplies the ratio
            // for the small-picture message. An empty result path shows the decode-failure toast.
            MessageUtils.adjustUploadPhotoSize(imagePath, 0, (name, imgPath) -> {
                if (!TextUtils.isEmpty(imgPath)) {
                    String destPath = CachePaths.daodaoPicsDir() + "/" + name + "_L";
                    FileUtils.copyFile(imgPath, destPath);
                    FileUtils.deleteFile(imgPath);

                    String smallDestPath = CachePaths.daodaoPicsDir() + "/" + name;
                    int ratio = MessageUtils.saveThumbnail(destPath, smallDestPath);
                    DaoDaoMessage message = MessageBuilder.INSTANCE.buildSmallPictureMessage(ratio, smallDestPath, name);
                    DaoDaoManager.sendMessageWithCouple(message);
                } else {
                    showToast(R.string.message_decode_failed);
                }
            });
        }
    }

    @Override
    public void sendText(CharSequence inputText) {
        if (!checkUserName()) {
            return;
        }

        if (DaoDaoManager.checkSendLimit()) {
            return;
        }

        AltData altData = new AltData();
        String message;
        if (inputText instanceof Editable) {
            Editable editable = (Editable) inputText;
            // Each refer span with a nonzero id becomes a mentioned user with alt type 1. Spans
            // with id 0 or non-refer spans are left out of the mention list but their text is
            // still sent.
            TextSpan[] spans = editable.getSpans(0, editable.length(),
                    TextSpan.class);
            if (spans != null) {
                for (TextSpan span : spans) {
                    if (span.getId() != 0 && span.isRefer()) {
                        AltData.AltUser altUser = new AltData.AltUser();
                        altUser.userId = span.getId();
                        altUser.userName = span.getName();
                        altUser.altType = 1;
                        altData.addAltUser(altUser);
                    }
                }
            }
            CharSequence subSequence = editable.subSequence(0, editable.length());

            // Line breaks are removed only for Editable input; other CharSequences are sent as
            // they are and carry no mentions.
            message = MessageUtils.removeLineBreaks(subSequence.toString());
        } else {
            message = inputText.toString();
        }

        if (TextUtils.isEmpty(message)) {
            showToast(R.string.message_toast_content_empty);
            return;
        }

        // The field is cleared before sending, and only after the empty check, so empty input
        // keeps what the user typed.
        mInputBox.getEditText().setText("");

        DaoDaoMessage msg = MessageBuilder.INSTANCE.buildTextWithDataMessage(message, altData);
        DaoDaoManager.sendMessageWithCouple(msg);
    }

    /**
     * Wires the mode switcher view from outside the fragment and shows its current mode and dot at
     * once. Until this runs, the mode and dot updates skip their missing views.
     */
    public void setDaoDaoStateView(View daoDaoStateView) {
        mMessageModeRedDot = daoDaoStateView.findViewById(R.id.daodao_mode_red_dot);
        mMessageModeText = daoDaoStateView.findViewById(R.id.daodao_mode);
        mMessageModeView = daoDaoStateView;
        mMessageModeView.setOnClickListener(this::showMessageModeMenu);
        updateMessageShowMode();
    }
}
