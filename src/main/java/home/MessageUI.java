/*
 * Shows the user's pending conversation entries and lets the user open, delete or pin them, with a
 * header panel for greeting recommended people. refreshAdapter builds the list on the common
 * thread by merging the pending list with drafts. It then swaps the result into mItems on the UI
 * thread and chooses which of the list, empty and error views to show. The message codes
 * registered in onCreate arrive in handleMessage, which reloads or redraws the list, updates the
 * header, fetches recommendations or sends a gift message. mCanSayHello is shared by the header's
 * confirm callback and handleMessage, so only one greeting batch is sent until a reply code resets
 * it.
 */
package home;

import app.message.cache.RankedItem;
import app.message.cache.PendingListManager;
import app.message.cache.InteractionPendingItem;
import app.message.cache.MessagePendingItem;
import app.message.cache.OfficialPendingItem;
import app.message.cache.PlacedTopInfo;
import app.message.cache.NewFriendPendingItem;
import app.message.cache.SystemPendingItem;
import app.message.cache.GroupMessageItem;

import analytics2.StatisticsReporter;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import api.web.TaskWebApi;

import chatroom.core.RoomNotifyUI;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import app.config.RecommendSayHelloTipsParser;
import app.configtable.ConfigTableManager;

import common.configtable.model.ModuleSayHello;
import common.ui.BaseFragment;

import meet.card.PendingAdapter;

import family.model.Family;
import family.viewmodel.MasterFamilyViewModel;

import friend.manager.StatefulSubscribeSource;

import gift.model.GiftNotify;

import group.chat.group.ui.GroupChatUINew;

import java.util.ArrayList;
import java.util.Iterator;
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

import app.analytics.NotificationHelper;
import app.analytics.UserCardManager;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import app.request.ChatRequests;

import app.chat.message.OfficialMessageHelper;
import app.chat.message.ChatMessageManager;
import app.chat.message.DraftBoxManager;

import logging.Logger2;

public class MessageUI extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, FrameworkUI.TabClickAgainListener {

    /**
     * Backing list handed to PendingAdapter as the same instance; it is cleared and refilled only
     * inside refreshAdapter's UI-thread runnable, and each change is followed by
     * notifyDataSetChanged.
     */
    private final List<RankedItem> mItems = new ArrayList<>();
    private View mEmptyLayout;
    private View mErrorLayout;
    private ImageView mErrorIcon;
    private PendingAdapter mAdapter;

    private ListView mListView;

    /**
     * Taken from the error icon's background the first time startErrorAnim runs; until then
     * stopErrorAnim has nothing to stop.
     */
    private AnimationDrawable mAnimationDrawable;

    private RecommendPeopleLayout mRecommendPeopleLayout;

    /**
     * Codes passed to registerMessages in onCreate; handleMessage switches on the same values, and
     * a code here with no case there only returns false.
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
            40130063
    };
    /**
     * Blocks repeat greeting submissions: cleared when the header's confirm sends greetings and
     * set back to true by the 40070028 case in handleMessage.
     */
    private boolean mCanSayHello = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes mMessages to registerMessages so handleMessage can receive those codes.
        registerMessages(mMessages);

        // The greeting-count query runs only while this per-user flag is set; the header's onClose
        // and a zero arg1 on code 40070028 clear it, after which later creations skip the query.
        if (PrefsStore.isCanQuerySayHello(MasterManager.getMasterId())) {
            ChatRequests.querySayHelloCnt();
        }

        if (UserSettings.isMessageRecommendRoomState()) {
            PendingListManager.reportUserStatus();
        }

