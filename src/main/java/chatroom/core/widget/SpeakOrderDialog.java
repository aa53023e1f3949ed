/*
 * Shows a bottom sheet with the queue of users waiting to speak in the current chat room, lets the
 * user join or leave that queue, and keeps the list, header tip and button in step with results
 * that arrive as messages. initView binds the views, registers the message ids and calls loadData.
 * loadData subscribes to speaker order updates, builds the adapter from SeatOrderManager's order
 * list and draws the header and button. handleMessage then refreshes these pieces when list or
 * order results arrive, and dismisses the sheet on the room-exit and self-related ids.
 * SeatOrderManager holds the shared order list, and the adapter copies it again on each refresh.
 */
package chatroom.core.widget;

import app.context.AppContext;
import app.context.SpanBuilder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.adapter.ChatRoomSpeakOrderAdapter;
import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseCustomDialog;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.SeatOrderManager;

import app.request.ChatRoomRequest;

import logging.Logger2;

import toast.ToastUtils;

public class SpeakOrderDialog extends BaseCustomDialog implements OnRefreshListener {
    private Room room; /* Room */

    /**
     * All of these are registered in initView before loadData runs; 40120005 has no case in
     * handleMessage and falls to the default branch.
     */
    private int[] messageIds = {
            40120071,
            40120072,
            40120005,
            40120033,
            40120012,
            40120204,
            40120009
    };

    private boolean fullscreen = false;

    private RelativeLayout speakOrderLayout;
    private TextView speakOrderButton;
    private PtrWithListView listView;
    private TextView emptyText;

    private TextView headerTipText;

    private ChatRoomSpeakOrderAdapter speakOrderAdapter;

    /**
     * Both format strings are read once from the application resources when the dialog is built;
     * refreshHeader fills them with either a queue position or a queue size, converted to a
     * string.
     */
    private String ownerSpeakFormat = AppContext.getApplication().getString(R.string.vst_string_localized_man_number_before_mine);
    private String allSpeakFormat = AppContext.getApplication().getString(R.string.vst_string_localized_man_number_all);

    public SpeakOrderDialog(BaseActivity activity) {
        super(activity, R.style.speak_order_dialog_style);
        setupWindow(false);
    }

    public SpeakOrderDialog(BaseActivity activity, boolean fullscreen) {
        super(activity, R.style.speak_order_dialog_style);
        setupWindow(fullscreen);
    }

    /**
     * method to init data
     */
    private void initData() {

    }

