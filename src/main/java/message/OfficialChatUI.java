/*
 * Shows one fixed conversation, keyed by USER_ID, with an action bar at the bottom that can be
 * swapped for a text and image input box. Messages are read from ChatStoreRegistry. handleMessage
 * reacts to the three registered message ids by rebuilding the adapter through refreshMessage, and
 * pull-to-refresh asks the store for older messages. Outgoing text and images go from sendText or
 * sendImage into sendMessage, which hands them to FeedbackLogHelper and then reloads the list on
 * the handler. The store is created in onCreate and released in onDestroy, and a draft is restored
 * in onCreate and saved in onStop. The static fields isMatch, officialSendNum and open are shared
 * across instances and reset when the screen is destroyed.
 */
package message;

import chat.message.ChatListItem;

import app.context.AppContext;
import app.context.FileUtils;


import preview.ChatPreviewUtil;

import app.config.OfficialChatMenuTable;

import app.chat.ChatMessageDispatcher;

import emoji2.OfficialChatAdapter;

import app.chat.message.ChatMessageManager;
import app.chat.message.ChatStoreRegistry;
import app.chat.message.DraftBoxManager;
import app.chat.message.FeedbackLogHelper;
import app.chat.message.MessageUtils;
import app.chat.message.OfficialMessageHelper;
import app.chat.message.SlideAnimations;

import app.configtable.ConfigTableManager;

import app.gift.image.GiftImageCheckManager;

import app.analytics.CachePaths;

import analytics2.StatisticsReporter;

import app.support.DiagnosticLogger;

import app.ping.NetworkPingHelper;

import callback.SendCallback;

import logging.Logger2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.DialogUtil;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.lmkit.widget.ultraptr.header.PtrSimpleProgressHeader;
import cn.velmeria.pengpeng.R;

import common.configtable.model.OfficialChatMenu;
import common.ui.ProximitySensorActivity;
import common.ui.HeaderViewMode;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import message.model.DraftBoxData;
import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.widget.OfficialChatMenuPopup;
import message.widget.OfficialMsgInputBox;

import setting.TestUploadUI;

public class OfficialChatUI extends ProximitySensorActivity implements View.OnClickListener, OfficialChatMenuPopup.OnMenuClickListener, OfficialMsgInputBox.InputListener, OnRefreshListener {
    /**
     * Intent extra read in onInitData: when true, the input box replaces the action bar once setup
     * finishes.
     */
    private static final String EXTRA_OPEN_INPUT_BOX = "extra_open_input_box";

    /**
     * Intent extra read only when EXTRA_OPEN_INPUT_BOX is also true; it additionally raises the
     * soft keyboard.
     */
    private static final String EXTRA_SHOW_SOFT_INPUT = "extra_show_soft_input";

    /**
     * Conversation id used for the message store, drafts, cache file paths and the arg1 filter in
     * handleMessage.
     */
    private static final int USER_ID = 10002;

    /**
     * Message ids subscribed to in onInitView through registerMessages; each one has a case in
     * handleMessage.
     */
    private final int[] mMessages = new int[]{
            40070001,
            40070021,
            40070016
    };

    private LinearLayout mActionLayout;
    private View mActionWan;
    private View mActionActivity;
    private View mActionFeedback;

    private ListView mMsgListView;
    private OfficialChatAdapter mAdapter;
    private OfficialMsgInputBox mInputBox;

    /**
     * Configured in the constructor to fit-center with a placeholder image.
     */
    private final DisplayOptions mLargeOpts = new DisplayOptions();

    /**
     * Assigned on the DB thread by loadMenus; showActionMenu does nothing while it is still null.
     */
    private OfficialChatMenuTable mConfigTable;

    /**
     * The open menu popup, or null. It is cleared when the back key or a second tap on a menu
     * button dismisses it.
     */
    private OfficialChatMenuPopup mActionMenu;

    private PtrWithListView mPtrListView;