        Logger2.log("MessageUI onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.ui_message_list, container, false);

        mEmptyLayout = parent.findViewById(R.id.message_list_empty);
        mErrorLayout = parent.findViewById(R.id.message_list_error);
        mErrorIcon = mErrorLayout.findViewById(R.id.ptr_with_list_view_network_error_icon);
        View errorReload = mErrorLayout.findViewById(R.id.ptr_with_list_view_network_error_reload);
        // Retry from the error layout reruns the same load that becoming visible triggers.
        errorReload.setOnClickListener(v -> refreshAdapter());

        mListView = parent.findViewById(R.id.list_message);
        View footerView = LayoutInflater.from(getActivity()).
                inflate(R.layout.custom_message_list_view_footer, null, false);
        // Header and footer are added before setAdapter, which older ListView versions require;
        // the header takes position 0, so adapter rows start at position 1.
        mListView.addFooterView(footerView);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_message_list_header_35, null);
        mRecommendPeopleLayout = headView.findViewById(R.id.recommend_people_layout);
        mRecommendPeopleLayout.setOnPeopleClickListener(new RecommendPeopleLayout.PeopleClickListener() {
            @Override
            public void onConfirm(Set<Integer> selectedPeopleSet) {
                // Returns before touching mCanSayHello, so the user can confirm again once the
                // network is back.
                if (showNetworkUnavailableIfNeed()) {
                    return;
                }

                // Further taps do nothing until handleMessage's 40070028 case sets the flag back
                // to true.
                if (mCanSayHello) {
                    mCanSayHello = false;
                    toSayHello(selectedPeopleSet);
                }
            }

            @Override
            public void onClose() {
                StatisticsReporter.report(4);
                // Hides the header and shows either the list or the empty layout, e.g. with zero
                // entries only the empty layout remains; clearing the per-user flag stops onCreate
                // from querying greeting counts later.
                mRecommendPeopleLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(mItems.size() > 0 ? View.GONE : View.VISIBLE);
                mListView.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
                PrefsStore.setCanQuerySayHello(MasterManager.getMasterId(), false);
            }
        });
        mListView.addHeaderView(headView);

