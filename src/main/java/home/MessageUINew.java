/*
 * Shows the chat conversation list and keeps it current. refreshAdapter asks the shared
 * ChatMessageDispatcher to sort conversations with myCompare, copies the result into mItems (the
 * list PendingAdapter renders), and then switches between the list, empty, error and
 * recommend-people views. Conversation events, the registered bus messages in handleMessage,
 * becoming visible, item clicks and the error reload button all lead back to refreshAdapter. A
 * long press offers pin or unpin, hide and delete. The header panel sends greeting messages to the
 * chosen people. onCreateView must run before refreshAdapter's callback or most handleMessage
 * cases touch the views, because they use them without null checks.
 */
package home;

import meet.card.PendingAdapter;
import analytics2.StatisticsReporter;
import app.context.AppContext;
import callback.ChatEventListener;
import callback.SendCallback;
import chat.message.ChatListItem;
import chat.message.ChatRepository;
import app.chat.message.ChatMessageManager;
import app.chat.message.OfficialMessageHelper;
import app.configtable.ConfigTableManager;
import app.chat.ChatMessageDispatcher;
import app.chat.ChatMessageDispatcher;
import app.chat.grouphistory.GroupChatManager;
import logging.Logger2;
import app.analytics.BadgeManager;
import app.analytics.NotificationHelper;
import app.analytics.UserCardManager;
import app.moment2.MomentManager;
import app.prefs.NotifySettings;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import app.request.ChatRequests;
import app.config.RecommendSayHelloTipsParser;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.ViewModelProvider;

import api.web.TaskWebApi;

import chatroom.core.RoomNotifyUI;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.configtable.model.ModuleSayHello;
import common.ui.BaseFragment;
import common.widget.dialog.YWAlertDialog;

import family.model.Family;
import family.viewmodel.MasterFamilyViewModel;

import friend.manager.StatefulSubscribeSource;

import gift.model.GiftNotify;