    /**
     * Conversation entry found in onCreate. When the dispatcher has none, this stays null and
     * onStop neither saves nor clears a draft.
     */
    private ChatListItem mConversation;
    /**
     * isMatch is stamped onto every outgoing message in sendMessage. onPreInitView sets open to
     * true, and onDestroy resets all three fields to 1, 0 and false.
     */
    public static int isMatch = 1;
    public static int officialSendNum = 0;
    public static boolean open = false;
    // Sending this text also opens the upload test screen
    private static String MAGIC_WORD = "190718";

    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    public static void startActivity(Context context, boolean isShowInputBox) {
        startActivity(context, isShowInputBox, false);
    }

    /**
     * The shorter overloads pass false for whichever flags they omit.
     */
    public static void startActivity(Context context, boolean isShowInputBox, boolean isShowSoftInput) {
        Intent intent = new Intent(context, OfficialChatUI.class);
        intent.putExtra(EXTRA_OPEN_INPUT_BOX, isShowInputBox);
        intent.putExtra(EXTRA_SHOW_SOFT_INPUT, isShowSoftInput);
        context.startActivity(intent);
    }

    public OfficialChatUI() {
        mLargeOpts.setScaleType(DisplayScaleType.FIT_CENTER);
        mLargeOpts.setPlaceholderImageResID(R.drawable.moment_default_pic);
    }

    /**
     * Plays mirrored slide animations for RTL layouts. The visibility swap is posted with zero
     * delay, so it runs on a later handler pass after both animations have started.
     */
    private void showInputBox() {
        if (RtlUtils.isRTL()) {
            mActionLayout.startAnimation(SlideAnimations.createSlideOutToRight());
            mInputBox.startAnimation(SlideAnimations.createSlideInFromLeft());
        } else {
            mActionLayout.startAnimation(SlideAnimations.createSlideOutToLeft());
            mInputBox.startAnimation(SlideAnimations.createSlideInFromRight());
        }
        getHandler().postDelayed(() -> {
            mActionLayout.setVisibility(View.GONE);
            mInputBox.setVisibility(View.VISIBLE);
        }, 0);
    }

    private void showPingTest() {
        Logger2.log("OfficialChat", "showPingTest");
        TestUploadUI.Companion.start(this);
    }

    /**
     * The action bar is made visible before it animates so that its slide-in can be seen. The
     * input box is hidden only 300 ms later so that its slide-out can play.
     */
    private void hideInputBox() {
        ActivityHelper.hideSoftInput(this);
        mActionLayout.setVisibility(View.VISIBLE);
        if (RtlUtils.isRTL()) {
            mActionLayout.startAnimation(SlideAnimations.createSlideInFromRight());
            mInputBox.startAnimation(SlideAnimations.createSlideOutToLeft());
        } else {
            mActionLayout.startAnimation(SlideAnimations.createSlideInFromLeft());
            mInputBox.startAnimation(SlideAnimations.createSlideOutToRight());
        }
        getHandler().postDelayed(() -> mInputBox.hide(), 300);
    }

    private void initActionLayout() {
        mActionLayout = (LinearLayout) findViewById(R.id.action_layout);
        mActionLayout.setDividerDrawable(new ColorDrawable(0xFFAAAAAA));

        mActionActivity = findViewById(R.id.activity_layout);
        mActionFeedback = findViewById(R.id.feedback_layout);
        mActionWan = findViewById(R.id.torvedor_layout);

        mActionWan.setOnClickListener(this);
        mActionFeedback.setOnClickListener(this);
        mActionActivity.setOnClickListener(this);

        loadMenus();
    }

