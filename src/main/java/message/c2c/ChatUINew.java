/*
 * Runs a one-to-one chat screen for the peer id in its intent, and every static starter builds
 * that intent through buildIntent. The steps run in order: onPreInitView reads the peer, module
 * and search target, onInitView builds the list and input box and registers the handled message
 * ids, and onInitData opens the peer's store, restores the draft, consumes the pending extras and
 * fills the list. Store broadcasts reach handleMessage, which redraws the list from
 * ChatStoreRegistry, and after an older page loads it keeps the scroll position and resumes any
 * pending search. Every send path builds a Message and hands it to sendMessage. The draft is saved
 * in onStop and the store is released in onDestroy.
 */
package message.c2c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.chat.ChatMessageDispatcher;
import app.chat.message.ChatMessageManager;
import app.chat.message.ChatStoreRegistry;
import app.chat.message.DraftBoxManager;
import app.chat.message.ImageSendListener;
import app.chat.message.KeywordsImageListener;
import app.chat.message.MessageUtils;
import app.chat.message.PathCallback;
import app.chat.message.RecordCompletedListener;
import app.chat.message.VoiceMessageManager;
import app.context.AppContext;
import app.context.FileUtils;
import app.friend.manager.FriendManager;

import chat.ChatConstellationArgs;
import chat.message.ChatListItem;
import chat.message2.QuoteMessageData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import common.AgainRequestListener;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.inputbox.ChatInputBox;
import common.widget.inputbox.ChatInputRecorderBox;
import common.widget.inputbox.InputSmoothSwitchRoot;

import gift.model.GiftConstants;

import home.widget.TextLimitFilter;

import image.view.WebImageProxyView;

import media.MediaUtil2;

import message.ChatUserSettingUI;
import message.c2c.recycler.ChatRecycleViewAdapterNew;
import message.model.ChatSearchBean;
import message.model.ConstellationMatchData;
import message.model.EmojiData;
import message.model.ExpectData;
import message.model.ExpressionData;
import message.model.FromMapTipsData;
import message.model.FromModuleData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.TextData;
import message.model.VideoAttachmentData;
import message.model.VoiceMp3AttachmentData;
import message.quote.MessageQuoteBean;
import message.widget.VoiceTipsBar;

import moment.model.MomentInfo;

import ornament.model.StickerDetailsBean;

import preview.ChatPreviewUtil;

import session.ChatSessionTracker;

import toast.ToastUtils;

import ui.recyclerview.custom.ObservableRecyclerView;
import ui.recyclerview.refresh.ChatUIRefreshLoadingRecyclerViewImpl;

import message.model.DraftBoxData;

import cn.velmeria.common.torvedor.db.DatabaseManager;

import database.table.function.MessageTable;

import farm.friend.diff.AppDatabase;

/**
 * 单聊界面
 *
 * The one-to-one chat with the user in the "userId" extra. Messages come from the chat store of
 * that user (ChatStoreRegistry), which reports changes through MessageProxy; what is typed,
 * recorded or picked in the input box is sent with ChatMessageManager, tagged with the module the
 * chat was opened from. The other starters open it with something to show or send first: a
 * searched message to scroll to, a pending picture, text, moment or message, the peer's
 * "expect" card, a constellation match card or a "found on the map" tip.
 */
