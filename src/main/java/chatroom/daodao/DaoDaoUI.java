/*
 * Runs a room's message list fragment: a scrolling list of room messages, a chat input box for
 * text, stickers and pictures, a top banner for the largest gift, a like button, a red-packet view
 * and an "@me" bar. Room events arrive in handleMessage under the numeric ids listed in mMessages.
 * New messages go through addMessage into both buffer and the bounded data source, and the posted
 * runnable later pushes them to the adapter and decides whether to auto-scroll or count them on
 * the new-message badge. Sending checks the user name and, for text and emoji, the send limit
 * before handing a built message to DaoDaoManager. onCreate must build the adapter and data source
 * before onCreateView binds the views, runs initData and registers the message ids; show and hide
 * events then toggle flushing and the 40150011 registration.
 */
package chatroom.daodao;

import app.context.AppContext;
import app.context.FileUtils;

import app.gift.ImageLoader2;

import app.analytics.CachePaths;

import chatroom.daodao2.DaoDaoManager;

import diff2.DiffItem;
import diff2.GroupDataSource;

import envelop.RedEnvelopManager;

import gift3.RedEnvelopeRain;

import gift2.GiftCache;

import home.widget.TextLimitFilter;

import app.spans.SpanInputFilter;

import app.chat.MessageBuilder;

import app.chat.message.ImageSendListener;
import app.chat.message.KeywordsImageListener;
import app.chat.message.MessageUtils;

import app.prefs.UserSettings;

import preview.PreviewRoomUtil;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.ReferTextHelper;
import app.chatroom.room.RoomUIManager;

import app.request.ChatRoomRequest;

import app.chatroom.skin.ChatRoomSkinManager;

import app.skin.Skinnable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import chatroom.core.model.MemberInfo;
import chatroom.core.viewmodels.RoomSkinViewModel;
import chatroom.core.widget.RoomMessageView;
import chatroom.daodao.adapter.DaoDaoAdapter;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.daodao.widget.DaodaoTopView;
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

import gift.model.GiftBean;
import gift.spreadgift.SpreadGiftResultUI;
import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.model.SpreadGIftStateModel;
import gift.spreadgift.widget.ReadyGrabFlowerDialog;

import image.view.WebImageProxyView;

import java.util.ArrayList;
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

import ornament.model.StickerDetailsBean;