        mAdapter = new PendingAdapter(getActivity(), mItems);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        return parent;
    }

    /**
     * Clears chat, group and other notifications because the message list is now on screen, then
     * reloads the entries.
     */
    public void onFragmentVisible() {
        NotificationHelper.cancelChatNotification();
        NotificationHelper.cancelGroupChatNotification();
        NotificationHelper.cancelOtherNotification();

        refreshAdapter();
    }

    public void onFragmentInvisible() {
    }

    /**
     * Show and hide transactions do not call onResume or onPause, so this routes tab switches to
     * the same visible and invisible handlers.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RankedItem item = null;
        try {
            // Header and footer rows return null from getItemAtPosition and a failed cast is
            // caught, so in both cases item stays null and the tap does nothing.
            item = (RankedItem) parent.getItemAtPosition(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (item != null) {
            // The value from getKind is passed as the id to the one-to-one and group chat screens;
            // the other entry types open screens that take no id.
            int id_value = item.getKind();
            if (item instanceof SystemPendingItem) {
                SystemChatUI.startActivity(getActivity());
            } else if (item instanceof NewFriendPendingItem) {
                RoomNotifyUI.startActivity(getActivity());
            } else if (item instanceof OfficialPendingItem) {
                OfficialChatUI.startActivity(getActivity());
            } else if (item instanceof InteractionPendingItem) {
                InteractionNotifyUI.startActivity(getActivity());
            } else if (item instanceof MessagePendingItem) {

                ChatUINew.startActivity(getActivity(), id_value, false);

            } else if (item instanceof GroupMessageItem) {
                GroupChatUINew.startActivity(getActivity(), id_value);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RankedItem item = null;
        try {
            item = (RankedItem) parent.getItemAtPosition(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (item == null) {
            return false;
        }

        final RankedItem target = item;
        // The second option's label depends on the current pinned state: cancel pinning when
        // pinned, pin otherwise.
        int id_topDetete = target.isPinned() ? R.string.vst_string_message_placed_top_cancel : R.string.vst_string_common_sticky_message;
        // Option 0 deletes the entry, option 1 toggles its pinned state
        String[] array = new String[]{getActivity().getString(R.string.vst_string_default_delete), getActivity().getString(id_topDetete)};
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle(R.string.common_please_select);
        builder.setItems(array, (dialog, which) -> {
            if (which == 0) {
                try {
                    // Removes the entry from the pending list and its draft; an
                    // IndexOutOfBoundsException from either call is caught and printed.
                    PendingListManager.removeItem(target);
                    DraftBoxManager.removeDraftEvent(target);
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            } else if (which == 1) {
                // Saves a PlacedTopInfo with the inverted pin flag, the current time, the entry's
                // kind as user id and a pending count of zero, then reloads the list.
                PlacedTopInfo info = new PlacedTopInfo();
                info.setPlacedTop(!target.isPinned());
                info.setDate(System.currentTimeMillis());
                info.setUserId(target.getKind());
                info.setPendingCount(0);
                PendingListManager.saveTopInfo(info);
                refreshAdapter();
            }
        });
        Dialog dialog = builder.create();
        // Tapping outside the dialog dismisses it without choosing either option.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only forwards when not hidden, since a hidden fragment already received
        // onFragmentInvisible through onHiddenChanged.
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same guard keeps a hidden tab from reloading when the activity resumes.
        if (!isHidden()) {
            onFragmentVisible();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Observes peer updates for the view's lifetime; if the updated id equals the kind of any
        // shown entry, the whole adapter is redrawn once and the scan stops; other ids change
        // nothing.
        StatefulSubscribeSource.Companion.getInstance(activity)
                .getPeerUpdates()
                .observe(getViewLifecycleOwner(), id -> {
                    if (mItems.isEmpty()) {
                        return;
                    }
                    int size = mItems.size();
                    for (int i = 0; i < size; i++) {
                        if (mItems.get(i).getKind() == id) {
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                });
        // The view model is scoped to this fragment; once enabled, each non-null family emitted
        // triggers a redraw of the rows in onFamily.
        MasterFamilyViewModel viewModel = new ViewModelProvider(this).get(MasterFamilyViewModel.class);
        viewModel.setEnabled(true);
        viewModel.getFamilyFlow().observe(getViewLifecycleOwner(), this::onFamily);
    }

    private void onFamily(Family family) {
        if (family != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean handleMessage(android.os.Message msg) {
        // Every branch returns false after handling.
        switch (msg.what) {
            case 40000025:
            case 40060008:
            case 40130058:
                refreshAdapter();
                break;
            // Always re-enables greeting; with arg1 of 0 the header is dismissed for this user as
            // in onClose, the error layout is hidden and its animation stopped.
            case 40070028:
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
                int retCode = msg.arg1;
                // Only a positive arg1 fetches recommendations; on success with a non-empty list
                // the header is filled and the list shown on the UI thread, while a failed or
                // empty result leaves the views as they are.
                if (retCode > 0) {
                    TaskWebApi.fetchRecommendList(2, result -> {
                        if (result.isSuccess() && result.getObject() != null) {
                            if (((List) result.getObject()).size() > 0) {
                                Dispatcher.runOnUiThread(() -> {
                                    mEmptyLayout.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    mRecommendPeopleLayout.setRecommendPeople((List) result.getObject());
                                });
                            }
                        }
                    });
                }
                break;
            case 40150016:
                // With arg1 of 0, arg2 is used as the receiving user id and obj as the GiftNotify
                // for sendGiftMessage.
                if (msg.arg1 == 0) {
                    GiftNotify giftNotify = (GiftNotify) msg.obj;
                    sendGiftMessage(msg.arg2, giftNotify);
                }
                break;
            // Redraws rows without reloading the list.
            case 40130063:
                mAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }

    @Override
    public void onClickTabAgain() {
        // Counts through the ListView's own adapter, which includes the header and footer, and
        // jumps to position 0, the header.
        if (mListView.getAdapter().getCount() > 0) {
            mListView.setSelection(0);
        }
    }

    private void refreshAdapter() {
        Logger2.log("MessageUI refreshAdapter Begin");
        // Loading runs on the common thread; when the draft cache is empty and loading it from the
        // database fails, the method returns without touching the UI, so the previous list stays
        // shown.
        Dispatcher.runOnCommonThread(() -> {
            Logger2.log("MessageUI refreshAdapter runOnCommonThread");
            if (DraftBoxManager.isDraftCacheEmpty()) {
                if (!DraftBoxManager.loadFromDatabase()) {
                    Logger2.log("MessageUI refreshAdapter !loadDraftBoxData");
                    return;
                }
            }
            List<RankedItem> list = PendingListManager.getPendingList();
            // Drafts are merged into the pending list before display.
            List<RankedItem> newList = DraftBoxManager.mergePendingEvents(list);
            Logger2.log("MessageUI refreshAdapter items.count = " + newList.size());
            runOnUiThread(() -> {
                mItems.clear();
                mItems.addAll(newList);
                mAdapter.notifyDataSetChanged();

                // While the recommendation header is showing, the list, empty and error views are
                // left as they are. Otherwise, with a network and 3 entries only the list shows;
                // with no network and 0 entries only the error layout shows.
                if (mRecommendPeopleLayout.getVisibility() != View.VISIBLE) {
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
                // The animation follows the error layout's final visibility, whichever branch set
                // it.
                if (mErrorLayout.getVisibility() == View.VISIBLE) {
                    startErrorAnim();
                } else {
                    stopErrorAnim();
                }

                Logger2.log("MessageUI refreshAdapter End");
            });
        });
    }

    /**
     * Builds on the common thread one outgoing message for userId with media type 18, state 4 and
     * the current time as its date. It carries a GiftChatData naming the master as giver, userId
     * as receiver and the product and item fields copied from the GiftNotify.
     */
    private void sendGiftMessage(int userId, final GiftNotify info) {
        Dispatcher.runOnCommonThread(() -> {
            Message notify = new Message();

            // Sequence and message ids come from OfficialMessageHelper's generators.
            int seqId = OfficialMessageHelper.generateSeqId();
            int time = DateUtil.getNowTime();
            notify.setMediaType(18);
            notify.setIOType(0);
            notify.setSmsId(OfficialMessageHelper.generateSmsId());
            notify.setSeqId(seqId);
            notify.setUserId(userId);
            notify.setUserName(UserCardManager.getUserName4(userId));
            notify.setLeaveDT(time);
            notify.setState(4);

            GiftChatData giftMessageData = new GiftChatData();
            giftMessageData.setReceiverId(userId);
            giftMessageData.setReceiveName(UserCardManager.getUserName4(userId));
            giftMessageData.setGiverId(MasterManager.getMasterId());
            giftMessageData.setGiverName(MasterManager.getMasterName());
            giftMessageData.setProductId(info.getProductId());
            giftMessageData.setProductType(info.getProductType());
            giftMessageData.setItemId(info.getItemId());
            giftMessageData.setItemSubId(info.getItemSubId());
            notify.addData(giftMessageData);
            ChatMessageManager.sendMessage(notify.getUserId(), notify);
        });
    }

    private void startErrorAnim() {
        // Does nothing when no error icon has been found; start is skipped while the animation is
        // already running.
        if (mErrorIcon != null) {
            mErrorIcon.setBackgroundResource(torvedor.base.R.drawable.network_error_anim);
            if (mAnimationDrawable == null) {
                mAnimationDrawable = (AnimationDrawable) mErrorIcon.getBackground();
            }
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

    private void toSayHello(Set<Integer> selectedPeopleSet) {
        // For each selected user, sends one text greeting and adds an object with a user_id field
        // to the array; the array is reported once after the loop, and an empty selection reports
        // an empty array.
        JSONArray jsonArray = new JSONArray();
        Iterator<Integer> iterator = selectedPeopleSet.iterator();

        while (iterator.hasNext()) {
            int userId = iterator.next();

            String content;

            int myGender = UserCardManager.getMasterCard().getGenderType();
            int otherGender = UserCardManager.getCard(userId).getGenderType();

            // Tip group is chosen by the gender pair of the master and the target user
            int genderIndex;

            // Picks one of four tip groups from the gender pair, e.g. isMail false for the master
            // and true for the target gives 2, and true for both gives 4.
            if (!GenderManager.isMail(myGender)) {
                if (!GenderManager.isMail(otherGender)) {
                    genderIndex = 1;
                } else {
                    genderIndex = 2;
                }
            } else {
                if (!GenderManager.isMail(otherGender)) {
                    genderIndex = 3;
                } else {
                    genderIndex = 4;
                }
            }

            ModuleSayHello tips = ConfigTableManager.INSTANCE.getTable(RecommendSayHelloTipsParser.class)
                    .getSayHelloGroup(genderIndex);

            // Falls back to the string resource when the table has no group for the index or its
            // tip list is empty; otherwise a tip is picked at random, e.g. with 3 tips nextInt(3)
            // returns an index from 0 to 2.
            if (tips != null) {
                List<String> random = tips.getModuleTips();

                if (random.size() > 0) {
                    content = random.get(new Random().nextInt(random.size()));
                } else {
                    content = getString(R.string.recommend_people_say_hello_tips);
                }
            } else {
                content = getString(R.string.recommend_people_say_hello_tips);
            }

            // Greeting is a text message with media type 0 and message type 102, carrying the
            // chosen tip with surrounding whitespace trimmed.
            Message tipsMsg = new Message();
            tipsMsg.setMediaType(0);
            tipsMsg.setMsgType(102);
            tipsMsg.addData(new TextData(content.trim()));

            ChatMessageManager.sendMessage(userId, tipsMsg);

            // A JSONException here is caught and printed, so a failure drops only that user's id
            // from the report after the greeting was already sent.
            try {
                JSONObject itemObj = new JSONObject();
                itemObj.put("user_id", userId);
                jsonArray.put(itemObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        PendingListManager.reportPendingList(jsonArray);
    }
}