    /**
     * method to process speak order click
     */
    private void onSpeakOrderClick(View view) {
        // A user already in the queue sends requestOrder with the room owner id, their own id and
        // type 0; anyone else asks ZenlaRioManager for a seat with 255 and a null second argument.
        if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
            SeatOrderManager.requestOrder(room.getOwnerId(), MasterManager.getMasterId(), 0);
        } else {
            RoomManagerHub.getZenlaRioManager().requestSeat(255, null);
        }
    }

    /**
     * method to process apply order result
     *
     * @param isSucceed Whether succeed with apply order operation.
     * @param masterId  Which master apply order.
     * @param type      The apply order operation type.
     */
    private void handleSpeakOrderResult(boolean isSucceed, int masterId, int type) {

        // Results are applied only when the masterId argument equals the room owner id; any other
        // result is dropped without touching the list.
        if (masterId != room.getOwnerId()) {
            return;
        }
        // On success, types 0 and 1 both reload the adapter items from SeatOrderManager's list,
        // and type 1 also shows a success toast. Both types show the same toast on failure, and
        // other types are ignored.
        if (type == 0) {
            if (isSucceed) {
                speakOrderAdapter.getItems().clear();
                speakOrderAdapter.getItems().addAll(SeatOrderManager.getOrderList());
                speakOrderAdapter.notifyDataSetChanged();
            } else {
                showToastRes(R.string.vst_string_chat_room_speak_order_toast_failed);
            }
        } else if (type == 1) {
            if (isSucceed) {
                showToastRes(R.string.chat_room_speak_order_owner_toast_success);
                speakOrderAdapter.getItems().clear();
                speakOrderAdapter.getItems().addAll(SeatOrderManager.getOrderList());
                speakOrderAdapter.notifyDataSetChanged();
            } else {
                showToastRes(R.string.vst_string_chat_room_speak_order_toast_failed);
            }
        }
    }

    /**
     * method to update speak list
     *
     * @param isSucceed Whether the order list was fetched successfully.
     */
    private void updateList(boolean isSucceed) {
        // A failed fetch keeps the previous items, but the pull-to-refresh spinner is still
        // stopped and the empty state is recomputed.
        if (isSucceed) {
            speakOrderAdapter.getItems().clear();
            speakOrderAdapter.getItems().addAll(SeatOrderManager.getOrderList());
            speakOrderAdapter.notifyDataSetChanged();
        }
        listView.onRefreshComplete(false);
        updateEmptyState();
    }

    /**
     * method to set up dialog header
     */
    private void refreshHeader() {
        // The owner gets edit mode, no join button and the total queue size. A room manager gets
        // edit mode and a join button that is VISIBLE while not seated and INVISIBLE, still taking
        // space, once seated. Everyone else gets read-only rows and a visible button.
        if (room.getOwnerId() == MasterManager.getMasterId()) {
            speakOrderLayout.setVisibility(View.GONE);
            speakOrderAdapter.setEditMode(true);

            // Example: with 5 entries in the order list, placeHolderTotal is "5", it is formatted
            // into allSpeakFormat, and the same "5" is passed to makeColorSpan with the colour
            // #ffc21c.
            String placeHolderTotal = String.valueOf(SeatOrderManager.getOrderList().size());
            String tipText = String.format(allSpeakFormat, placeHolderTotal);
            headerTipText.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#ffc21c"), tipText, placeHolderTotal));
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            speakOrderLayout.setVisibility(View.GONE);
            speakOrderAdapter.setEditMode(true);
            if (RoomManagerHub.getZenlaRioManager().findSeatMember(MasterManager.getMasterId()) == null) {
                speakOrderLayout.setVisibility(View.VISIBLE);
            } else {
                speakOrderLayout.setVisibility(View.INVISIBLE);
            }

            // A queued user sees their own position from findOrderIndex through ownerSpeakFormat;
            // a user not in the queue sees the queue size through allSpeakFormat.
            if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                String placeHolder = String.valueOf(SeatOrderManager.findOrderIndex(MasterManager.getMasterId()));

                String tipText = String.format(ownerSpeakFormat, placeHolder);
                headerTipText.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#ffc21c"), tipText, placeHolder));
            } else {
                String placeHolder = String.valueOf(SeatOrderManager.getOrderList().size());

                String tipText = String.format(allSpeakFormat, placeHolder);
                headerTipText.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#ffc21c"), tipText, placeHolder));
            }
        } else {
            speakOrderAdapter.setEditMode(false);
            speakOrderLayout.setVisibility(View.VISIBLE);
            if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                // localize
                String placeHolder = String.valueOf(SeatOrderManager.findOrderIndex(MasterManager.getMasterId()));

                String tipText = String.format(ownerSpeakFormat, placeHolder);
                headerTipText.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#ffc21c"), tipText, placeHolder));
            } else {
                String placeHolder = String.valueOf(SeatOrderManager.getOrderList().size());

                String tipText = String.format(allSpeakFormat, placeHolder);
                headerTipText.setText(SpanBuilder.INSTANCE.makeColorSpan(Color.parseColor("#ffc21c"), tipText, placeHolder));
            }
        }
    }

    /**
     * method to update empty state
     */
    private void updateEmptyState() {
        // An empty list shows emptyText and leaves headerTipText as it is. A non-empty list hides
        // emptyText and makes headerTipText visible for anyone ChatRoomManager.isOwnerId does not
        // mark as owner.
        if (SeatOrderManager.getOrderList().size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                headerTipText.setVisibility(View.VISIBLE);
            }
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * method to update speak order button state
     */
    private void updateSpeakOrderButton() {
        // The button reads as cancel while the current user is in the queue and as apply
        // otherwise, which matches the branch onSpeakOrderClick will take.
        if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
            speakOrderButton.setBackgroundResource(R.drawable.bg_speak_order_enable);
            speakOrderButton.setText(R.string.vst_string_chat_room_speak_order_list_cancel);
        } else {
            speakOrderButton.setBackgroundResource(R.drawable.bg_speak_order_red);
            speakOrderButton.setText(R.string.vst_string_chat_room_speak_order);
        }
    }

    public void setupWindow(boolean fullscreen) {
        final Window window = getWindow();
        // Android requires requestFeature to run before setContentView adds any content, so the
        // no-title feature is requested first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_room_speak_order);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.speak_order_dialog_anim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.fullscreen = fullscreen;
    }

    protected void loadData() {
        // exitOrder and the subscription request are sent before the room check, so they go out
        // even when the dialog then returns early.
        SeatOrderManager.exitOrder();
        ChatRoomRequest.setSubsSpeakerOrderState(true);
        room = ChatRoomManager.getRoom();
        // On a missing or invalid room it sends 40120033, an id this dialog has already registered
        // and answers by dismissing. It then returns with speakOrderAdapter still null, which the
        // list and order handlers check for.
        if (room == null || !room.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }

        initData();
        speakOrderAdapter = new ChatRoomSpeakOrderAdapter(getContext(), getHandler(), SeatOrderManager.getOrderList());
        listView.getListView().setAdapter(speakOrderAdapter);

        refreshHeader();

        ViewGroup layoutHeader = findViewById(R.id.layout_header);
        layoutHeader.setFitsSystemWindows(true);
        layoutHeader.setClipToPadding(false);

        updateSpeakOrderButton();
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.log("SpeakOrderDialog handleMessage receive msg=" + msg.what);

        switch (msg.what) {

            // An arg1 of 0 marks a successful list fetch; the list, button and header are then all
            // refreshed from SeatOrderManager.
            case 40120071: {
                if (speakOrderAdapter == null) {
                    break;
                }
                updateList(msg.arg1 == 0);
                updateSpeakOrderButton();

                refreshHeader();
                if (SeatOrderManager.getOrderList().size() <= 0) {
                    if (listView != null) {
                        listView.onRefreshComplete(false);
                    }

                    boolean isFloorManager = room.getOwnerId() == MasterManager.getMasterId();
                } else if (SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
                }
            }
            break;

            case 40120072: {
                if (speakOrderAdapter == null) {
                    break;
                }
                // An arg1 of 0 means success, and arg2 carries the master id that
                // handleSpeakOrderResult compares with the owner id. obj must hold an Integer
                // operation type, because it is unboxed here.
                handleSpeakOrderResult((msg.arg1 == 0), msg.arg2, (Integer) msg.obj);
                updateSpeakOrderButton();
            }
            break;

            case 40120012:
            case 40120033: {
                dismiss();
            }
            break;

            case 40120204: {
                // The tip built from arg2 is shown only when arg1 is the current user's id.
                if (msg.arg1 == MasterManager.getMasterId()) { /* Is self */
                    showToast(ChatRoomManager.buildDeleteManagerTip(msg.arg2));
                }
            }
            break;

            case 40120009: {
                // obj carries an Integer master id, and the sheet closes only when that id is the
                // current user's.
                int masterId = (int) msg.obj;

                if (masterId == MasterManager.getMasterId()) {
                    dismiss();
                }
            }
            break;

            default:
                break;
        }

    }

    @Override
    protected void initView() {
        // Registration happens before loadData, so 40120033 is already registered if loadData
        // sends it.
        registerMessages(messageIds);
        headerTipText = (TextView) findViewById(R.id.header_tip);

        listView = (PtrWithListView) findViewById(R.id.ptr_listview);
        listView.setOnRefreshListener(this);
        listView.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.getListView().setHeaderDividersEnabled(false);
        listView.getListView().setFooterDividersEnabled(false);
        listView.getListView().setBackgroundColor(Color.TRANSPARENT);
        // The list's own empty text is blanked, and updateEmptyState drives the separate emptyText
        // view instead; load-more is off and onLoadMore is empty.
        listView.setEmptyText("");
        listView.setLoadMoreEnabled(false);
        emptyText = (TextView) findViewById(R.id.chat_room_no_people_order_list);

        speakOrderLayout = (RelativeLayout) findViewById(R.id.speak_order_layout);
        speakOrderButton = (TextView) findViewById(R.id.speak_order);
        speakOrderButton.setOnClickListener(view -> onSpeakOrderClick(view));

        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreDelegate loadMoreDelegate) {

    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {
        // Pull-to-refresh only calls sendExitOrder; the spinner is stopped in updateList, which
        // runs when message 40120071 arrives.
        SeatOrderManager.sendExitOrder();
    }

    public final void showToastRes(int resId) {
        ToastUtils.showResourceDefault(resId);
    }

    public final void showToast(String message) {
        ToastUtils.showTextDefault(message);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When the sheet leaves the window, the order-state subscription stays on while the
        // current user is still in the queue and is turned off otherwise.
        if (!SeatOrderManager.containsMaster(MasterManager.getMasterId())) {
            ChatRoomRequest.setSubsSpeakerOrderState(false);
        }
    }
}