import group.chat.group.ui.GroupChatUINew;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import message.InteractionNotifyUI;
import message.OfficialChatUI;
import message.SystemChatUI;
import message.c2c.ChatUINew;
import message.model.GiftChatData;
import message.model.Message;
import message.model.TextData;
import message.widget.RecommendPeopleLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUINew extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FrameworkUI.TabClickAgainListener {
    /**
     * Position threshold for onClickTabAgain. When the list is further down than this, it first
     * jumps to this row, so the animated scroll covers at most this many rows.
     */
    private static final int SCROLL_TO_TOP_ANIMATION_ITEM_COUNT = 10;
    /**
     * Backing list shared with PendingAdapter. refreshAdapter replaces its contents in place, and
     * every change must be followed by notifyDataSetChanged.
     */
    private final List<ChatListItem> mItems = new ArrayList<>();
    private ImageView mErrorIcon;
    /**
     * Taken from mErrorIcon's background on the first startErrorAnim call. Until then it is null,
     * so stopErrorAnim does nothing.
     */
    private AnimationDrawable mAnimationDrawable;
    private View mErrorLayout;
    private View mEmptyLayout;
    private ListView mListView;
    private PendingAdapter mAdapter;
    private RecommendPeopleLayout mRecommendPeopleLayout;

    /**
     * Ids passed to registerMessages in onCreate, so matching messages reach handleMessage. An id
     * added here only has an effect if handleMessage has a case for it.
     */
    private int[] mMessages = {
            40000025,
            40060008,
            40220004,
            40130058,
            40030002,
            40070028,
            40070029,
            40150016,
            40130063,
            40130049,
            40000054
    };

    /**
     * Blocks repeated greeting sends. onConfirm clears it before calling toSayHello, and only the
     * 40070028 case in handleMessage sets it back to true.
     */
    private boolean mCanSayHello = true;

    /**
     * Registered in onCreate. Each callback posts a badge refresh and re-sorts the list; the two
     * steps are asynchronous, so their order here does not decide which finishes first.
     */
    private ChatEventListener mConversationListener = new ChatEventListener() {
        @Override
        public void onConversationAdded(final ChatListItem item) {
            refreshAdapter();
            notifyRedDot();
        }

        @Override
        public void onConversationChanged(ChatListItem item) {//刷新消息列表，刷新消息页红点
            refreshAdapter();
            notifyRedDot();
        }
        @Override
        public void onConversationsReloaded() {
            /*刷新消息页红点*/
            notifyRedDot();
            refreshAdapter();
        }

        @Override
        public void onConversationsCleared() {
            notifyRedDot();
            refreshAdapter();
        }
    };

    /**
     * Asks the dispatcher to remove the item, then clears local state that depends on the item's
     * type and refreshes the list from the callback.
     */
    private void deleteConversation(final ChatListItem item) {
        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).recallMessage(item, new SendCallback() {
            @Override
            public void onSuccess(Object arg) {
                handleDeleteResult((Boolean) arg);
            }
            private void handleDeleteResult(Boolean result) {
                // Types 1 and 5 to 7 clear stored messages for the item's index. Type 2 refreshes
                // group state. Type 4 turns off the interaction notify setting instead of clearing
                // data. Any other type only refreshes the list.
                switch (item.getType()) {
                    case 1:
                        ChatMessageManager.clearUserMessages(item.getIndex());
                        break;
                    case 2:
                        GroupChatManager.INSTANCE.refreshGroupSmsStatic(item.getIndex());
                        break;
                    case 4:
                        NotifySettings.setInteractionNotify(false);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        ChatMessageManager.clearUserMessages(item.getIndex());
                        break;
                }
                refreshAdapter();
            }
        });
    }

    /**
     * Hides a conversation by saving a hidden date and marking it read up to that date. A null
     * item is ignored.
     */
    private void hideConversation(ChatListItem item) {
        if (item == null) {
            return;
        }
        long readDate = item.computeLeaveTime();
        // A leave time of zero or less falls back to the current time in seconds, so the saved
        // date is never zero.
        if (readDate <= 0) {
            readDate = System.currentTimeMillis() / 1000;
        }
        UserSettings.setConversationHiddenDate(item.getType(), item.getIndex(), readDate);
        ChatRepository.Companion.getInstance().updateReadState(item.getType(), item.getIndex(), readDate);
        // The list is refreshed first, then the badge, so both reflect the updated read state.
        refreshAdapter();
        BadgeManager.refreshMessageBadge();
    }

    /**
     * 置顶会话排在前面；置顶会话之间未读的优先，其余按时间降序。
     */
    private int myCompare(ChatListItem o1, ChatListItem o2) {
        // Ordering: nulls first, then pinned items, then everything else by leave time, newest
        // first. Passed to sortMessages as a Comparator.
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }

        if (o2.isCachedTop() && o1.isCachedTop()) {
            // For two pinned items, unread ones come before read ones. Example: o1 has 3 unread
            // and o2 has 0, so the result is -1 and o1 sorts first.
            if (o1.getDisplayUnread() > 0 && o2.getDisplayUnread() > 0) {
                //两条都是未读的置顶消息,按时间排序
                return Long.compare(o2.getCachedLeaveTime(), o1.getCachedLeaveTime());
            } else if (o2.getDisplayUnread() > 0) {
                return 1;
            } else if (o1.getDisplayUnread() > 0) {
                return -1;
            }
            // Two pinned items with no unread messages are ordered by sort time, newest first.
            // Pinned items with unread messages are ordered by leave time instead.
            return Long.compare(o2.getCachedSortTime(), o1.getCachedSortTime());
        } else if (o2.isCachedTop()) {
            return 1;
        } else if (o1.isCachedTop()) {
            return -1;
        }
        // Unpinned items are ordered by leave time, newest first. Example: o1 at 200 and o2 at 100
        // gives Long.compare(100, 200) = -1, so o1 comes first.
        return Long.compare(o2.getCachedLeaveTime(), o1.getCachedLeaveTime());
    }

    /**
     * Posts the badge recount to the common thread instead of running it on the caller's thread.
     */
    private void notifyRedDot() {
        Dispatcher.runOnCommonThread(() -> {
            BadgeManager.refreshMessageBadge();
        });
    }

    /**
     * Sorting runs in the dispatcher. The UI changes below happen only when its callback delivers
     * the sorted list.
     */
    private void refreshAdapter() {
        Logger2.log("MessageUI refreshAdapter Begin");
        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).sortMessages(new SendCallback() {
            @Override
            public void onSuccess(Object arg) {
                handleConversationsLoaded((List<ChatListItem>) arg);
            }
            private void handleConversationsLoaded(List<ChatListItem> result) {
                // Clearing and refilling keeps the same list instance the adapter was built with,
                // so the adapter sees the new items.
                mItems.clear();
                mItems.addAll(result);
                mAdapter.notifyDataSetChanged();

                // While the recommend panel is visible, the list, empty and error visibilities are
                // left as the panel flow set them.
                if (mRecommendPeopleLayout.getVisibility() != View.VISIBLE) {
                    // When the network is unavailable, existing items stay visible and the error
                    // view replaces the empty view only when there are no items.
                    if (!showNetworkUnavailableIfNeed()) {
                        mListView.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
                        mEmptyLayout.setVisibility(mItems.size() > 0 ? View.GONE : View.VISIBLE);
                        mErrorLayout.setVisibility(View.GONE);
                    } else {
                        mListView.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
                        mEmptyLayout.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(mItems.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }

                // The animation follows the final visibility of the error view, including when the
                // panel branch skipped the update above.
                if (mErrorLayout.getVisibility() == View.VISIBLE) {
                    startErrorAnim();
                } else {
                    stopErrorAnim();
                }

                Logger2.log("MessageUI refreshAdapter End");
            }
        }, (Comparator<ChatListItem>) (o1, o2) -> myCompare(o1, o2));
    }



    /**
     * Builds a local gift message on the common thread and passes it to ChatMessageManager, so the
     * gift appears as a conversation with userId.
     */
    private void sendGiftMessage(final int userId, final GiftNotify giftNotify) {
        Dispatcher.runOnCommonThread(() -> {
            Message chatMessageData = new Message();
            // Each call generates a fresh sequence id and message id.
            int seqId = OfficialMessageHelper.generateSeqId();
            int leaveDT = DateUtil.getNowTime();
            chatMessageData.setMediaType(18);
            chatMessageData.setIOType(0);
            chatMessageData.setSmsId(OfficialMessageHelper.generateSmsId());
            chatMessageData.setSeqId(seqId);
            chatMessageData.setUserId(userId);
            chatMessageData.setUserName(UserCardManager.getUserName4(userId));
            chatMessageData.setLeaveDT(leaveDT);
            // Sender and receiver names are looked up at send time, from UserCardManager and
            // MasterManager.
            chatMessageData.setState(4);

            GiftChatData giftData = new GiftChatData();
            giftData.setReceiverId(userId);
            giftData.setReceiveName(UserCardManager.getUserName4(userId));
            giftData.setGiverId(MasterManager.getMasterId());
            giftData.setGiverName(MasterManager.getMasterName());
            giftData.setProductId(giftNotify.getProductId());
            giftData.setProductType(giftNotify.getProductType());
            giftData.setItemId(giftNotify.getItemId());
            giftData.setItemSubId(giftNotify.getItemSubId());
            chatMessageData.addData(giftData);
            ChatMessageManager.sendMessage(chatMessageData.getUserId(), chatMessageData);
        });
    }

    /**
     * Sets the error drawable as the icon background on every call. The AnimationDrawable is read
     * from the background only the first time and reused after that.
     */
    private void startErrorAnim() {
        if (mErrorIcon != null) {
            mErrorIcon.setBackgroundResource(torvedor.base.R.drawable.anim_network_error);
            if (mAnimationDrawable == null) {
                mAnimationDrawable = (AnimationDrawable) mErrorIcon.getBackground();
            }
            // The isRunning check keeps a running animation from restarting.
            if (!mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        }

    }

    private void stopErrorAnim() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * For each selected user, picks a tip by the gender pair, sends it as a text message, and adds
     * the id to a JSON array. One ChatRequests.sayHello then reports all the ids together.
     */
    private void toSayHello(Set<Integer> setId) {
        JSONArray jsonArray = new JSONArray();
        for (Integer userId : setId) {
            int masterGender = UserCardManager.getMasterCard().getGenderType();
            int userGender = UserCardManager.getCard(userId).getGenderType();
            final int genderFlag;
            // The gender-pair flag selects the config group. A master gender for which isMail is
            // false takes the second branch, whatever its actual value.
            if (GenderManager.isMail(masterGender)) {
                if (GenderManager.isMail(userGender)) {//男 - 男
                    genderFlag = 4;
                } else {//男-女
                    genderFlag = 3;
                }
            } else {
                if (GenderManager.isMail(userGender)) {//女 - 男
                    genderFlag = 2;
                } else {//女-女
                    genderFlag = 1;
                }
            }
            RecommendSayHelloTipsParser sayHelloParser = ConfigTableManager.INSTANCE.getTable(RecommendSayHelloTipsParser.class);
            ModuleSayHello moduleSayHello = sayHelloParser.getSayHelloGroup(genderFlag);
            String tips = "";
            if (moduleSayHello != null) {
                List<String> tipsList = moduleSayHello.getModuleTips();
                // A random index in [0, size) picks one tip. An empty list or a missing group
                // falls back to the string resource.
                if (tipsList.size() > 0) {
                    int randomIndex = new Random().nextInt(tipsList.size());
                    tips = tipsList.get(randomIndex);
                } else {
                    tips = getString(R.string.recommend_people_say_hello_tips);
                }
            } else {
                tips = getString(R.string.recommend_people_say_hello_tips);
            }
            Message chatMessageData = new Message();
            chatMessageData.setMediaType(0);
            chatMessageData.setMsgType(102);
            chatMessageData.addData(new TextData(tips.trim()));
            ChatMessageManager.sendMessage(userId, chatMessageData);

            // If put throws, that user is left out of the request even though the message was
            // already sent.
            try {
                JSONObject entry = new JSONObject();
                entry.put("user_id", userId);
                jsonArray.put(entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Sent once after the loop. An empty set still sends a request with an empty array.
        ChatRequests.sayHello(MasterManager.getMasterName(), UserCardManager.getMasterCard().getGenderType(), jsonArray);
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        // Every case returns false below.
        switch (msg.what) {
            // 礼物发送成功
            case 40150016:
                // arg2 carries the receiving user's id and obj carries the GiftNotify. Only arg1
                // == 0 creates the gift message.
                if (msg.arg1 == 0) {
                    GiftNotify giftNotify = (GiftNotify) msg.obj;
                    // 发送成功，把礼物会话显示到消息列表
                    sendGiftMessage(msg.arg2, giftNotify);
                }
                break;
            case 40000054: {
                // Only redraws the rows without re-sorting. The null check covers messages that
                // arrive before onCreateView.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 40130058:
            case 40130049:
                refreshAdapter();
                break;

            case 40060008:
                refreshAdapter();
                break;
            case 40070028:
                // The flag is reset whatever arg1 is. Only arg1 == 0 hides the panel for good: it
                // clears the stored query permission and restores the normal list or empty view.
                mCanSayHello = true;
                if (msg.arg1 == 0) {
                    PrefsStore.setCanQuerySayHello(MasterManager.getMasterId(), false);
                    mRecommendPeopleLayout.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(mItems.size() > 0 ? View.GONE : View.VISIBLE);
                    mErrorLayout.setVisibility(View.GONE);
                    stopErrorAnim();
                    mListView.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 40070029:
                // On a positive arg1, fetches recommendations. Only a successful, non-empty result
                // fills the panel, and that UI work is posted to the UI thread from the result
                // callback.
                if (msg.arg1 > 0) {
                    TaskWebApi.fetchRecommendList(2, result -> {
                        if (result.isSuccess() && result.getObject() != null && ((List) result.getObject()).size() > 0) {
                            Dispatcher.runOnUiThread(() -> {
                                mEmptyLayout.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                mRecommendPeopleLayout.setRecommendPeople((List) result.getObject());
                            });
                        }
                    });

                }
                break;

            case 40130063: {
                mAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClickTabAgain() {
        // canScrollVertically(-1) is true only when the list is not already at the top.
        if (mListView != null && mListView.canScrollVertically(-1)) {
            // Example: with the first visible row at 50, the list jumps to row 10 and then, on the
            // next pre-draw, smooth-scrolls to 0. With the first visible row at 5, it
            // smooth-scrolls directly.
            if (mListView.getFirstVisiblePosition() > SCROLL_TO_TOP_ANIMATION_ITEM_COUNT) {
                OneShotPreDrawListener.add(mListView, () -> mListView.smoothScrollToPosition(0));
                mListView.setSelection(SCROLL_TO_TOP_ANIMATION_ITEM_COUNT);
            } else {
                mListView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, which is why some handlers depend on
        // onCreateView having run.
        registerMessages(mMessages);
        ChatMessageDispatcher.getInstance(AppContext.getApplication()).addListener(mConversationListener);
        // The greeting count is queried only while the stored permission for this master id allows
        // it. onClose and the 40070028 case with arg1 == 0 turn it off.
        if (PrefsStore.isCanQuerySayHello(MasterManager.getMasterId())) {
            ChatRequests.querySayHelloCnt();
        }
        if (UserSettings.isMessageRecommendRoomState()) {
            MomentManager.syncUserStatus();
        }
        Logger2.log("MessageUI onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ui_message_list,container,false);
        mEmptyLayout = view.findViewById(R.id.message_list_empty);
        mErrorLayout = view.findViewById(R.id.message_list_error);
        // The icon is looked up inside the error layout. startErrorAnim animates its background.
        mErrorIcon = mErrorLayout.findViewById(R.id.ptr_with_list_view_network_error_icon);
        View mErrorButton = mErrorLayout.findViewById(R.id.ptr_with_list_view_network_error_reload);
        mErrorButton.setOnClickListener(v -> {
            refreshAdapter();
        });

        // 初始化消息列表的控件
        mListView = (ListView) view.findViewById(R.id.list_message);
        mListView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.custom_message_list_view_footer, null, false));
        // The header hosts the recommend panel and is added before setAdapter. Header and footer
        // occupy list positions, which onItemClick accounts for.
        View listHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_message_list_header_35, null);
        mRecommendPeopleLayout = listHeaderView.findViewById(R.id.recommend_people_layout);
        mRecommendPeopleLayout.setOnPeopleClickListener(new RecommendPeopleLayout.PeopleClickListener() {
            @Override
            public void onConfirm(Set valueSet) {
                // Confirmation stops here when the network is unavailable. Otherwise mCanSayHello
                // lets only one send through until handleMessage resets the flag.
                if (showNetworkUnavailableIfNeed()) {
                    return;
                }
                if (!mCanSayHello) {
                    return;
                }
                mCanSayHello = false;
                toSayHello(valueSet);
            }

            @Override
            public void onClose() {
                // Closing the panel restores the list or empty view by item count and stops future
                // greeting-count queries for this master.
                StatisticsReporter.report(4);
                mRecommendPeopleLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(mItems.size() > 0 ? View.GONE : View.VISIBLE);
                mListView.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
                PrefsStore.setCanQuerySayHello(MasterManager.getMasterId(), false);
            }
        });
        mListView.addHeaderView(listHeaderView);
        // The adapter wraps mItems directly, so refreshAdapter only needs to notify it.
        mAdapter = new PendingAdapter(getActivity(), mItems);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).setMessageListener(mConversationListener);
    }

    public void onFragmentInvisible() {
    }


    /**
     * Clears chat, group and other notifications, then re-sorts the list each time the fragment
     * becomes visible.
     */
    public void onFragmentVisible() {
        NotificationHelper.cancelChatNotification();
        NotificationHelper.cancelGroupChatNotification();
        NotificationHelper.cancelOtherNotification();
        refreshAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is re-sorted on every click, before the clicked item is read.
        refreshAdapter();
        ChatListItem item = null;
        try {
            // Header and footer rows were added without data, so they yield null and return below.
            // A failed cast is caught and also ends as null.
            item = (ChatListItem) parent.getItemAtPosition(position);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (item == null) {
            return;
        }
        StatisticsReporter.report(55);
        int targetId = item.getIndex();
        int chatType = item.getType();

        // Each type opens its own screen. Type 1 passes the index as the target user and type 2 as
        // the group. Any other type only reports the click.
        if (chatType == 7) {
            SystemChatUI.startActivity(getActivity());
        } else if (chatType == 6) {
            RoomNotifyUI.startActivity(getActivity());
        } else if (chatType == 5) {
            OfficialChatUI.startActivity(getActivity());
        } else if (chatType == 4) {
            InteractionNotifyUI.startActivity(getActivity());
        } else if (chatType == 1) {
            ChatUINew.startActivity(getActivity(), targetId, false);
        } else if (chatType == 2) {

            GroupChatUINew.startActivity(getActivity(), targetId);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChatListItem item = null;
        try {
            item = (ChatListItem) parent.getItemAtPosition(position);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        if (item == null) {
            return false;
        }
        // The option order must match the which values 0, 1 and 2 handled in the click listener.
        // The first label follows the current pin state.
        String[] items = new String[]{
                getActivity().getString(item.isTop() ? R.string.vst_string_message_placed_top_cancel
                        : R.string.vst_string_common_sticky_message), getActivity()
                .getString(R.string.vst_string_msg_record_invisible), getActivity().getString(R.string.vst_string_default_delete)};
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle(R.string.common_please_select);
        final ChatListItem finalItem = item;
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                // Passes the negated pin state to toggle pinning. The callback only re-sorts so
                // the item moves to its new place.
                ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).deleteMessageItem(finalItem, !finalItem.isTop(), new SendCallback() {
                    @Override
                    public void onSuccess(Object arg) {
                        handleToggleTopResult((Boolean) arg);
                    }

                    public void handleToggleTopResult(Boolean result) {
                        refreshAdapter();
                    }
                });
            } else if (which == 1) {
                // Hiding and deleting both require a second confirmation dialog. Exceptions from
                // either action are caught and logged.
                new YWAlertDialog.Builder()
                        .setTitleRes(R.string.vst_string_msg_record_invisible_tip).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.vst_string_msg_record_invisible, (v, checked) -> {
                    try {
                        Logger2.log("CLEAR_MSG_TAG", "MessageUI hideConversation End");
                        hideConversation(finalItem);
                    } catch (Exception e) {
                        Logger2.log("CLEAR_MSG_TAG", "hideConversation Exception::" + e.getLocalizedMessage());
                    }
                }).create(true).show(getActivity(), "hideConversationDialog");
            } else if (which == 2) {
                new YWAlertDialog.Builder()
                        .setTitleRes(R.string.vst_string_msg_record_delete_tip).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.vst_string_default_delete, (v, checked) -> {
                    try {
                        Logger2.log("CLEAR_MSG_TAG", "MessageUI deleteConversation End");
                        deleteConversation(finalItem);
                    } catch (Exception e) {
                        Logger2.log("CLEAR_MSG_TAG", "deleteConversation Exception::" + e.getLocalizedMessage());
                    }
                }).setPositiveTextColor(R.color.warning_color).create(true).show(getActivity(), "deleteConversationDialog");
            }
        });
        Dialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isHidden check keeps a hidden fragment from running the visibility hooks again.
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Redraws only when the updated id matches the index of a listed item. One match is
        // enough, so the loop stops at the first.
        StatefulSubscribeSource.Companion.getInstance(getActivity()).getPeerUpdates().observe(getViewLifecycleOwner(), userId -> {
            if(!mItems.isEmpty()){
                int count = mItems.size();
                for (int i = 0; i < count; i++) {
                    ChatListItem item = mItems.get(i);
                    if (item.getIndex() == userId) {
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });

        // The ViewModel is scoped to this fragment. A non-null family value redraws the rows
        // without re-sorting.
        MasterFamilyViewModel viewModel = new ViewModelProvider(this).get(MasterFamilyViewModel.class);
        viewModel.setEnabled(true);
        viewModel.getFamilyFlow().observe(getViewLifecycleOwner(), family -> {
            if(family != null){
                mAdapter.notifyDataSetChanged();
            }
        });

    }
}