public class ChatUINew extends BaseActivity implements ChatInputBox.SendListener, ImageSendListener,
        KeywordsImageListener, PathCallback, RecordCompletedListener, VoiceMessageManager.LoadNextCallback,
        AgainRequestListener {

    /**
     * Extra keys written by the starters and read back in onPreInitView, onNewIntent and
     * handlePendingExtras, so a key must stay the same on both sides.
     */
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_SHOW_SOFT_INPUT = "extra_show_soft_input";
    private static final String EXTRA_FROM_MODULE = "extra_from_module";
    private static final String EXTRA_SEARCH_DATA = "extra_search_data";
    private static final String EXTRA_PENDING_MESSAGE = "extra_pending_message";
    private static final String EXTRA_PENDING_IMAGE = "extra_pending_image";
    private static final String EXTRA_PENDING_TEXT = "extra_pending_text";
    private static final String EXTRA_PENDING_IMAGE_URL = "extra_pending_image_url";
    private static final String EXTRA_PENDING_MOMENT = "extra_pending_moment";
    private static final String EXTRA_EXPECT_ID = "extra_expect_id";
    private static final String EXTRA_EXPECT_TEXT = "extra_expect_text";
    private static final String EXTRA_EXPECT_PAGER = "extra_expect_pager";
    private static final String EXTRA_CONSTELLATION = "extra_constellation";
    private static final String EXTRA_MAP_DISTANCE = "extra_map_distance";

    /** Draft type of one-to-one chats (3 is the official chat). */
    private static final int DRAFT_TYPE = 1;

    /** Message length limit of the input box. */
    private static final int MAX_TEXT_LENGTH = 300;

    /** Pages loaded at most while looking for a searched message older than what is shown. */
    private static final int MAX_SEARCH_PAGES = 10;

    /**
     * Ids registered in onInitView, and handleMessage has a case for each of these five. An id
     * added here without a case there is consumed by nothing, because the switch returns false for
     * it.
     */
    private final int[] mMessages = new int[]{
            40070001,
            40070021,
            40070022,
            40070034,
            40070016
    };

    /**
     * Peer id taken from EXTRA_USER_ID, and 0 when the extra is absent. It keys the store, the
     * draft, the session tracker, the header title and every outgoing message.
     */
    private int mUserId;
    /**
     * Overwritten from EXTRA_FROM_MODULE in onPreInitView, where the same default is used when the
     * extra is missing.
     */
    private int mFromModule = FromModuleData.FROM_DEFAULT;

    private ChatUIRefreshLoadingRecyclerViewImpl mRefreshRecycler;
    private ObservableRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChatRecycleViewAdapterNew mAdapter;
    private ChatInputRecorderBox mInputBox;
    private VoiceTipsBar mVoiceTipsBar;

    /**
     * Conversation row looked up in onInitData. saveDraft does nothing while it is null, so a chat
     * without a row keeps no draft.
     */
    private ChatListItem mConversation;
    /**
     * Pending search or quote target. While it is non-null, refreshMessages does not jump to the
     * newest message, and onMessagesLoaded keeps calling scrollToSearchedMessage; mSearchPages
     * counts the older pages loaded for it.
     */
    private ChatSearchBean mSearchBean;
    private int mSearchPages;

    public static void startActivity(Context context, int userId, boolean showSoftInput) {
        // The plain starter, which uses the default module and sends or shows nothing extra.
        context.startActivity(buildIntent(context, userId, showSoftInput));
    }

    /**
     * @param fromModule the FromModuleData module the sent messages are tagged with
     */
    public static void startActivity(Context context, int userId, boolean showSoftInput, int fromModule) {
        Intent intent = buildIntent(context, userId, showSoftInput);
        // Without this extra, onPreInitView falls back to FromModuleData.FROM_DEFAULT.
        intent.putExtra(EXTRA_FROM_MODULE, fromModule);
        context.startActivity(intent);
    }

    /**
     * Opens the chat and sends the given message to the peer.
     */
    public static void startActivity(Context context, int userId, boolean showSoftInput, Message pendingMessage) {
        Intent intent = buildIntent(context, userId, showSoftInput);
        // Read back with getParcelableExtra in handlePendingExtras, then sent through sendMessage
        // and removed from the intent.
        intent.putExtra(EXTRA_PENDING_MESSAGE, pendingMessage);
        context.startActivity(intent);
    }

    /**
     * Opens the chat at the message found by a chat search.
     */
    public static void startActivity(Context context, int userId, ChatSearchBean searchBean) {
        Intent intent = buildIntent(context, userId, false);
        // The keyboard is not opened, so the list can scroll to the found message.
        intent.putExtra(EXTRA_SEARCH_DATA, searchBean);
        context.startActivity(intent);
    }

    public static void startActivityFromRoom(Context context, int userId, boolean showSoftInput) {
        // Tags the chat with the room module; all other behavior is that of the plain starter.
        startActivity(context, userId, showSoftInput, FromModuleData.FROM_ROOM);
    }

    /**
     * From a meet card: the card's prologue is shown as the peer's "expect" message.
     */
    public static void startActivityFromMeet(Context context, int userId, long progolueId, String progolue,
                                             boolean showSoftInput) {
        Intent intent = buildIntent(context, userId, showSoftInput);
        intent.putExtra(EXTRA_FROM_MODULE, FromModuleData.FROM_MEET);
        // handlePendingExtras only uses the prologue when this id is above 0 and the text is not
        // empty.
        intent.putExtra(EXTRA_EXPECT_ID, progolueId);
        intent.putExtra(EXTRA_EXPECT_TEXT, progolue);
        context.startActivity(intent);
    }

    /**
     * From a meet card, with the prologue shown as an expect pager the user can answer.
     */
    public static void startActivityFromExpectPager(Context context, int userId, long progolueId, String progolue,
                                                    boolean showSoftInput) {
        Intent intent = buildIntent(context, userId, showSoftInput);
        intent.putExtra(EXTRA_FROM_MODULE, FromModuleData.FROM_MEET);
        intent.putExtra(EXTRA_EXPECT_ID, progolueId);
        intent.putExtra(EXTRA_EXPECT_TEXT, progolue);
        // This flag makes handlePendingExtras call addExpectPagerOnce instead of addExpectMessage.
        intent.putExtra(EXTRA_EXPECT_PAGER, true);
        context.startActivity(intent);
    }

    public static void startActivityFromConstellationMatch(Context context, ChatConstellationArgs args) {
        // The peer id comes from the args, and the whole args object travels as a serializable
        // extra.
        Intent intent = buildIntent(context, args.getPeerId(), false);
        intent.putExtra(EXTRA_FROM_MODULE, FromModuleData.COME_CONSTELLATION_MATCH);
        intent.putExtra(EXTRA_CONSTELLATION, args);
        context.startActivity(intent);
    }

    /**
     * From the map: a tip tells how far away the peer is.
     */
    public static void startActivityFromMap(Context context, int userId, int distanceMeters) {
        Intent intent = buildIntent(context, userId, false);
        // A distance of 0 still shows a tip, because the reader treats any value of 0 or more as
        // present and uses -1 as the absent default.
        intent.putExtra(EXTRA_MAP_DISTANCE, distanceMeters);
        context.startActivity(intent);
    }

    /**
     * Shares a local picture: it is sent as soon as the chat opens.
     */
    public static void startActivityWithPendingImage(Activity activity, int userId, String path) {
        Intent intent = buildIntent(activity, userId, false);
        // The path is checked for existence only when the chat opens, in sendImage.
        intent.putExtra(EXTRA_PENDING_IMAGE, path);
        activity.startActivity(intent);
    }

    /**
     * Shares a link: the text (and its picture) is sent as soon as the chat opens.
     */
    public static void startActivityWithPendingText(Activity activity, int userId, String text, String imageUrl) {
        Intent intent = buildIntent(activity, userId, false);
        intent.putExtra(EXTRA_PENDING_TEXT, text);
        // When the image url is empty, only the text is sent, as a plain text message.
        intent.putExtra(EXTRA_PENDING_IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    /**
     * Shares a moment: it is shown above the input box, to be sent with the next message.
     */
    public static void startActivityWithPendingMoment(Context context, int userId, MomentInfo momentInfo) {
        Intent intent = buildIntent(context, userId, false);
        // The moment is put into the input box and not sent by itself.
        intent.putExtra(EXTRA_PENDING_MOMENT, momentInfo);
        context.startActivity(intent);
    }

    /**
     * Shared by every starter: it sets the peer id and the keyboard flag on the intent.
     */
    private static Intent buildIntent(Context context, int userId, boolean showSoftInput) {
        Intent intent = new Intent(context, ChatUINew.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SHOW_SOFT_INPUT, showSoftInput);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, such as the application or a service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, the input box and the voice tips bar that later steps look up all come from
        // this layout.
        setContentView(R.layout.ui_chat);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // A missing extra gives peer 0, and the whole screen then works on that id.
        mUserId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        mFromModule = getIntent().getIntExtra(EXTRA_FROM_MODULE, FromModuleData.FROM_DEFAULT);
        // This is null when the chat was not opened from a search; the counter restarts for each
        // new search.
        mSearchBean = (ChatSearchBean) getIntent().getSerializableExtra(EXTRA_SEARCH_DATA);
        mSearchPages = 0;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        // When the peer has no display name, the numeric id is shown as text.
        getHeader().getTitleText().setText(FriendManager.getDisplayNameOr(mUserId, String.valueOf(mUserId)));
        getHeader().getRightIconButton().setImageResource(R.drawable.dynamic_details);

        mVoiceTipsBar = findViewById(R.id.voice_tips_bar);
        mRefreshRecycler = findViewById(R.id.refresh_recycler);
        mRecyclerView = mRefreshRecycler.getRecyclerView();
        // initRecycler must run first, because initInputBox passes the input box to
        // mAdapter.setChatListener; the adapter's lambdas read mInputBox only when they are
        // called.
        initRecycler();
        initInputBox();
        // Registered last, because the handlers use the list and the input box.
        registerMessages(mMessages);
    }

    private void initRecycler() {
        // Newest messages sit at the end of the list, and the code scrolls there with
        // scrollToPosition instead of using a reversed layout.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows are redrawn in place rather than cross-faded when a message changes state.
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(itemAnimator);

        // Each row action is wired here: a failed send is retried through ChatMessageManager, a
        // quote goes into the input box, a tap on a row goes to reeditRevokedMessage, and a tap on
        // a quote goes to showQuotedMessage.
        mAdapter = new ChatRecycleViewAdapterNew(this, 0);
        mAdapter.setResendHandler(ChatMessageManager::retryMessage);
        mAdapter.setQuoteHandler(quote -> mInputBox.setMessageQuote(quote));
        mAdapter.setClickListener(this::reeditRevokedMessage);
        mAdapter.setDisplayConfig((quote, position) -> showQuotedMessage(quote));
        mRecyclerView.setAdapter(mAdapter);

        // Pull-down loads older pages through onRefresh. Loading more at the bottom is off,
        // because the bottom already holds the newest message.
        mRefreshRecycler.setRefeshLoadingListener(this);
        mRefreshRecycler.setEnableLoadMore(false);
        // A touch on the list outside the input box closes the open panel or keyboard.
        mRecyclerView.setOnInterceptTouchListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Rect rect = new Rect();
                // When the input box is not on screen, getGlobalVisibleRect returns false and the
                // touch is ignored, so a hidden box is never asked to close.
                if (mInputBox.getGlobalVisibleRect(rect) && !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    mInputBox.onTouchOutside();
                }
            }
            // Returning false leaves the touch to the list, so scrolling and row clicks still work
            // after the panel closes.
            return false;
        });
        // The keyboard shrinking the list keeps the newest message in sight.
        mRecyclerView.setOnSizeChangedListener((width, height, oldWidth, oldHeight) -> {
            // This only reacts when the list gets shorter: for example, a height going from 1600
            // to 900 with 40 items scrolls to item 39, while a list growing back leaves the
            // position alone.
            if (height < oldHeight && mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
    }

    private void initInputBox() {
        mInputBox = findViewById(R.id.chat_input_new_box);
        InputSmoothSwitchRoot switchRoot = findViewById(R.id.input_smooth_switch_root);
        switchRoot.setInputBox(mInputBox);
        mInputBox.setUserId(mUserId);
        mInputBox.setPageType(1);
        mInputBox.setGiveModule(GiftConstants.GiveModule.FROM_CHAT_GIFT);
        mInputBox.setOnSendListener(this);
        mInputBox.setOnSendImageListener(this);
        mInputBox.setOnSendVideoListener(this);
        mInputBox.setRecorderTranslateListener(this);
        mInputBox.setOnKeywordsImageSendListener(this);
        mInputBox.setVoiceTranslateMode(false);
        // The filter caps input at MAX_TEXT_LENGTH, and the watcher cuts the text back after each
        // change to catch text the filter let through.
        mInputBox.getEditText().setFilters(new android.text.InputFilter[]{new TextLimitFilter(MAX_TEXT_LENGTH)});
        mInputBox.setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextLimitFilter.truncateText(mInputBox.getEditText(), MAX_TEXT_LENGTH, null);
            }
        });
        // Gift rows of the list open the same gift panel as the input box.
        mAdapter.setChatListener(mInputBox);
        // This is set again in onResume, because onPause clears the listener.
        VoiceMessageManager.getInstance().setLoadListener(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The store must exist before refreshMessages reads ChatStoreRegistry.getMessages, and
        // onDestroy releases it.
        ChatStoreRegistry.createStore(mUserId);
        ChatMessageManager.refreshChatState(mUserId);
        // The draft is restored only when the conversation row exists and holds a draft; the quote
        // is read back by draft type and peer id.
        mConversation = ChatMessageDispatcher.create(AppContext.getApplication()).getMessageItem(1, mUserId);
        if (mConversation != null && mConversation.getDraft() != null) {
            DraftBoxManager.restoreDraftToInput(mInputBox.getEditText(), mConversation);
            DraftBoxManager.restoreQuote(mInputBox, DRAFT_TYPE, mUserId);
        }
        // Runs before the first refreshMessages(true), so cards and messages added by the extras
        // are already in the list when it fills and scrolls to the end.
        handlePendingExtras(getIntent());
        refreshMessages(true);
        // The keyboard opens only when the starter asked for it; the search, map, share and
        // constellation starters always pass false.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_SOFT_INPUT, false)) {
            // Posted so the input box is laid out before the keyboard opens.
            getHandler().post(() -> ActivityHelper.showSoftInput(this, mInputBox.getEditText()));
        }
    }

    /**
     * Shows or sends what the starter handed over. Each extra is consumed once, so a new intent
     * for the same chat does not repeat it.
     */
    private void handlePendingExtras(Intent intent) {
        // Only the id extra is removed afterwards. The text may remain, but without an id above 0
        // it no longer qualifies on a later call.
        long expectId = intent.getLongExtra(EXTRA_EXPECT_ID, 0L);
        String expectText = intent.getStringExtra(EXTRA_EXPECT_TEXT);
        if (expectId > 0 && !TextUtils.isEmpty(expectText)) {
            if (intent.getBooleanExtra(EXTRA_EXPECT_PAGER, false)) {
                // The peer's prologue, received (IO type 1), shown once per prologue.
                ChatMessageManager.addExpectPagerOnce(mUserId, 1, expectText, expectId, false, true);
            } else {
                ChatMessageManager.addExpectMessage(mUserId, new ExpectData(mUserId, expectId, expectText));
            }
            intent.removeExtra(EXTRA_EXPECT_ID);
        }

        // Built as a local card in this chat with buildConstellationMessage; the extra is then
        // dropped so a repeated intent adds no second card.
        ChatConstellationArgs constellation = (ChatConstellationArgs) intent.getSerializableExtra(EXTRA_CONSTELLATION);
        if (constellation != null) {
            ChatMessageManager.addMessageAndNotify(mUserId, buildConstellationMessage(constellation));
            intent.removeExtra(EXTRA_CONSTELLATION);
        }

        // -1 means absent, and 0 or more adds a distance tip.
        int distance = intent.getIntExtra(EXTRA_MAP_DISTANCE, -1);
        if (distance >= 0) {
            ChatMessageManager.addMessageAndNotify(mUserId, buildMapTipsMessage(distance));
            intent.removeExtra(EXTRA_MAP_DISTANCE);
        }

        Message pendingMessage = intent.getParcelableExtra(EXTRA_PENDING_MESSAGE);
        if (pendingMessage != null) {
            sendMessage(pendingMessage);
            intent.removeExtra(EXTRA_PENDING_MESSAGE);
        }

        String pendingImage = intent.getStringExtra(EXTRA_PENDING_IMAGE);
        if (!TextUtils.isEmpty(pendingImage)) {
            // Channel 0 is used in the file name; the picture goes through the same GIF or
            // compression path as one picked in the input box.
            sendImage(pendingImage, 0);
            intent.removeExtra(EXTRA_PENDING_IMAGE);
        }

        String pendingText = intent.getStringExtra(EXTRA_PENDING_TEXT);
        if (!TextUtils.isEmpty(pendingText)) {
            String imageUrl = intent.getStringExtra(EXTRA_PENDING_IMAGE_URL);
            if (TextUtils.isEmpty(imageUrl)) {
                sendText(pendingText);
            } else {
                // pendingText is passed as both of the first two text arguments, with an empty
                // third argument and the image url last.
                ChatMessageManager.sendShareLinkWithImage(mUserId, pendingText, pendingText, "", imageUrl);
            }
            intent.removeExtra(EXTRA_PENDING_TEXT);
        }

        MomentInfo pendingMoment = (MomentInfo) intent.getSerializableExtra(EXTRA_PENDING_MOMENT);
        if (pendingMoment != null) {
            // The moment is only held by the input box here, so it leaves with whatever the user
            // sends next.
            mInputBox.setPendingMomentInfo(pendingMoment);
            intent.removeExtra(EXTRA_PENDING_MOMENT);
        }
    }

    /**
     * The three constellation values from the args go into one ConstellationMatchData on a local
     * message of media type 39 with message type 102.
     */
    private Message buildConstellationMessage(ChatConstellationArgs args) {
        Message message = buildLocalMessage(39);
        ConstellationMatchData data = new ConstellationMatchData();
        data.setCstId(args.getMyConstellationId());
        data.setPeerCstId(args.getPeerConstellationId());
        data.setCstMatchScore(args.getMatchScore());
        message.addData(data);
        message.setMsgType(102);
        return message;
    }

    private Message buildMapTipsMessage(int distance) {
        // Same pattern as the constellation card, with media type 37 and the distance as its only
        // data.
        Message message = buildLocalMessage(37);
        FromMapTipsData data = new FromMapTipsData();
        data.setDistance(distance);
        message.addData(data);
        message.setMsgType(102);
        return message;
    }

    /**
     * A message shown in this chat only, not sent to the peer.
     */
    private Message buildLocalMessage(int mediaType) {
        Message message = new Message();
        // An sms id and a seq id are still given, so search, quote lookup and preview, which all
        // match rows by sms id, can find this row.
        message.setSmsId(app.chat.message.OfficialMessageHelper.generateSmsId());
        message.setSeqId(app.chat.message.OfficialMessageHelper.generateSeqId());
        message.setMediaType(mediaType);
        message.setUserId(mUserId);
        message.setUserName(UserCardManager.getUserName(mUserId));
        // Same IO type as the received prologue above, with the peer's id and name as the author.
        message.setIOType(1);
        message.setState(4);
        // Leave time is in seconds since the epoch, the same unit scrollToSearchedMessage compares
        // with the search date.
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        return message;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int userId = intent.getIntExtra(EXTRA_USER_ID, 0);
        // A chat for another peer cannot reuse this screen's store, list and draft, so this
        // instance finishes and a new one starts with the intent.
        if (userId != mUserId) {
            // Another peer: the screen starts over for that chat.
            finish();
            startActivity(intent);
            return;
        }
        // setIntent makes later getIntent calls, such as the one behind the keyboard flag, read
        // the new extras.
        setIntent(intent);
        mSearchBean = (ChatSearchBean) intent.getSerializableExtra(EXTRA_SEARCH_DATA);
        mSearchPages = 0;
        handlePendingExtras(intent);
        // Scrolls to the end unless a search is pending; that search is then carried out in
        // onMessagesLoaded when the store reports a load.
        refreshMessages(mSearchBean == null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with leave in onPause, so the tracker knows which chat is in front while the
        // screen is resumed.
        ChatSessionTracker.enter(mUserId);
        VoiceMessageManager.getInstance().setLoadListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatSessionTracker.leave(mUserId);
        // Playback stops and the load listener is cleared, so continuous playback does not call
        // back into a paused screen.
        VoiceMessageManager.getInstance().stopPlayback();
        VoiceMessageManager.getInstance().setLoadListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved on every stop, so the draft exists even when the screen is later killed without
        // onDestroy.
        saveDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatSessionTracker.leave(mUserId);
        VoiceMessageManager.getInstance().disableSpeaker();
        // Balances createStore in onInitData.
        ChatStoreRegistry.releaseStore(mUserId, false);
    }

    /**
     * The typed text (and the quote) is kept as the conversation's draft; an empty box drops it.
     */
    private void saveDraft() {
        // This can run before onInitView or onInitData has filled these fields, and then there is
        // nothing to save.
        if (mInputBox == null || mConversation == null) {
            return;
        }
        // The text, the quote and the row are read on the UI thread before the work moves to the
        // common thread, which never touches the views.
        final String text = mInputBox.getEditText().getText().toString();
        final MessageQuoteBean quote = mInputBox.getMessageQuote();
        final ChatListItem conversation = mConversation;
        Dispatcher.runOnCommonThread(() -> {
            // A quote alone is enough to keep a draft, so an empty box with a chosen quote still
            // saves one.
            if (!TextUtils.isEmpty(text) || quote != null) {
                DraftBoxData draft = new DraftBoxData(MasterManager.getMasterId(), mUserId, DRAFT_TYPE, text,
                        System.currentTimeMillis());
                draft.setMessageQuoteBean(quote);
                conversation.saveDraft(draft);
            } else {
                // Nothing typed and no quote: the conversation's draft is dropped.
                conversation.detach();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the open input panel.
        if (keyCode == KeyEvent.KEYCODE_BACK && mInputBox != null && mInputBox.onBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        ChatUserSettingUI.startActivity(this, mUserId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the pickers and recorders the input box started are handed back to it.
        mInputBox.onActivityResultHandled(requestCode, resultCode, data);
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // These two ids only redraw when arg1 is this peer, and neither one forces a scroll to
            // the end.
            case 40070001:
            case 40070034:
                if (msg.arg1 == mUserId) {
                    refreshMessages(false);
                }
                break;
            case 40070022:
                // This id redraws for any peer, with no arg1 check.
                refreshMessages(false);
                break;
            case 40070021:
                if (msg.arg1 == mUserId) {
                    // obj is the reload flag, and anything that is not a Boolean counts as false;
                    // arg2 is the number of messages loaded.
                    boolean isReload = msg.obj instanceof Boolean && (Boolean) msg.obj;
                    onMessagesLoaded(isReload, msg.arg2);
                }
                break;
            case 40070016:
                // The preview opens only for a proxy view whose tag is a Message, as checked again
                // in previewPicture.
                if (msg.obj instanceof WebImageProxyView && isVisible()) {
                    previewPicture((WebImageProxyView) msg.obj);
                }
                break;
            default:
                return false;
        }
        // Returning true marks the message as handled; unknown ids fall to the default case, which
        // returns false.
        return true;
    }

    /**
     * A reload keeps the newest message in sight; an older page keeps the row that was on top.
     */
    private void onMessagesLoaded(boolean isReload, int loadedCount) {
        mRefreshRecycler.finishRefresh();
        // The top row is read before the list changes. For example, top row 0 and 20 older
        // messages loaded scroll to position 20, the same row as before.
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        refreshMessages(isReload);
        if (!isReload && loadedCount > 0) {
            mLayoutManager.scrollToPositionWithOffset(Math.max(firstVisible, 0) + loadedCount, 0);
        }
        // Pull-down stays on only while the store has older pages.
        mRefreshRecycler.setEnableRefresh(ChatStoreRegistry.hasMoreMessages(mUserId));
        if (mSearchBean != null) {
            scrollToSearchedMessage();
        }
    }

    private void refreshMessages(boolean scrollToEnd) {
        // Item count and last visible row are read before the new items are set. With 50 items and
        // row 48 in view, atEnd is true; with an empty list, -1 >= -2 is also true.
        boolean atEnd = scrollToEnd
                || mLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2;
        List<Message> messages = ChatStoreRegistry.getMessages(mUserId);
        mAdapter.setItems2(messages);
        mAdapter.notifyDataSetChanged();
        mRefreshRecycler.setLoadingState(false);
        mRefreshRecycler.setEnableRefresh(ChatStoreRegistry.hasMoreMessages(mUserId));
        // A pending search keeps the position for scrollToSearchedMessage, and an empty list has
        // no last row to scroll to.
        if (atEnd && mSearchBean == null && !messages.isEmpty()) {
            mRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Scrolls to the message a chat search picked (by its sms id, or the first one sent on the
     * searched day) and marks it. While it is not loaded yet, older pages are loaded, up to
     * MAX_SEARCH_PAGES.
     */
    private void scrollToSearchedMessage() {
        List items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Message message = (Message) items.get(i);
            // A non-zero sms id is matched exactly. Otherwise the first row on or after the search
            // date matches, but row 0 only once no older page exists or the page limit is spent,
            // since an older page may hold an earlier message from that day.
            boolean match = mSearchBean.getSearchSmsId() != 0
                    ? message.getSmsId() == mSearchBean.getSearchSmsId()
                    : message.getLeaveDT() >= mSearchBean.getSearchDate()
                            && (i > 0 || !ChatStoreRegistry.hasMoreMessages(mUserId)
                                    || mSearchPages >= MAX_SEARCH_PAGES);
            if (match) {
                // The flag makes the row draw as marked, and clearing mSearchBean ends the search.
                message.setIsShowSearch(1);
                mAdapter.notifyItemChanged(i);
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                mSearchBean = null;
                return;
            }
        }
        // The next page comes back through the load broadcast to onMessagesLoaded, which calls
        // this method again. After 10 pages, or when nothing older is left, the search is dropped
        // without a match.
        if (ChatStoreRegistry.hasMoreMessages(mUserId) && mSearchPages < MAX_SEARCH_PAGES) {
            mSearchPages++;
            ChatStoreRegistry.loadMore(mUserId);
        } else {
            mSearchBean = null;
        }
    }

    private void previewPicture(WebImageProxyView view) {
        if (!(view.getTag() instanceof Message)) {
            return;
        }
        // The callback maps an sms id back to its row view through the view tag, so the preview
        // can link to the source row. It returns null when the message is not loaded or its row is
        // not attached.
        ChatPreviewUtil.INSTANCE.previewChatMessage(this, mUserId, (Message) view.getTag(), smsId -> {
            for (Object item : mAdapter.getItems()) {
                if (((Message) item).getSmsId() == smsId) {
                    return mRecyclerView.findViewWithTag(item);
                }
            }
            return null;
        });
    }

    /**
     * A tap on a recalled message's tip puts its text back into the input box while it may still
     * be edited.
     */
    private void reeditRevokedMessage(Message message) {
        RevokeData data = message.getData(RevokeData.class);
        // The current time is given in seconds, the unit leave times use in this class.
        if (data != null && data.isReeditAvailable((int) (System.currentTimeMillis() / 1000))) {
            // The recalled text is added after anything already typed, and the cursor moves to the
            // end.
            mInputBox.getEditText().append(MessageUtils.getRevokeText(this, data));
            mInputBox.getEditText().setSelection(mInputBox.getEditText().length());
            mInputBox.getEditText().requestFocus();
            ActivityHelper.showSoftInput(this, mInputBox.getEditText());
        }
    }

    /**
     * A tap on a quote scrolls to the quoted message and marks it. A quote of a message that is not
     * loaded yet, but still stored, is looked up like a search result.
     */
    private void showQuotedMessage(QuoteMessageData quote) {
        // A null quote, and quote types -1 and -2, are left without a jump.
        if (quote == null || quote.getQuoteType() == -1 || quote.getQuoteType() == -2) {
            return;
        }
        List items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Message message = (Message) items.get(i);
            if (message.getSmsId() == quote.getCsid()) {
                message.setIsShowSearch(1);
                // The row is placed 100 px below the top of the list, not flush with it.
                mLayoutManager.scrollToPositionWithOffset(i, 100);
                mAdapter.notifyItemChanged(i);
                return;
            }
        }
        final long csid = quote.getCsid();
        // When the quoted message is not in the list, the database thread checks whether it is
        // stored. Only then does the UI thread start a quote search that pages back through
        // scrollToSearchedMessage; a message that is not stored gives no feedback.
        Dispatcher.runOnDBSingleThread(() -> {
            MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            if (table != null && table.findMessageBySmsId(csid) != null) {
                Dispatcher.runOnUiThread(() -> {
                    mSearchBean = new ChatSearchBean(ChatSearchBean.SEARCH_QUOTE, "", 0, 0L, csid);
                    mSearchPages = 0;
                    scrollToSearchedMessage();
                });
            }
        });
    }

    /**
     * Every outgoing message goes through here, tagged with the module the chat was opened from.
     */
    private void sendMessage(Message message) {
        // The list is filled from the store, not from this Message object.
        ChatMessageManager.dispatchMessage(mUserId, message, mFromModule);
        // Posted to the list, so the redraw and the scroll to the end run on a later UI pass after
        // the dispatch call returns.
        mRecyclerView.post(() -> refreshMessages(true));
    }

    @Override
    public void sendText(CharSequence text) {
        // Null, empty and whitespace-only text is dropped, and the box keeps its content.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        Message message = new Message();
        message.setMediaType(0);
        message.addData(new TextData(text.toString()));
        MessageQuoteBean quote = mInputBox.getMessageQuote();
        // The quote is attached only when it carries both the message and its sms id; otherwise
        // the text goes out without one.
        if (quote != null && quote.getMessage() != null && quote.getMessageSmsId() != null) {
            message.addData(new QuoteMessageData(quote.getMessageSmsId(), quote.getMessage()));
        }
        sendMessage(message);
        // The box and the quote are cleared only after a send; the draft is saved from this
        // cleared state on the next stop.
        mInputBox.getEditText().setText("");
        mInputBox.clearQuote();
    }

    @Override
    public void sendEmoji(StickerDetailsBean bean) {
        Message message = new Message();
        // The sticker's id, package and type travel in EmojiData; there is no text part.
        message.setMediaType(35);
        EmojiData emojiData = new EmojiData();
        emojiData.setEmojiId(bean.getStickerId());
        emojiData.setEmojiPkgId(bean.getPkgId());
        emojiData.setEmojiType(bean.getStickerType());
        message.addData(emojiData);
        sendMessage(message);
    }

    @Override
    public void onSendKeywordsImage(String imageId, int type, int ratio) {
        if (TextUtils.isEmpty(imageId)) {
            return;
        }
        Message message = new Message();
        message.setMediaType(29);
        // The image id is carried twice: as TextData, and again in ExpressionData with its type
        // and ratio.
        message.addData(new TextData(imageId));
        message.addData(new ExpressionData(imageId, type, ratio));
        sendMessage(message);
    }

    /**
     * GIFs are sent as they are; other pictures are compressed first, and the list shows a
     * thumbnail until the upload is done.
     */
    @Override
    public void sendImage(String path, int channelId) {
        // A missing source file shows the decode failed toast and sends nothing, for GIFs and
        // other pictures alike.
        if (!FileUtils.exists(path)) {
            ToastUtils.showResourceDefault(R.string.message_decode_failed);
            return;
        }
        if (ImageUtil.isGif(path)) {
            // The name is milliseconds followed by the channel id, so time 123456 and channel 2
            // give "1234562".
            String fileName = System.currentTimeMillis() + "" + channelId;
            String dest = CachePaths.chatPicPath(mUserId, fileName);
            FileUtils.copyFile(path, dest);
            // The copy is checked by existence, so a failed copy ends with the toast instead of a
            // message without a file.
            if (!FileUtils.exists(dest)) {
                ToastUtils.showResourceDefault(R.string.message_decode_failed);
                return;
            }
            Message message = new Message();
            message.setMediaType(27);
            PictureAttachmentData attachment = new PictureAttachmentData(8);
            attachment.setAspectRatio(MessageUtils.getImageRatio(dest));
            attachment.setFileName(fileName);
            attachment.setLocalPath(dest);
            message.addData(attachment);
            sendMessage(message);
            return;
        }
        // Non-GIF names also start with the master id and an underscore, unlike the GIF names
        // above.
        String fileName = MasterManager.getMasterId() + "_" + System.currentTimeMillis() + channelId;
        String picturePath = CachePaths.chatPicPath(mUserId, fileName);
        // The toast and the send are posted to the UI thread; an empty saved path means the
        // compression failed.
        MessageUtils.compressAndSaveImage(fileName, path, picturePath, (name, savedPath) -> {
            if (TextUtils.isEmpty(savedPath)) {
                Dispatcher.runOnUiThread(() -> ToastUtils.showResourceDefault(R.string.message_decode_failed));
                return;
            }
            String thumbPath = CachePaths.chatPicThumbPath(mUserId, name);
            // saveThumbnail writes the thumbnail and returns the aspect ratio stored on the
            // attachment.
            int aspectRatio = MessageUtils.saveThumbnail(savedPath, thumbPath);
            Message message = new Message();
            message.setMediaType(2);
            PictureAttachmentData attachment = new PictureAttachmentData(2);
            attachment.setAspectRatio(aspectRatio);
            attachment.setFileName(name);
            attachment.setLocalPath(thumbPath);
            message.addData(attachment);
            Dispatcher.runOnUiThread(() -> sendMessage(message));
        });
    }

    /**
     * A picked video: its first frame becomes the thumbnail shown until the upload is done.
     */
    @Override
    public void onPathResolved(String path) {
        if (!FileUtils.exists(path)) {
            return;
        }
        // The callback gives the new file name and a frame image; an empty name or a missing frame
        // ends with the decode failed toast.
        MessageUtils.uploadImageWithNewId(mUserId, path, (fileName, framePath) -> {
            if (TextUtils.isEmpty(fileName) || !FileUtils.exists(framePath)) {
                Dispatcher.runOnUiThread(() -> ToastUtils.showResourceDefault(R.string.message_decode_failed));
                return;
            }
            String thumbPath = CachePaths.chatVideoThumbPath(mUserId, fileName);
            int aspectRatio = MessageUtils.saveThumbnail(framePath, thumbPath);
            Message message = new Message();
            message.setMediaType(6);
            VideoAttachmentData attachment = new VideoAttachmentData();
            attachment.setAspectRatio(aspectRatio);
            // The duration is read from the picked file and cast to int; the unit is whatever
            // getVideoDuration returns.
            attachment.setDuration((int) MediaUtil2.getVideoDuration(path));
            attachment.setFileName(fileName);
            attachment.setLocalPath(thumbPath);
            // Two paths are kept: the cache path where the video is stored for this chat, and the
            // picked file path.
            attachment.setVideoLocalPath(CachePaths.chatVideoPath(mUserId, fileName));
            attachment.setVideoSrcPath(path);
            message.addData(attachment);
            Dispatcher.runOnUiThread(() -> sendMessage(message));
        });
    }

    @Override
    public void onRecordCompleted(String fileName, String filePath, int duration) {
        Message message = new Message();
        // Media type 31 carries the recorder's name, path and duration as they are, with no
        // checks.
        message.setMediaType(31);
        VoiceMp3AttachmentData attachment = new VoiceMp3AttachmentData();
        attachment.setDuration(duration);
        attachment.setFileName(fileName);
        attachment.setLocalPath(filePath);
        message.addData(attachment);
        sendMessage(message);
    }

    /**
     * Continuous playback: the next voice message after the one that just finished.
     */
    @Override
    public VoiceMessageManager.VoiceItem onLoadNextVoice(long lastSmsId) {
        // A null result, when there is no next message or it has no voice data, ends continuous
        // playback.
        Message next = ChatStoreRegistry.findVoiceAfter(lastSmsId);
        if (next == null) {
            return null;
        }
        VoiceMp3AttachmentData voice = next.getData(VoiceMp3AttachmentData.class);
        return voice == null ? null : new VoiceMessageManager.VoiceItem(next.getSmsId(), voice);
    }

    /**
     * Pull down: older messages.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With more pages, the spinner stops in onMessagesLoaded when the page arrives; without
        // them, it is stopped right away.
        if (ChatStoreRegistry.hasMoreMessages(mUserId)) {
            ChatStoreRegistry.loadMore(mUserId);
        } else {
            mRefreshRecycler.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * Retry from the loading layout's error view.
     */
    @Override
    public void againRequestData(View view) {
        // Reloads this peer's store; the list is redrawn when the store reports the load.
        ChatStoreRegistry.reload(mUserId);
    }
}