public class DaoDaoUI extends ProximitySensorFragment implements View.OnTouchListener, DaoDaoAdapter.OnClickAltListener,
        PopupMenu.ItemClickListener, ImageSendListener, ChatInputBox.SendListener, DaoDaoAdapter.DialogStateListener,
        KeywordsImageListener, Skinnable, DaoDaoAdapter.OnClickAvatarListener {

    /**
     * When the data source grows past MAX_SIZE entries, trimOverflow drops the oldest REMOVE_SIZE
     * entries. For example, 301 entries become 101.
     */
    private static final int MAX_SIZE = 300;
    private static final int REMOVE_SIZE = 200;

    private RecyclerView mRecyclerView;
    private RelativeLayout mDaodaoContentLayout;

    private ChatInputBox mInputBox;

    private RedDotView mMessageModeRedDot;
    private TextView mMessageModeText;
    private View mMessageModeView;
    private DaodaoTopView mDaodaoTopView;
    private GestureDetector mGestureDetector;
    private ChatRoomUserMenu mHelper;
    private RoomMessageView mMessageView;
    private DaodaoLikeView mDaodaoLikeView;
    private RedPacketView mRedPacketView;

    private View mVideoSwitcher;

    /**
     * Plays the falling-gift animation for 40120203 inside mDaodaoContentLayout, and only when the
     * hosting page is the one currently shown.
     */
    private final RedEnvelopeRain mDistributeGiftAnimator = new RedEnvelopeRain();
    /**
     * Set by onFragmentVisible and cleared by onFragmentInvisible. addMessage schedules a flush
     * only while it is true, so messages that arrive while hidden wait until the next
     * onFragmentVisible.
     */
    private boolean isFragmentVisible;
    private DaoDaoAdapter mAdapter;
    /**
     * Always a BoundedDataSource, created in onCreate. The flush runnable casts it to that type to
     * trim overflow.
     */
    private GroupDataSource mDataSource;
    /**
     * Messages added since the last flush. The runnable reads it to decide between scrolling and
     * counting, then clears it. It is never bounded by itself, only emptied on flush.
     */
    private List<DaoDaoMessage> buffer = new ArrayList<>();

    private RelativeLayout mSpreadCommandTipsLayout;
    private TextView mSpreadCommandTipsView;

    private TextView mTvNewMsg;
    /**
     * Count of messages that arrived while the list was not at the bottom. It resets on badge
     * click, when it passes 100, on 40120412 and on a mode change.
     */
    private int mNewMsgCount = 0;

    private View mAltMeRootView;
    private WebImageProxyView mAltAvatar;
    private int mOwnerId;
    /**
     * Data source size captured when an adapter dialog opens. dialogSate compares it with the size
     * at close.
     */
    private int mLastSize;

    private List<ReferInfo> mReferInfo = new ArrayList<>();
    /**
     * Input field that already carries the refer watcher, so it is added once per field.
     */
    private Object mReferWatchedInput;
    /**
     * Image display settings fixed in the constructor: animations autoplay, images fit-centre, and
     * a placeholder picture is shown while loading.
     */
    final DisplayOptions mDisplayOptions;
    /**
     * Kept from onAttach so onSkinChanged can bind to whatever view lifecycle is current when the
     * skin manager changes.
     */
    private LiveData<LifecycleOwner> viewLifecycleOwnerLiveData;
    /**
     * Message ids this fragment handles. They are registered together at the end of onCreateView
     * and unregistered as a group by 40120239 until 40120242 arrives. 40150011 is in the list and
     * is also toggled separately with visibility.
     */
    private int[] mMessages;

    public DaoDaoUI() {
        mDisplayOptions = new DisplayOptions();
        mDisplayOptions.setAutoPlayAnimation(true);
        mDisplayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
        mDisplayOptions.setPlaceholderImageResID(R.drawable.moment_default_pic);
        mMessages = new int[]{40120065, 40120064, 40120074, 40120099, 40120118, 40120201, 40120200, 40150011, 40120221,
                40120061, 40120062, 40120007, 40120008, 40120010, 40120234, 40120238, 40120009, 40120005, 40120239,
                40120108, 40120109, 40120203, 40120205, 40120267, 40120286, 40070016, 40120342, 40120298, 40120299,
                40120305, 40120306, 40120412, 40120321, 40120322, 40120344, 40720003, 40120355, 40120358, 40120016,
                40120365};
    }

    /**
     * Flushes buffer into the adapter. It first decides whether the user is at the bottom, then
     * either scrolls to the end or bumps the new-message badge, and finally trims the data source.
     */
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // stays 1 only while every buffered message was sent by the current user
            int size = 1;

            for (Message message : buffer) {

                if (message != null) {
                    // Bitwise AND keeps size at 1 only while every non-null message has IO type 0.
                    // One message with any other IO type drops it to 0 for good. Null entries are
                    // skipped and do not change it.
                    size = size & (message.getIOType() == 0 ? 1 : 0);
                }
            }
            // Adds the buffered count to the last visible index to test whether the user was at
            // the bottom before these messages arrived. Example: 50 rows, last visible 49, and 3
            // buffered make size2 53 and position 52. That equals 53 - 1, so the list scrolls.
            int position = (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + buffer.size());
            // Counts instead of scrolling only when the user is away from the bottom and at least
            // one buffered message has a non-zero IO type. Every other case, including an empty
            // buffer, refreshes and scrolls to the end.
            if (position != mDataSource.size2() - 1 && size == 0) {
                if (position != mDataSource.size2() - 1) {
                    mNewMsgCount = mNewMsgCount + buffer.size();
                    // Past 100 pending messages the badge is dropped and the list jumps to the end
                    // rather than counting further. For example, 95 pending plus 8 new gives 103,
                    // which triggers the jump.
                    if (mNewMsgCount > 100) {
                        mTvNewMsg.setVisibility(View.GONE);
                        mNewMsgCount = 0;
                        notifyDataSetChanged(true);
                    } else {
                        // With no data and position 0 there is nothing to point the badge at, so
                        // it stays hidden.
                        if (mDataSource.size2() == 0 && position == 0) {
                            mTvNewMsg.setVisibility(View.GONE);
                        } else {
                            mTvNewMsg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                notifyDataSetChanged(true);
            }
            BoundedDataSource boundedDataSource = (BoundedDataSource) mDataSource;
            // Trimming runs after the scroll decision. Removing old rows changes the list, so the
            // adapter is refreshed again and scrolled to the end.
            if (boundedDataSource.trimOverflow()) {
                notifyDataSetChanged(true);
            }
            // Cleared last so the next flush measures only messages added after this one.
            buffer.clear();
        }
    };

    /**
     * Observes the skin config of the given room skin manager for the lifetime of owner and
     * applies every change through applySkin. A null manager or null LiveData binds nothing. Each
     * call adds another observer.
     */
    private void bindSkinLiveData(LifecycleOwner owner, @Nullable ChatRoomSkinManager skinManager) {
        LiveData<SkinConfig> liveData = skinManager != null ? skinManager.getSkinConfigLiveData() : null;
        if (liveData != null) {
            liveData.observe(owner, this::applySkin);
        }
    }

    /**
     * Finds the first adapter item whose spread-gift data has type 4 and the model's gift session
     * id. It copies the model's state onto that item and redraws only that row, then stops. A null
     * model or empty list does nothing.
     */
    private void changeSpreadGift(SpreadGIftStateModel model) {
        if (model == null) {
            return;
        }
        List<DaoDaoMessage> messages = mAdapter.getItems();
        if (messages.isEmpty()) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            DaoDaoMessage message = messages.get(i);
            if (message != null) {
                GiftSpreadData giftSpreadData = message.getData(GiftSpreadData.class);
                if (giftSpreadData != null && giftSpreadData.getType() == 4
                        && giftSpreadData.getGiftSessionId() == model.getGiftSessionId()) {
                    giftSpreadData.setState(model.getState());
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }

    }

    /**
     * Decides what the top banner shows by comparing the value of the pending spread gift with the
     * coins of the current gift notice. Red-envelope gifts count by number. Other gifts count
     * price times number, or just the number when the gift is not in GiftCache. Example: price 10
     * and 5 gifts give 50 against 30 coins, so only the spread gift is shown.
     */
    private void checkAndShowTopView() {
        int queueGift = 0;
        int likeGift = 0;
        Message queueMessage = DaoDaoManager.getPendingMessage();
        if (queueMessage != null) {
            GiftSpreadData data = queueMessage.getData(GiftSpreadData.class);
            if (data != null) {
                if (RedEnvelopManager.isRedEnvelopGift(data.getGiftId())) {
                    queueGift = data.getGiftNum();
                } else {
                    GiftBean gift = GiftCache.getGiftBean(data.getGiftId());
                    if (gift != null) {
                        queueGift = gift.getGiftPrice() * data.getGiftNum();
                    } else {
                        queueGift = data.getGiftNum();
                    }
                }
            }
        }
        GiftNotifyData likeMessage = RoomUIManager.getCurrentGiftNotify();
        if (likeMessage != null) {
            likeGift = likeMessage.getProductCoin();
        }
        if (queueGift > likeGift) {
            showBestSpreadGift(queueMessage);
        } else if (queueGift < likeGift) {
            showBestGift();
        } else {
            // On a tie, including both values being 0, both are shown: the gift notice first, then
            // the spread gift.
            showBestGift();
            showBestSpreadGift(queueMessage);
        }
    }

    /**
     * Applies a spread-gift state update to one list row. arg1 is the row, obj the gift session id
     * and arg2 the new state. A state of -1 leaves the data unchanged but still redraws the row.
     */
    private void doAfterNotifySpreadState(android.os.Message msg) {
        int position = msg.arg1;
        // obj must be a boxed Long, because the cast to long unboxes it.
        long giftSessionId = (long) msg.obj;
        int giftState = msg.arg2;
        // The range check and the session id check below make an update whose row has since moved
        // or been trimmed do nothing.
        if (mAdapter.getItems() != null && mAdapter.getItems().size() > position) {
            DaoDaoMessage daoDaoMessage = mAdapter.getItems().get(position);
            GiftSpreadData giftSpreadData = daoDaoMessage.getData(GiftSpreadData.class);
            if (giftSpreadData != null && giftSpreadData.getGiftSessionId() == giftSessionId) {
                if (giftState != -1) {
                    giftSpreadData.setGiftStateType(giftState);
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Searches backward from the newest item with equals and returns the first match. It returns
     * -1 for a null message or when nothing matches.
     */
    private int findAltPosition(Message message, List<DaoDaoMessage> data) {
        if (message != null) {
            int index = data.size() - 1;
            while (index >= 0) {
                if (message.equals(data.get(index))) {
                    return index;
                }
                index--;
            }
        }

        return -1;
    }

    private void fullVideo() {
        // Only broadcasts the event. The double-tap gesture calls this 200 ms after the tap.
        MessageProxy.sendEmptyMessage(40122004);
    }

    private void hideAltMe() {
        mAltMeRootView.setVisibility(View.GONE);
        // Also clears the stored last "@me" message, so initData will not bring the bar back.
        DaoDaoManager.clearLastSms();
    }

    private void hideNewMsgRemind() {
        mNewMsgCount = 0;
        mTvNewMsg.setVisibility(View.GONE);
    }

    private void initData() {
        mInputBox.setFunctionVisibility(KeywordStore.getFunctionIds(
                ChatRoomManager.isOwnerId(MasterManager.getMasterId()), true));
        refreshMessageList(false);
        checkAndShowTopView();
        updateMessageShowMode();
        DaoDaoMessage message = DaoDaoManager.getLastSmsMessage();
        if (message == null) {
            hideAltMe();
        } else {
            showAltMe(message);
        }
        // initData can run many times on the same view. The identity check adds the refer watcher
        // only once per EditText, and again only when a new view brings a new EditText.
        if (mReferWatchedInput != mInputBox.getEditText()) {
            mReferWatchedInput = mInputBox.getEditText();
            ReferTextHelper.addReferWatcher(mInputBox.getEditText(), mReferInfo, referInfo -> {
                // Skips opening the member picker when it is already running, so repeated refer
                // triggers do not stack copies of it.
                if (ActivityHelper.isActivityRunning(getContext(), ReferSelectListUI.class.getName())) {
                    return;
                }
                Intent intent = new Intent(getContext(), ReferSelectListUI.class);
                intent.putExtra("from_type", 1);
                startActivity(intent);
            });
        }
        // Replaces any earlier text listener. After each edit the text is cut back to 300, the
        // same limit as the input filter set in onCreateView.
        mInputBox.setOnTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextLimitFilter.truncateText(mInputBox.getEditText(), 300, () -> showLimitToast());
            }
        });
        mDaodaoTopView.setOnClickAvatarListener(this);
    }

    private void showLimitToast() {
        showToast(getString(R.string.vst_string_normal_msg_text_beyond_max_byte, "300"));
    }

    /**
     * Maps a sequence id to the list row whose view tag is that message. It returns null when no
     * item has the id or the row is not laid out. The image preview uses it through a method
     * reference.
     */
    private View findViewForMessage(Integer selectContent) {
        List<? extends Message> items = mAdapter.getItems();
        for (Message item : items) {
            if (item.getSeqId() == selectContent) {
                return mRecyclerView.findViewWithTag(item);
            }
        }
        return null;
    }

    /**
     * Binds the new skin manager only when a view lifecycle owner exists. Before the view exists,
     * the onAttach observer binds RoomUIManager's theme once the view is created.
     */
    private void onSkinChanged(ChatRoomSkinManager skinManager) {

        LifecycleOwner lifecycleOwner = viewLifecycleOwnerLiveData.getValue();
        if (lifecycleOwner != null) {
            bindSkinLiveData(lifecycleOwner, skinManager);
        }
    }

    /**
     * Refreshes first so the target message is in the adapter's items before searching, then
     * scrolls to it and hides the bar. If the target is the last row, the user is at the bottom
     * and the badge is hidden too.
     */
    private void showAltMeClickHandler(DaoDaoMessage message) {
        notifyDataSetChanged(false);
        int position = findAltPosition(message, mAdapter.getItems());
        if (position > -1) {
            mRecyclerView.scrollToPosition(position);
        }
        hideAltMe();
        if (position == mAdapter.getItemCount() - 1) {
            mTvNewMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes the data source contents into the adapter. The flag is whether to also scroll to the
     * last item, not a position.
     */
    private void notifyDataSetChanged(boolean position) {
        mDataSource.refresh(mAdapter);
        if (position) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private void onFragmentInvisible() {
        isFragmentVisible = false;
        // Resets the input box and stops listening for 40150011, so grab results are only acted on
        // while this fragment is shown.
        mInputBox.resetInput();
        unregisterMessages(40150011);
    }

    private void onFragmentVisible() {
        isFragmentVisible = true;
        // A zero delay flushes at once the messages that were buffered but never scheduled while
        // hidden.
        showMessagePostDelayed(0);
        registerMessages(40150011);
    }

    /**
     * Puts a revoked message's text back into the input when its revoke data allows re-editing at
     * the current time in epoch seconds. The text is appended at the end, the cursor moved there,
     * and the keyboard shown. A null message or one without revoke data does nothing.
     */
    private void reeditMessage(DaoDaoMessage message) {
        RevokeData revokeData = message == null ? null : message.getData(RevokeData.class);
        if (revokeData != null && revokeData.isReeditAvailable((int) (System.currentTimeMillis() / 1000))) {
            CharSequence text = MessageUtils.getRevokeText(getContext(), revokeData);
            Editable editable = mInputBox.getEditText().getText();
            editable.append(text);
            mInputBox.getEditText().setSelection(editable.length());
            mInputBox.getEditText().requestFocus();
            ActivityHelper.showSoftInputNow(requireActivity(), mInputBox.getEditText());
        }
    }

    /**
     * Data source that can shed its oldest rows. trimOverflow is the only addition.
     */
    private static class BoundedDataSource extends GroupDataSource {

        public boolean trimOverflow() {
            List<DiffItem> data = getItems();
            if (data.size() > MAX_SIZE) {
                // Clears the first REMOVE_SIZE entries of the list returned by getItems, and
                // returns true so the caller refreshes the adapter.
                data.subList(0, REMOVE_SIZE).clear();
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the whole data source with DaoDaoManager's current queue. A null queue leaves the
     * list empty. The adapter is then refreshed, scrolling to the end only when asked.
     */
    private void refreshMessageList(boolean scrollToLast) {
        Queue<DaoDaoMessage> messages = DaoDaoManager.getCurrentQueue();
        mDataSource.clear2();
        if (messages != null) {
            mDataSource.addAll(messages);
        }
        notifyDataSetChanged(scrollToLast);
    }

    /**
     * A null message leaves the bar as it was. Otherwise the bar is shown, and its click handler
     * keeps this message to jump to later.
     */
    private void showAltMe(DaoDaoMessage message) {
        if (message == null) {
            return;
        }
        mAltMeRootView.setVisibility(View.VISIBLE);
        mAltMeRootView.setOnClickListener((v) -> showAltMeClickHandler(message));
        ImageLoader2.getInstance().displayAvatar(message.getUserId(), mAltAvatar, "xxs");
    }

    /**
     * 在顶部视图展示全房间消息
     *
     * @param allRoomMsg 全房间消息信息
     */
    private void showBestAllRoomMsg(AllRoomMsg allRoomMsg) {

        mDaodaoTopView.showAllRoomMsg(allRoomMsg);
    }

    private void showBestGift() {
        GiftNotifyData messageBean = RoomUIManager.getCurrentGiftNotify();
        // The current notice may be null and is passed to the top view as is.
        mDaodaoTopView.showGift(messageBean);
    }

    private void showBestSpreadGift(Message message) {
        mDaodaoTopView.showSpreadGift(message);
    }

    private void showMessageModeMenu(View anchor) {

        int chatMode = DaoDaoManager.getChatMode();
        String[] labels = null;
        boolean[] flags = null;

        switch (chatMode) {
            case 0:
                labels = new String[]{
                        getStringEx(R.string.chat_room_daodao_mode_attention),
                        getStringEx(R.string.vst_string_new_chat_room_daodao_clear_all)
                };
                flags = new boolean[]{
                        DaoDaoManager.getUnreadCount() > 0 || DaoDaoManager.getAtMeCount() > 0,
                        false};
                break;
            case 2:
                labels = new String[]{
                        getStringEx(R.string.vst_string_chat_room_daodao_mode_all),
                        getStringEx(R.string.vst_string_new_chat_room_daodao_clear_all)
                };
                flags = new boolean[]{false, false};
                break;
        }

        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), labels, flags);
        popupMenu.setItemClickListener(this);
        popupMenu.showAtAnchor(anchor);
    }

    /**
     * Debounces flushes. Each call removes a pending flush and posts a new one, so a burst of
     * messages 100 ms apart flushes once, 300 ms after the last. It does nothing when the buffer
     * is empty.
     */
    private void showMessagePostDelayed(long delay) {
        if (buffer.size() > 0) {
            getHandler().removeCallbacks(runnable);
            getHandler().postDelayed(runnable, delay);
        }
    }

    /**
     * Stops the animated bubbles on every visible row and refreshes the whole adapter if any row
     * reports a change. Returns early while the list or its layout manager is absent.
     */
    private void stopAllBubbleAnim() {
        if (mRecyclerView == null ) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) return;
        boolean isNeedNotify = false;
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
            if (holder instanceof DaoDaoAdapter.BaseViewHolder) {
                // dismissAnimBubble is the left operand, so it is called on every visible holder,
                // even after isNeedNotify is already true.
                if (((DaoDaoAdapter.BaseViewHolder) holder).dismissAnimBubble() || isNeedNotify) {
                    isNeedNotify = true;
                }
            }
        }
        if (isNeedNotify) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateMessageRedDot() {
        int chatMode = DaoDaoManager.getChatMode();
        boolean showRedDot = false;
        switch (chatMode) {
            case 0:
                if (DaoDaoManager.getUnreadCount() + DaoDaoManager.getAtMeCount() > 0) {
                    showRedDot = true;
                }
                break;
            case 2:
                if (DaoDaoManager.getUnreadCount() > 0 || DaoDaoManager.getAtMeCount() > 0) {
                    showRedDot = true;
                }
                break;
        }

        if (showRedDot && mMessageModeRedDot != null) {
            mMessageModeRedDot.setVisibility(View.VISIBLE);
        } else if (mMessageModeRedDot != null) {
            mMessageModeRedDot.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMessageShowMode() {

        int chatMode = DaoDaoManager.getChatMode();
        switch (chatMode) {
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
            default:
                break;
        }

        updateMessageRedDot();
    }

    /**
     * Queues one incoming message. It is marked new only under the conditions below, then added to
     * buffer and the data source, and a flush is scheduled if the fragment is visible. A null
     * message is ignored.
     */
    void addMessage(DaoDaoMessage message) {

        if (message == null) {
            return;
        }

        FragmentActivity activity = AppContext.getTopActivity();
        if (activity instanceof BaseRoomFrameworkActivity || activity instanceof DaodaoTimeLimitSettingUI) {
            BubbleData bubbleData = message.getData(BubbleData.class);
            // Bubble and mark data are flagged new only while a room screen or the time-limit
            // settings screen is on top, the badge is hidden and the fragment is user-visible.
            if (bubbleData != null && mTvNewMsg.getVisibility() != View.VISIBLE && getUserVisibleHint()) {
                bubbleData.setNew(true);
            }

            MessageMarkData markData = message.getData(MessageMarkData.class);
            if (markData != null && mTvNewMsg.getVisibility() != View.VISIBLE && getUserVisibleHint()) {
                markData.setNew(true);
            }
        }


        buffer.add(message);
        // The data source gets the message now, but the adapter only sees it after the next
        // refresh, usually the debounced flush.
        mDataSource.add(message);

        if (isFragmentVisible) {
            showMessagePostDelayed(300);
        }
    }


    @Override
    public void applySkin(SkinConfig config) {
        // Scene rooms always get a default SkinConfig, so the observed config is ignored there.
        if (ChatRoomManager.isSceneRoom()) {
            mInputBox.applySkin(new SkinConfig());
        } else {
            mInputBox.applySkin(config);
        }
    }

    /**
     * Returns false and shows a toast when the master's name is not legal. All three send paths
     * call it first.
     */
    public boolean checkUserName() {
        if (!MasterManager.getMaster().isNameIsLegal()) {
            showToast(R.string.vst_string_common_username_illegal);
            return false;
        }
        return true;
    }

    /**
     * When an adapter dialog opens, records the size. When it closes and fewer than 3 messages
     * arrived meanwhile, refreshes and scrolls to the end. Example: 40 at open and 42 at close
     * gives 2, so it scrolls. 45 at close leaves the list where it is.
     */
    @Override
    public void dialogSate(boolean show) {
        if (show) {
            mLastSize = mDataSource.size2();
        } else {
            int curSize = mDataSource.size2();
            if ((curSize - mLastSize) < 3) {
                notifyDataSetChanged(true);
            }
        }
    }

    /**
     * Proximity sensor changes need no action in this fragment.
     */
    @Override
    protected void onIncreaseDistance() {
    }

    @Override
    protected void onDecreaseDistance() {
    }

    /**
     * Dispatches the registered room events and always returns false. In the cases that call
     * stashMessage, the shown action is skipped whenever stashMessage returns true.
     */
    @Override
    protected boolean handleMessage(android.os.Message msg) {

        switch (msg.what) {
            // obj is an image view whose tag is its Message. The preview opens only while both the
            // base activity and this fragment are visible.
            case 40070016: {
                if (msg.obj == null) {
                    return false;
                }

                if (!baseAtyVisible() || !this.isVisible()) {
                    return false;
                }

                WebImageProxyView imageProxyView = (WebImageProxyView) msg.obj;
                Message message = (Message) imageProxyView.getTag();
                PreviewRoomUtil.previewMessageImages(requireContext(), message, mAdapter.getItems(), this::findViewForMessage, ViewHelper.dp2px(32));
                break;
            }
            case 40120005:
            case 40120007:
            case 40120008:
            case 40120009:
            case 40120010:
            case 40120062:
            case 40120108:
            case 40120109:
                if (!stashMessage(msg, true)) {
                    // Adds fly animations sized by the praise delta ChatRoomManager computes from
                    // the current like number.
                    mDaodaoLikeView.addFlyAnimations(
                            ChatRoomManager.computePraiseDelta(ChatRoomManager.getLikeNum()));
                }
                break;
            case 40120016: {
                // Copied to a local before the null check and call.
                ChatRoomUserMenu helper = mHelper;
                if (helper != null) {
                    helper.dismissDialog();
                }
                break;
            }
            case 40120061:
                if (!stashMessage(msg, true)) {
                    mDaodaoLikeView.setProgress(msg.arg1);
                }
                break;
            case 40120064:
                // 40120064 reloads without scrolling, while 40120074 also scrolls to the end.
                // onItemClick sends 40120074 after a mode change.
                refreshMessageList(false);
                break;
            case 40120065:
                onActivityResult(msg.arg1, msg.arg2, (Intent) msg.obj);
                break;
            case 40120074:
                if (!stashMessage(msg, true)) {
                    refreshMessageList(true);
                }
                break;
            case 40120099:
                if (!stashMessage(msg, true)) {
                    showBestGift();
                }
                break;
            case 40120118:
                // The red dot is updated first. Mode 0 accepts every message. Mode 2 accepts only
                // messages whose alt data lists at least one user.
                updateMessageRedDot();
                if (DaoDaoManager.getChatMode() == 0) {
                    addMessage((DaoDaoMessage) msg.obj);
                } else if (DaoDaoManager.getChatMode() == 2) {

                    DaoDaoMessage daoDaoMessage = (DaoDaoMessage) msg.obj;
                    if (daoDaoMessage != null) {
                        AltData altData = daoDaoMessage.getData(AltData.class);
                        if (altData != null && !altData.getAltUsers().isEmpty()) {
                            addMessage(daoDaoMessage);
                        }
                    }
                }
                break;
            case 40120200:
                showAltMe(DaoDaoManager.getLastSmsMessage());
                break;
            case 40120201:
                // Only mode 2 lists these messages.
                updateMessageRedDot();
                if (DaoDaoManager.getChatMode() == 2) {
                    addMessage((DaoDaoMessage) msg.obj);
                }
                break;
            case 40120203: {
                // The page index this fragment is expected at in the host: 0 in right-to-left
                // layouts, otherwise 2.
                int fragmentPosition = RtlUtils.isRTL() ? 0 : 2;
                // Each branch pairs a room type with its host activity class. When both match, the
                // branch breaks whether or not the animation starts. The rain starts only when the
                // host's current page is this fragment's index and the fragment is user-visible.
                if (ChatRoomManager.isRoomTypeTwo() && getActivity() instanceof ElbeLiaFrameworkUI) {
                    if (((ElbeLiaFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition
                            && getUserVisibleHint()) {
                        GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
                        if (giftSpreadData != null) {
                            mDistributeGiftAnimator.start(giftSpreadData, mDaodaoContentLayout);
                        }
                    }
                    break;
                }
                if (ChatRoomManager.isRoomTypeZeroOrFour() && getActivity() instanceof RoomFrameworkUI) {
                    if (((RoomFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition
                            && getUserVisibleHint()) {
                        GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
                        if (giftSpreadData != null) {
                            mDistributeGiftAnimator.start(giftSpreadData, mDaodaoContentLayout);
                        }
                    }
                    break;
                }
                if (ChatRoomManager.isSceneRoom() && getActivity() instanceof FunRoomFrameworkUI) {
                    if (((FunRoomFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition
                            && getUserVisibleHint()) {
                        GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
                        if (giftSpreadData != null) {
                            mDistributeGiftAnimator.start(giftSpreadData, mDaodaoContentLayout);
                        }
                    }
                    break;
                }
                if (ChatRoomManager.isRoomTypeOne() && getActivity() instanceof ZenlaRioFrameworkUI) {
                    if (((ZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition
                            && getUserVisibleHint()) {
                        GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
                        if (giftSpreadData != null) {
                            mDistributeGiftAnimator.start(giftSpreadData, mDaodaoContentLayout);
                        }
                    }
                    break;
                }
                if (ChatRoomManager.isSceneRoomActive() && getActivity() instanceof FunZenlaRioFrameworkUI
                        && ((FunZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition
                        && getUserVisibleHint()) {
                    GiftSpreadData giftSpreadData = (GiftSpreadData) msg.obj;
                    if (giftSpreadData != null) {
                        mDistributeGiftAnimator.start(giftSpreadData, mDaodaoContentLayout);
                    }
                }
                break;
            }
            case 40120205:
                hideAltMe();
                break;
            case 40120221:
                if (!stashMessage(msg, true)) {
                    showBestSpreadGift((Message) msg.obj);
                }
                break;
            case 40120234:
                // Inserts a refer for the user id in arg1, the same way as tapping a name.
                onClickAlt(msg.arg1, (String) msg.obj);
                break;
            case 40120238:
                if (!stashMessage(msg, true)) {
                    notifyDataSetChanged(false);
                }
                break;
            // 40120239 and 40120242 pause handling. 40120239 unregisters every id and waits for
            // 40120242. 40120242 rebuilds with initData, re-registers the ids and drops its own
            // one-off registration, since it is not in mMessages.
            case 40120239:
                unregisterMessages(mMessages);
                registerMessages(40120242);
                break;
            case 40120242:
                initData();
                registerMessages(mMessages);
                unregisterMessages(40120242);
                break;
            case 40120267:
                mDaodaoLikeView.refreshView();
                break;
            case 40120286:
                // Clears stored messages and takes the current room's owner id before initData
                // reloads the list.
                DaoDaoManager.clearRoomMessages();
                mAdapter.setRoomOwnerId(ChatRoomManager.getRoom().getOwnerId());
                initData();
                break;
            case 40120298:
                mRedPacketView.setCurrentTime(msg.arg1);
                break;
            case 40120299:
                mRedPacketView.setGainAble(RoomUIManager.getRedPacketInfo() != null
                        && RoomUIManager.getRedPacketInfo().isGainable());
                break;
            case 40120305:
                mRedPacketView.setVisibility(View.GONE);
                break;
            case 40120321:
                // Updates the matching row, then hides and empties the command tip.
                changeSpreadGift((SpreadGIftStateModel) msg.obj);
                mSpreadCommandTipsLayout.setVisibility(View.GONE);
                mSpreadCommandTipsView.setText("");
                break;
            case 40120322: {
                String topText = (String) msg.obj;
                // Shows the tip only for non-empty text while the host activity reports the right
                // screen and the parent fragment reports this UI. The tip appears after 1 s with
                // the keyboard toggled. Other cases hide it.
                if (!"".equals(topText) && ((BaseRoomFrameworkActivity) getActivity()).isRightScreen() && ((RoomRightUI) getParentFragment()).isDaoDaoUI()) {
                    getHandler().postDelayed(() -> {
                        mInputBox.toggleSoftInput(true);
                        mSpreadCommandTipsLayout.setVisibility(View.VISIBLE);
                        mSpreadCommandTipsView.setText(topText);
                    }, 1000);
                } else {
                    mSpreadCommandTipsLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 40120342: {
                MemberInfo memberInfo = (MemberInfo) msg.obj;
                // A null member gives an empty id list, which is still handed to addReferIfAbsent.
                List<Integer> userIds = new ArrayList<>();
                if (memberInfo != null) {
                    userIds.add(memberInfo.getUserId());
                }
                ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(), mReferInfo, userIds,
                        AppContext.getColorOfTop(R.color.white01), -1, true, 300);
                break;
            }
            case 40120344:
                notifyDataSetChanged(false);
                break;
            case 40120355:
                // Forces a flush 300 ms later, replacing any pending one and ignoring visibility.
                getHandler().removeCallbacks(runnable);
                getHandler().postDelayed(runnable, 300);
                break;
            case 40120358:
                doAfterNotifySpreadState(msg);
                break;
            case 40120365:
                if (!stashMessage(msg, true)) {
                    showBestAllRoomMsg((AllRoomMsg) msg.obj);
                }
                break;
            case 40120412:
                hideNewMsgRemind();
                break;
            case 40150011: {
                // Handles grab results only for arg1 0, types 1 or 4, and sessions DaoDaoManager
                // knows. A non-empty list of my grab details opens the result screen; otherwise
                // the ready-to-grab dialog opens. Each host must be on top, showing this
                // fragment's page, while the fragment is user-visible.
                GrabGiftEntity entity = (GrabGiftEntity) msg.obj;
                int fragmentPosition = RtlUtils.isRTL() ? 0 : 2;
                if (msg.arg1 == 0 && ((entity.getType() == 1) || (entity.getType() == 4))) {
                    boolean isContain = DaoDaoManager.containsGiftSession(entity.getGiftSessionId());
                    if (isContain) {

                        // Room types zero and four accept either RoomFrameworkUI or
                        // FunRoomFrameworkUI as host. Room type one accepts ZenlaRioFrameworkUI or
                        // FunZenlaRioFrameworkUI.
                        if (ChatRoomManager.isRoomTypeZeroOrFour()) {
                            if (AppContext.getTopActivity() instanceof RoomFrameworkUI &&
                                    ((RoomFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition && getUserVisibleHint()) {
                                if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getCurState(),
                                            entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                }
                            }

                            if (AppContext.getTopActivity() instanceof FunRoomFrameworkUI &&
                                    ((FunRoomFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition && getUserVisibleHint()) {
                                if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getCurState(),
                                            entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                }
                            }
                        } else if (ChatRoomManager.isRoomTypeTwo()) {
                            if (AppContext.getTopActivity() instanceof ElbeLiaFrameworkUI &&
                                    ((entity.getType() == 1) || (entity.getType() == 4)) &&
                                    ((ElbeLiaFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition && getUserVisibleHint()) {
                                if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getCurState(),
                                            entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                }
                            }
                        } else if (ChatRoomManager.isRoomTypeOne()) {
                            if (AppContext.getTopActivity() instanceof ZenlaRioFrameworkUI &&
                                    ((entity.getType() == 1) || (entity.getType() == 4)) &&
                                    ((ZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition && getUserVisibleHint()) {
                                if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getCurState(),
                                            entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                }
                            }
                            if (AppContext.getTopActivity() instanceof FunZenlaRioFrameworkUI &&
                                    ((entity.getType() == 1) || (entity.getType() == 4)) &&
                                    ((FunZenlaRioFrameworkUI) getActivity()).getCurrentIndex() == fragmentPosition && getUserVisibleHint()) {
                                if (!entity.getMyGrabDetailEntity().getGrabDetailListEntity().isEmpty()) {
                                    SpreadGiftResultUI.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                } else {
                                    ReadyGrabFlowerDialog.startActivity(getActivity(), entity.getSpreadUserID(),
                                            entity.getGiftSessionId(), entity.getPostscript(), entity.getCurState(),
                                            entity.getType(), entity.getGiftID(), entity.getRedEnvelopCoverId());
                                }
                            }
                        }

                    }
                }
                break;
            }
            case 40720003: {
                RoomMessageView messageView = mMessageView;
                // Only positive counts trigger a refresh.
                if (messageView != null && msg.arg1 > 0) {
                    messageView.postRefresh(msg.arg1);
                }
                break;
            }
            default:
                break;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also reached through 40120065, which forwards the result packed in the message.
        mInputBox.onActivityResultHandled(requestCode, resultCode, data);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Each new view lifecycle binds the room theme from RoomUIManager. The fragment itself
        // owns this observer, so it lasts across view recreation.
        viewLifecycleOwnerLiveData = getViewLifecycleOwnerLiveData();
        viewLifecycleOwnerLiveData.observe(this, owner -> bindSkinLiveData(owner, RoomUIManager.getRoomTheme()));

        // The view model is scoped to this fragment. Each skin manager it publishes is bound to
        // the current view lifecycle through onSkinChanged.
        RoomSkinViewModel roomSkinViewModel = new ViewModelProvider(this).get(RoomSkinViewModel.class);
        roomSkinViewModel.getRoomSkinLiveData()
                .observe(this, chatRoomSkinManager -> {
                    onSkinChanged((ChatRoomSkinManager) chatRoomSkinManager);
                });

    }

    public boolean onBackPressed() {
        // Returns whatever the input box reports for the back press.
        return mInputBox.handleBackPressed();
    }

    @Override
    public void onClickAlt(int id, String name) {
        // Clears refer suppression, inserts "@" at the cursor, and then adds the refer for the
        // user, up to the 300 limit used by the input.
        ReferTextHelper.updateSuppressRefer(false);
        mInputBox.getEditText().getText().insert(mInputBox.getEditText().getSelectionEnd(), "@");
        List<Integer> userIds = new ArrayList<>();
        userIds.add(id);
        ReferTextHelper.addReferIfAbsent(mInputBox.getEditText(), mReferInfo, userIds,
                AppContext.getColorOfTop(R.color.white01), -1, true, 300);
    }

    @Override
    public void onClickAvatar(View anchor, int userID) {
        // The user's own avatar opens their home page. Any other avatar opens the room user menu,
        // which the null check skips if it is not yet created.
        if (MasterManager.isMaster(userID)) {
            FriendHomeUI.startActivity(requireContext(), userID, 0, 4, getClass().getSimpleName());
        } else {
            if (mHelper != null) {
                mHelper.showChatRoomMenu(ChatRoomManager.getRoom(), userID, null, mAdapter);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapter, data source and menu helper are created here, before onCreateView binds them.
        // The flush runnable relies on mDataSource being the bounded type.
        mHelper = new ChatRoomUserMenu(this);

        mOwnerId = ChatRoomManager.getRoom().getOwnerId();
        mAdapter = new DaoDaoAdapter(getActivity(), mOwnerId);
        mAdapter.setAvatarClickListener(this);
        mDataSource = new BoundedDataSource();

        mAdapter.setAltListener(this);
        mAdapter.setDialogStateListener(this);
        mAdapter.setReeditListener(this::reeditMessage);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, configures the like button, list, tip, input box and video switch, then
        // loads data and registers the message ids.
        View view = inflater.inflate(R.layout.ui_daodao, container, false);

        mDaodaoContentLayout = (RelativeLayout) view;

        mRecyclerView = view.findViewById(R.id.daodao_listview);

        mTvNewMsg = view.findViewById(R.id.tv_new_msg);
        mTvNewMsg.setOnClickListener((v -> {
            // Clicking the badge with data present hides it, resets the count and jumps to the
            // end.
            if (mDataSource.size2() > 0) {
                mTvNewMsg.setVisibility(View.GONE);
                mNewMsgCount = 0;
                notifyDataSetChanged(true);
            }
        }));

        mInputBox = view.findViewById(R.id.daodao_input_box);
        mDaodaoTopView = view.findViewById(R.id.daodao_top_view);
        mMessageView = view.findViewById(R.id.chat_room_message_view);

        mAltMeRootView = view.findViewById(R.id.layout_alt);
        mAltAvatar = view.findViewById(R.id.alt_avatar);

        mDaodaoLikeView = view.findViewById(R.id.daodao_like);
        mDaodaoLikeView.setVisibility(View.GONE);
        mDaodaoLikeView.setLikeInterval(RoomUIManager.getLikeInterval());
        mRedPacketView = view.findViewById(R.id.daodao_red_packet);
        mDaodaoLikeView.setProgress(RoomUIManager.getLikeCountdown());
        mDaodaoLikeView.setOnClickListener(new OnSingleClickListener(
                2000
        ) {
            @Override
            public void onSingleClick(View v) {

                // A countdown of zero or less allows a like. The owner's one-time tip setting is
                // stored when praise is open, the view fades out, and the praise request is sent.
                if (RoomUIManager.getLikeCountdown() <= 0) {

                    if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId()) {
                        if (RoomUIManager.getPraiseModel().isOpen() && !UserSettings.isRoomOwnerThumbUpFlowerTips()) {
                            UserSettings.setRoomOwnerThumbUpFlowerTips(true);
                        }
                    }

                    mDaodaoLikeView.playFadeOut();
                    ChatRoomRequest.chatroomPraise();
                } else {
                    // Otherwise the remaining seconds are split into minutes and seconds for the
                    // toast. For example, 135 becomes 2 and 15.
                    int min = RoomUIManager.getLikeCountdown() / 60;
                    int rSec = RoomUIManager.getLikeCountdown() % 60;
                    String tipText = RoomUIManager.getPraiseModel().isOpen() ? AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_open, min, rSec) : AppContext.getApplication().getString(R.string.chat_room_like_interval_tips_new_close, min, rSec);
                    showToast(tipText);
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged redraws a row in place. Moves and changes
        // use short 50 and 120 ms durations.
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(50L);
        itemAnimator.setChangeDuration(120L);
        mRecyclerView.setItemAnimator(itemAnimator);
        ViewHelper.disableOverScrollMode(mRecyclerView);

        mSpreadCommandTipsLayout = view.findViewById(R.id.daodao_spread_command_tips_layout);
        mSpreadCommandTipsView = view.findViewById(R.id.daodao_spread_command_tips);

        // Tapping the tip hides it and, when it holds text, moves that text into the input with
        // the cursor at the end, then clears the tip.
        mSpreadCommandTipsLayout.setOnClickListener(v -> {
            mSpreadCommandTipsLayout.setVisibility(View.GONE);
            String chatData = mSpreadCommandTipsView.getText().toString();
            if (!"".equals(chatData)) {
                mInputBox.getEditText().setText(chatData);
                mInputBox.getEditText().setSelection(chatData.length());
                mSpreadCommandTipsView.setText("");
            }
        });

        TextLimitFilter filter = new TextLimitFilter(300, () -> showLimitToast());

        mInputBox.setMaxImageCount(1);
        mInputBox.getSendMsgView().setBackgroundResource(R.drawable.bg_chat_input_daodao_send_selector);
        mInputBox.getEditText().setHint(R.string.vst_string_cp_input_content);
        mInputBox.getEditText().setHintTextColor(getResources().getColor(R.color.white));
        mInputBox.getEditText().setTextColor(getResources().getColor(R.color.white));
        // setFilters replaces any existing filters: a 300 limit that toasts on overflow, plus the
        // span filter.
        mInputBox.getEditText().setFilters(new InputFilter[]{filter, new SpanInputFilter()});
        mInputBox.getEmojiEditText().setBackgroundResource(R.drawable.bg_daodao_input_edittext);
        mInputBox.getInputBoxRootView().setBackgroundColor(getResources().getColor(R.color.full_transparent));

        mInputBox.setOnKeywordsImageSendListener(this);

        mVideoSwitcher = view.findViewById(R.id.video_switch_view);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoSwitcher.getLayoutParams();
        // Adds a fixed status-bar dimension to the inflated top margin. The view is freshly
        // inflated, so the margin does not grow across recreations.
        params.setMargins(params.leftMargin, params.topMargin +
                getResources().getDimensionPixelSize(R.dimen.video_kitkat_status_bar_margin_top), params.rightMargin, params.bottomMargin);
        mVideoSwitcher.setLayoutParams(params);
        mVideoSwitcher.setOnClickListener((v) -> MessageProxy.sendEmptyMessage(40122012));

        mInputBox.setOnSendImageListener(this);
        mInputBox.setOnSendListener(this);

        NotifySizeChangeRelativeLayout notifySizeChangeRelativeLayout = view.findViewById(R.id.layout_notify_size_change);
        // On any size change with data present, scrolls to the end. If only the height changed,
        // the last item is also offset by the height difference. Example: 1000 to 600 gives -400.
        notifySizeChangeRelativeLayout.setOnSizeChangedListener((w, h, oldw, oldh) -> {
            if (mDataSource.size2() > 0) {
                notifyDataSetChanged(true);
            }
            if (oldw == w && mAdapter.getItems().size() != 0) {
                layoutManager.scrollToPositionWithOffset(mAdapter.getItems().size() - 1, -Math.abs(h - oldh));
            }
        });
        mRecyclerView.setOnTouchListener(this);
        // When scrolling stops, refreshes without moving. If the last row is fully visible,
        // broadcasts 40120412, which this fragment handles by hiding the badge.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        DaoDaoUI.this.notifyDataSetChanged(false);
                        int visibleItem;
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        visibleItem = manager.findLastCompletelyVisibleItemPosition();
                        if (visibleItem == mAdapter.getItemCount() - 1) {
                            MessageProxy.sendEmptyMessage(40120412);
                        }
                        break;
                }
            }
        });
        // Fed from onTouch for every touch on the list.
        mGestureDetector = new GestureDetector(getActivity(), new GestureListener());

        // initData runs before the ids are registered.
        initData();
        registerMessages(mMessages);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the input box when the fragment is destroyed.
        mInputBox.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing reuse the same visibility handlers as pause and resume.
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    @Override
    public void onItemClick(PopupMenu popupMenu, int position) {
        // The picked item is matched by its label text, so the labels must equal those built in
        // showMessageModeMenu.
        CharSequence onclickText = popupMenu.getItems()[position];
        if (onclickText.equals(getStringEx(R.string.vst_string_chat_room_daodao_mode_all))) {
            DaoDaoManager.setChatMode(0);
        } else if (onclickText.equals(getStringEx(R.string.chat_room_daodao_mode_attention))) {
            DaoDaoManager.setChatMode(2);
        } else if (onclickText.equals(getStringEx(R.string.vst_string_new_chat_room_daodao_clear_all))) {

            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getBaseActivity());
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(R.string.chat_room_daodao_clear_tips);
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                // Messages are cleared only after confirmation. The reload broadcast below is sent
                // at once whatever the answer.
                DaoDaoManager.clearRoomMessages();
            });
            builder.setNegativeButton(R.string.common_cancel, null);
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        // Any menu choice resets the badge, asks for a reload that scrolls to the end, and
        // refreshes the mode label and dot.
        mNewMsgCount = 0;
        mTvNewMsg.setVisibility(View.GONE);

        MessageProxy.sendEmptyMessage(40120074);
        updateMessageShowMode();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hidden fragments were already made invisible in onHiddenChanged.
        if (!isHidden()) {
            onFragmentInvisible();
        }

        // After 100 ms, bubble animations stop only if the top activity is neither a room
        // framework screen nor the time-limit settings screen.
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

        // Hidden fragments stay invisible until onHiddenChanged shows them.
        if (!isHidden()) {
            onFragmentVisible();
        }

        mMessageView.postRefresh(0);
    }

    @Override
    public void onSendKeywordsImage(String groupName, int packageId, int stickerId) {
        // Keyword stickers skip the user name and send limit checks used by the other send paths.
        DaoDaoMessage daoDaoMessage = MessageBuilder.INSTANCE.buildExpressionMessage(groupName, packageId, stickerId);
        DaoDaoManager.sendMessageWithCouple(daoDaoMessage);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void sendEmoji(StickerDetailsBean sticker) {

        if (!checkUserName()) {
            return;
        }

        // A true result from checkSendLimit blocks the send.
        if (DaoDaoManager.checkSendLimit()) {
            return;
        }

        DaoDaoMessage daoDaoMessage = MessageBuilder.INSTANCE.buildEmojiMessage(sticker);
        DaoDaoManager.sendMessageWithCouple(daoDaoMessage);
    }

    /**
     * Sends a picture. GIFs are copied unchanged into the picture cache under the current time in
     * milliseconds. Other images are resized first. A failed copy or resize shows a decode-failed
     * toast.
     */
    @Override
    public void sendImage(String filePath, int origin) {

        if (!checkUserName()) {
            return;
        }

        if (ImageUtil.isGif(filePath)) {
            String fileName = String.valueOf(System.currentTimeMillis());
            String dstFilePath = CachePaths.daodaoPicsDir() + "/" + fileName;
            FileUtils.copyFile(filePath, dstFilePath);
            if (FileUtils.fileExists(dstFilePath)) {
                DaoDaoMessage daoDaoMessage = MessageBuilder.INSTANCE.buildPictureMessage(fileName, dstFilePath);
                DaoDaoManager.sendMessageWithCouple(daoDaoMessage);
            } else {
                showToast(R.string.message_decode_failed);
            }

        } else {
            MessageUtils.adjustUploadPhotoSize(filePath, 0, (imageName, fullImageFilePath) -> {
                if (!TextUtils.isEmpty(fullImageFilePath)) {
                    // The resized full image is copied to "<name>_L" and its temporary file
                    // deleted. A thumbnail is then written to "<name>", and its status goes into
                    // the message.
                    String fullImagePath = CachePaths.daodaoPicsDir() + "/" + imageName + "_L";
                    FileUtils.copyFile(fullImageFilePath, fullImagePath);
                    FileUtils.deleteFile(fullImageFilePath);
                    String thumbImagePath = CachePaths.daodaoPicsDir() + "/" + imageName;
                    int status = MessageUtils.saveThumbnail(fullImagePath, thumbImagePath);
                    DaoDaoMessage daoDaoMessage = MessageBuilder.INSTANCE.buildSmallPictureMessage(status, thumbImagePath, imageName);
                    DaoDaoManager.sendMessageWithCouple(daoDaoMessage);
                } else {
                    showToast(R.string.message_decode_failed);
                }
            });
        }
    }

    /**
     * Builds a text message with refer data. Each refer span with a non-zero id becomes an alt
     * user of type 1, and line breaks are removed. Text that is not Editable keeps empty alt data.
     */
    @Override
    public void sendText(CharSequence text) {

        if (!checkUserName()) {
            return;
        }

        if (DaoDaoManager.checkSendLimit()) {
            return;
        }

        AltData altData;
        String chatMessage;
        altData = new AltData();
        if (text instanceof Editable) {
            Editable editable = (Editable) text;
            TextSpan[] textSpans = editable.getSpans(0, editable.length(), TextSpan.class);
            if (textSpans != null) {
                for (TextSpan span : textSpans) {
                    if (span.getId() != 0 && span.isRefer()) {
                        AltData.AltUser altUser = new AltData.AltUser();
                        altUser.userId = span.getId();
                        altUser.userName = span.getName();
                        altUser.altType = 1;
                        altData.addAltUser(altUser);
                    }
                }
            }

            chatMessage = MessageUtils.removeLineBreaks(editable.subSequence(0, editable.length()).toString());
        } else {
            chatMessage = text.toString();
        }

        // Empty text shows a toast and keeps the input. Otherwise the input is cleared before the
        // message is sent.
        if (TextUtils.isEmpty(chatMessage)) {
            showToast(R.string.message_toast_content_empty);
        } else {
            mInputBox.getEditText().setText("");
            DaoDaoMessage daoDaoMessage = MessageBuilder.INSTANCE.buildTextWithDataMessage(chatMessage, altData);
            DaoDaoManager.sendMessageWithCouple(daoDaoMessage);
        }
    }

    /**
     * Handles touches on the list. Touch-down hides the keyboard, resets the input and focuses the
     * list without consuming the event. Double-tap asks for full video after 200 ms and consumes
     * the gesture.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            ActivityHelper.hideSoftInput(getActivity());
            mInputBox.resetInput();
            mRecyclerView.requestFocus();
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            getHandler().postDelayed(DaoDaoUI.this::fullVideo, 200);
            return true;
        }
    }

    /**
     * The host supplies the mode view. Until this is called, the mode text and red dot stay null
     * and their updates are skipped. Clicking the view opens the mode menu.
     */
    public void setDaoDaoStateView(View messageModeView) {
        mMessageModeRedDot = messageModeView.findViewById(R.id.daodao_mode_red_dot);
        mMessageModeText = messageModeView.findViewById(R.id.daodao_mode);
        mMessageModeView = messageModeView;

        mMessageModeView.setOnClickListener((v) -> showMessageModeMenu(v));

        updateMessageShowMode();
    }
}