    private void initHeaderView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.vst_string_friends_torvedor_official);
        getHeader().getRightTextButton().setText(R.string.vst_string_common_clear);
        getHeader().getRightTextButton().setEnabled(false);
    }

    /**
     * The table is fetched and refreshed on the DB single thread. Until that task runs, the menus
     * are unavailable to showActionMenu.
     */
    private void loadMenus() {
        Dispatcher.runOnDBSingleThread(new Runnable() {
            @Override
            public void run() {
                mConfigTable = ConfigTableManager.INSTANCE.getTable(OfficialChatMenuTable.class);
                if (mConfigTable != null) {
                    mConfigTable.refresh(Boolean.TRUE);
                }
            }
        });
    }

    /**
     * The at-end check uses the row count from before the reload. With 20 rows, the last visible
     * position must be 18 or 19 (greater than 17). When that holds, or when scrollToEnd is set,
     * the list scrolls to the last row after reloading. The clear button is enabled only while the
     * store holds messages.
     */
    private void refreshMessage(boolean scrollToEnd) {
        boolean isAtEnd = mMsgListView.getLastVisiblePosition() > mMsgListView.getCount() - 3;
        isAtEnd = scrollToEnd || isAtEnd;
        List<Message> messages = ChatStoreRegistry.getMessages(USER_ID);
        getHeader().getRightTextButton().setEnabled(!messages.isEmpty());
        // Sorted in ascending order of getLeaveDT, so the item with the largest value is the last
        // row, which is the row the scroll-to-end selects.
        Collections.sort(messages, (lhs, rhs) -> ((Integer) lhs.getLeaveDT()).compareTo(rhs.getLeaveDT()));
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(messages);
        mAdapter.notifyDataSetChanged();
        mPtrListView.onRefreshComplete(mAdapter.isEmpty());
        if (isAtEnd) {
            mMsgListView.setSelection(mAdapter.getCount() - 1);
        }
    }


    private void sendMessage(Message message) {
        sendMessage(message, false);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mInputBox.getVisibility() == View.VISIBLE) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                int[] loc = new int[2];
                mPtrListView.getLocationOnScreen(loc);
                if (ev.getRawY() > loc[1] && ev.getRawY() < loc[1] + mPtrListView.getHeight()) {
                    ActivityHelper.hideSoftInput(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // The store for this conversation changed, so the list reloads without forcing a
            // scroll.
            case 40070001:
                if (msg.arg1 == USER_ID) {
                    refreshMessage(false);
                }
                break;
            case 40070021:
                // msg.obj must hold a Boolean for this id. When it is false and arg2 > 0, the
                // selection moves to header count + arg2 - 1; for example, 1 header and arg2 = 5
                // select position 5.
                boolean isRefresh = (boolean) msg.obj;
                if (msg.arg1 == USER_ID) {
                    refreshMessage(isRefresh);
                    if (!isRefresh) {
                        if (msg.arg2 > 0) {
                            mMsgListView.setSelection(mMsgListView.getHeaderViewsCount() + msg.arg2 - 1);
                        }
                    }
                    // Pull-to-refresh stays enabled only while the store reports more messages.
                    mPtrListView.setPullToRefreshEnabled(ChatStoreRegistry.hasMoreMessages(USER_ID));
                }
                break;
            case 40070016:
                // msg.obj is the tapped image view, whose tag is its Message. The message is
                // ignored when obj is null or the screen is not visible.
                if (msg.obj == null) {
                    return false;
                }
                if (!isVisible()) {
                    return false;
                }
                // The lambda maps an smsId back to the row view tagged with the matching adapter
                // message, and returns null when no loaded message matches.
                ChatPreviewUtil.INSTANCE.previewChatMessage(this, USER_ID, (Message) ((WebImageProxyView) msg.obj).getTag(), smsId -> {
                    for (Message message : (List<Message>) mAdapter.getItems()) {
                        if (message.getSmsId() == smsId.longValue()) {
                            return mMsgListView.findViewWithTag(message);
                        }
                    }
                    return null;
                });
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The input box sees every result first. A RESULT_OK for request code 110 then shows a
        // toast and skips the superclass.
        mInputBox.onActivityResultHandled(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            showToast(R.string.vst_string_message_forwarded_toast_an);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A call while a popup is showing only closes it. The index selects a menu group: a group with
     * one entry is sent directly, while a larger group opens a popup as wide as the anchor. The
     * activity and torvedor buttons stay disabled until 200 ms after that popup is dismissed.
     */
    private void showActionMenu(View anchor, int index) {
        if (mConfigTable == null || mConfigTable.getMenus() == null) {
            return;
        }
        if (mActionMenu != null && mActionMenu.isShowing()) {
            mActionMenu.dismiss();
            mActionMenu = null;
            return;
        }
        List<OfficialChatMenu> menus = mConfigTable.getMenus().get(index);
        if (menus != null && menus.size() == 1) {
            onMenuClick(menus.get(0));
        } else if (menus != null && menus.size() > 1) {
            mActionMenu = new OfficialChatMenuPopup(getContext(), menus, anchor.getWidth());
            mActionMenu.setOnDismissListener(() -> getHandler().postDelayed(() -> {
                if (mActionActivity != null)
                    mActionActivity.setEnabled(true);
                if (mActionWan != null)
                    mActionWan.setEnabled(true);
            }, 200));
            mActionMenu.showAtAnchor(anchor, index);
            mActionMenu.setMenuClickListener(this);
            mActionActivity.setEnabled(false);
            mActionWan.setEnabled(false);
        }
    }

    /**
     * Opens the input box at once. On the common thread it logs memory detail and uploads logs,
     * then calls releaseOnHttpThread on the ping helper.
     */
    private void clickFeedBack() {
        showInputBox();
        Dispatcher.runOnCommonThread(() -> {
            DiagnosticLogger.logMemoryDetail();
            FeedbackLogHelper.uploadLogs(0);
        });
        NetworkPingHelper.INSTANCE.releaseOnHttpThread();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.torvedor_layout) {
            // The torvedor menu is anchored to the whole action bar, and the activity menu to its own
            // button.
            showActionMenu(mActionLayout, 2);
        } else if (id == R.id.activity_layout) {
            // A statistics event is reported before menu group 1 opens, anchored to the tapped
            // button.
            StatisticsReporter.report(112);
            showActionMenu(v, 1);
        } else if (id == R.id.feedback_layout) {
            StatisticsReporter.report(113);
            clickFeedBack();
        }
    }

    @Override
    public void onClickBack() {
        hideInputBox();
    }

    @Override
    protected void onDecreaseDistance() {
    }

    @Override
    protected void onIncreaseDistance() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_official_chat);
        ChatStoreRegistry.createStore(USER_ID);
        ChatMessageManager.refreshChatState(USER_ID);
        GiftImageCheckManager.INSTANCE.logSavedImages();
        ChatListItem item = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).getMessageItem(1, USER_ID);
        if (item != null) {
            mConversation = item;
            if (item.getDraft() != null) {
                DraftBoxManager.restoreDraftToInput(mInputBox.editText, mConversation);
                mActionLayout.setVisibility(View.GONE);
                mInputBox.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isMatch = 1;
        officialSendNum = 0;
        open = false;
        ChatStoreRegistry.releaseStore(USER_ID, true);
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        DialogUtil.showCustomTextDialog(this, getString(R.string.common_prompt), getString(R.string.message_clear_local_messages_tip), getString(R.string.vst_string_common_ok), getString(R.string.common_cancel), (mDialog, which) -> {
            // The dispatcher deletes the messages and takes the conversation out of the list. The
            // local list is refreshed only when the callback reports success.
            ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).loadMessagesFrom(USER_ID, new SendCallback() {
                @Override
                public void onSuccess(Object success) {
                    refreshMessage(false);
                }
            });
        }, null);
    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {

    }

    @Override
    protected void onInitData() {
        if (getIntent().getBooleanExtra(EXTRA_OPEN_INPUT_BOX, false)) {
            getHandler().post(() -> {
                showInputBox();
                if (getIntent().getBooleanExtra(EXTRA_SHOW_SOFT_INPUT, false)) {
                    ActivityHelper.showSoftInput(this, mInputBox.editText);
                }
            });
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mInputBox = (OfficialMsgInputBox) findViewById(R.id.message_input_box);
        mInputBox.setListener(this);
        mInputBox.hide();
        mPtrListView = (PtrWithListView) findViewById(R.id.list_message);
        mPtrListView.setLoadMoreEnabled(false);
        mPtrListView.setEmptyViewEnabled(false);
        mPtrListView.setLoadingViewEnabled(false);
        PtrSimpleProgressHeader header = new PtrSimpleProgressHeader(this);
        mPtrListView.setPtrHeaderView(header);
        mPtrListView.setPtrUIHandler(header);

        initHeaderView();
        initActionLayout();
        mAdapter = new OfficialChatAdapter(this, new ArrayList<>());
        mPtrListView.setOnRefreshListener(this);
        mMsgListView = mPtrListView.getListView();
        mMsgListView.setAdapter(mAdapter);
        registerMessages(mMessages);
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        open = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mActionMenu != null && mActionMenu.isShowing()) {
            mActionMenu.dismiss();
            mActionMenu = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMenuClick(final OfficialChatMenu item) {
        getHandler().postDelayed(() -> OfficialMessageHelper.sendOfficialChatMenu(item), 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getHandler().postDelayed(() -> {
            if (!(AppContext.getTopActivity() instanceof OfficialChatUI)) {
                stopAllBubbleAnim();
            }
        }, 100);
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        ChatStoreRegistry.loadMore(USER_ID);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInputBox != null) {
            final String text = mInputBox.editText.getText().toString();
            Dispatcher.runOnCommonThread(() -> {
                if (mConversation != null) {
                    if (!TextUtils.isEmpty(text)) {
                        DraftBoxData draftBoxData = new DraftBoxData(MasterManager.getMasterId(), USER_ID, 3, text, System.currentTimeMillis());
                        mConversation.saveDraft(draftBoxData);
                    } else {
                        mConversation.detach();
                    }
                }
            });
        }
        ChatMessageManager.refreshChatState(USER_ID);
    }

    @Override
    public void sendImage(String imagePath, int traceless) {
        MessageUtils.adjustUploadPhotoSize(imagePath, 0, (fileName, compressPath) -> {
            if (!TextUtils.isEmpty(compressPath)) {
                String thumbPath = CachePaths.chatPicThumbPath(USER_ID, fileName);
                FileUtils.copyFile(compressPath, thumbPath);
                FileUtils.deleteFile(compressPath);
                String displayPath = CachePaths.chatPicPath(USER_ID, fileName);
                int ratio = MessageUtils.saveThumbnail(thumbPath, displayPath);
                Message message = new Message();
                message.setMediaType(2);
                PictureAttachmentData attachment = new PictureAttachmentData();
                attachment.setAspectRatio(ratio);
                attachment.setLocalPath(displayPath);
                attachment.setFileName(fileName);
                message.addData(attachment);
                message.setIsMatch(isMatch);
                sendMessage(message);
            } else {
                showToast(R.string.message_decode_failed);
            }
        });
    }

    @Override
    public void sendText(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            showToast(R.string.message_toast_content_empty);
            return;
        }
        if (text.trim().equals(MAGIC_WORD)) {
            Dispatcher.runOnUiThread(this::showPingTest);
        }
        Message message = new Message();
        message.setMediaType(0);
        message.addData(new TextData(text.trim()));
        sendMessage(message, true);
    }

    /**
     * Stamps the current static isMatch value and hands the message to FeedbackLogHelper. Then, on
     * the handler, it clears the edit text when hadForward is true and reloads the list scrolled
     * to the end. Images pass false, so any typed text stays in the box.
     */
    private void sendMessage(Message message, boolean hadForward) {
        message.setIsMatch(isMatch);
        FeedbackLogHelper.attachFeedbackAndSend(USER_ID, message);
        getHandler().post(() -> {
            if (hadForward) {
                mInputBox.editText.setText("");
            }
            refreshMessage(true);
        });
    }

    /**
     * Walks the visible rows from last to first and asks each message view holder to dismiss its
     * bubble. The adapter is redrawn only if at least one bubble was showing.
     */
    private void stopAllBubbleAnim() {
        boolean refresh = false;
        if (mMsgListView != null) {
            for (int i = mMsgListView.getChildCount() - 1; i >= 0; --i) {
                View view = mMsgListView.getChildAt(i);
                if (view != null && view.getTag() instanceof OfficialChatAdapter.MessageViewHolder) {
                    if (((OfficialChatAdapter.MessageViewHolder) view.getTag()).dismissBubbleIfShowing()) {
                        refresh = true;
                    }
                }
            }
            if (refresh) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
