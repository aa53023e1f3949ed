/*
 * Lets the user write a notice of up to 20 characters and send it to chosen seated room members
 * and, optionally, to audit users. onCreate builds the views, then initData sets the receive flags
 * on the seat member list so that only members whose id matches the intent extra start selected,
 * and updateSpeakerGrid fills either the owner, fixed-seat and grid layout or, in scene rooms, the
 * positioned seat container. Registered room messages reach handleMessage, which re-runs
 * updateSpeakerGrid, closes the screen or hides the keyboard. send() reads the same receive flags
 * back from the seat member list held by the room manager.
 */
package chatroom.core;

import app.context.AppContext;
import app.request.ChatRoomRequest;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomManagerHub;

import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import chatroom.core.adapter.NoticeSeatAdapter;
import chatroom.core.model.FunRoomTypeListBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.SeatBean;
import chatroom.core.widget.FunRoomNoticeSeatXYContainerView;
import chatroom.core.widget.NoticeSeatView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间通知发送界面
 */
public class RoomNoticeUI extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the member to preselect: startActivity writes it, and initData reads it with
     * 0 meaning nobody is preselected.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";

    private EditText mContent;
    private TextView mTextNumOfChar;
    private GridView mSeatsGridView;
    private NoticeSeatView mRoomOwner, m10Seat;
    private NoticeSeatAdapter mAdapter;
    private TextWatcherBinder mLimitEditTextProxy;

    private FunRoomNoticeSeatXYContainerView mSeatXYContainerView;

    /**
     * One limit used by the input filter, the watcher binding and the counter text, so the counter
     * starts as "0/20".
     */
    private final int mMaxLength = 20;
    private CheckBox mAuditCheckBox;
    private TextView mSend;

    public static final int MSG_HIDDEN_SOFT_INPUT = 0x01;
    /**
     * auditState values passed to ChatRoomRequest.sendNotification: 1 when the audit checkbox is
     * checked, 0 otherwise.
     */
    public static final int NOT_SEND_TO_AUDIT_USER = 0x00;
    private static final int SEND_TO_AUDIT_USER = 0x01;

    /**
     * Message ids passed to registerMessages in onCreate and then dispatched to handleMessage.
     */
    private int[] mMessages = new int[]{
            40120005,
            40120006,
            40120007,
            40120008,
            40120009,
            40120010,
            40120108,
            40120097,
            40120211,
            40120016,
            MSG_HIDDEN_SOFT_INPUT};

    @Override
    public void finish() {
        // Only while the activity is still running, focus moves to the grid and the keyboard is
        // hidden against mContent before the normal finish, so the keyboard does not stay up after
        // the screen closes.
        if (ActivityHelper.isActivityRunning(RoomNoticeUI.this)) {
            mSeatsGridView.requestFocus();//设置焦点
            ActivityHelper.hideSoftInput(RoomNoticeUI.this, mContent);//隐藏软键盘
        }
        super.finish();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120097: {
                // A nonzero arg1 keeps the screen open and shows a failure toast; arg1 0 closes
                // it.
                if (msg.arg1 != 0) {
                    showToast(R.string.chat_room_notice_send_failed_toast);
                } else {
                    finish();
                }
            }
            break;

            case 40120006:
                // For this id, only arg1 values of 0 or 16 refresh the seats; any other value
                // leaves them as they are.
                if (msg.arg1 == 0 || msg.arg1 == 16) {
                    updateSpeakerGrid();
                }
                break;
            // These four ids refresh the seats whatever arg1 holds.
            case 40120007:
            case 40120008:
            case 40120009:
            case 40120010:
                updateSpeakerGrid();
                break;
            case 40120005:
                if (msg.arg1 == 0) {
                    updateSpeakerGrid();
                }
                break;
            case 40120108: {
                if (msg.arg1 == 0) {
                    updateSpeakerGrid();
                }
            }
            break;
            case MSG_HIDDEN_SOFT_INPUT:
                ActivityHelper.hideSoftInput(RoomNoticeUI.this, mContent);
                break;
            // This id closes the screen through the overridden finish, which also hides the
            // keyboard.
            case 40120016:
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_chat_room_notice_dialog);
        initView();
        initData();
        registerMessages(mMessages);
    }

    private void initView() {
        // The right text button serves as the send button and starts disabled until
        // CharCountWatcher sees non-blank text.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.vst_string_chat_room_tools_notice);

        getHeader().getRightTextButton().setText(R.string.vst_string_common_send);
        getHeader().getRightTextButton().setEnabled(false);
        mContent = findViewById(R.id.content);
        mTextNumOfChar = findViewById(R.id.num_tip);
        mSeatsGridView = findViewById(R.id.seats_gridview);

        mAuditCheckBox = findViewById(R.id.audit_receive_checkbox);
        mRoomOwner = findViewById(R.id.chat_room_note_owner_seat);
        m10Seat = findViewById(R.id.chat_room_note_10_seat);
        mAdapter = new NoticeSeatAdapter(this);
        mSeatsGridView.setAdapter(mAdapter);
        // A transparent selector means tapping a grid cell draws no highlight.
        mSeatsGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ViewHelper.disableOverScrollMode(mSeatsGridView);
        mSeatXYContainerView = findViewById(R.id.layout_notice_seats_xy);
        // Taps on the root layout reach onClick, which hides the keyboard.
        findViewById(R.id.layout_root).setOnClickListener(this);
        mLimitEditTextProxy = new TextWatcherBinder();
        // CharCountWatcher is bound through the proxy so that onDestroy can detach it again with
        // removeWatcher.
        mLimitEditTextProxy.bindWatcherWithAction(mContent, mMaxLength, null, new CharCountWatcher());

        // Scene rooms swap the owner seat, fixed seat and grid for the positioned seat container;
        // its positions come from the room heat data, using the cached value when present and
        // otherwise requesting it by scene id.
        if (ChatRoomManager.isSceneRoom()) {
            mRoomOwner.setVisibility(View.GONE);
            m10Seat.setVisibility(View.GONE);
            mSeatsGridView.setVisibility(View.GONE);
            mSeatXYContainerView.setVisibility(View.VISIBLE);
            FunRoomManager funRoomManager = FunRoomManager.INSTANCE;
            FunRoomTypeListBean roomInfo = funRoomManager.getCurrentRoomHeat();
            if (roomInfo == null) {
                // Async path: a null bean shows the poor-network toast and leaves the container
                // without positions. Otherwise type-four rooms use the large seat list and all
                // other rooms the small one, the same choice as in the cached branch below.
                funRoomManager.getRoomHeat(ChatRoomManager.getSceneId(),roomBean->{
                    if (roomBean == null) {
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_localized_current_network_is_poor));
                        return null;
                    }
                    List<SeatBean> list = new ArrayList<>();
                    list.clear();
                    if (ChatRoomManager.isRoomTypeFour()) {
                        list.addAll(roomBean.getLargeSeatList());
                    } else {
                        list.addAll(roomBean.getSmallSeatList());
                    }
                    mSeatXYContainerView.setSeatPositions(list);
                    return null;
                });
            } else {
                List<SeatBean> list = new ArrayList<>();
                list.clear();
                if (ChatRoomManager.isRoomTypeFour()) {
                    list.addAll(roomInfo.getLargeSeatList());
                } else {
                    list.addAll(roomInfo.getSmallSeatList());
                }
                mSeatXYContainerView.setSeatPositions(list);
            }
        }
        // 添加输入监听
        mContent.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_SEND && mContent.getText().toString().trim().length() > 0) {
                    // 发送通知
                    send();
                }
                return true;
                });
    }

    /**
     * Keeps the header send button and the counter in step with the text. The button is enabled
     * only for non-blank text, and the counter uses TextLimitFilter.getTextLengthLegacy rather
     * than the raw string length.
     */
    private class CharCountWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            getHeader().getRightTextButton().setEnabled(mContent.getText().toString().trim().length() > 0);
            mTextNumOfChar.setText(TextLimitFilter.getTextLengthLegacy(s.toString()) + "/" + mMaxLength);
        }
    }

    private void initData() {
        // TextLimitFilter caps the input at mMaxLength, and the counter shows 0/20 before any text
        // change fires the watcher.
        mContent.setFilters(new InputFilter[]{new TextLimitFilter(mMaxLength)});
        mTextNumOfChar.setText("0/" + mMaxLength);
        ActivityHelper.hideSoftInput(RoomNoticeUI.this);
        // Example: startActivity(context, 1234) flags only the seated members with id 1234.
        // startActivity(context, 0), or a missing extra, clears every flag so nobody starts
        // selected.
        int userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        if (userId != 0) {
            List<MemberInfo> mSpeakerList = RoomManagerHub.getZenlaRioManager().getSeatMembers();
            for (MemberInfo member : mSpeakerList) {
                member.setReceiveNotice(member.getUserId() == userId);
            }
        } else {
            List<MemberInfo> mSpeakerList = RoomManagerHub.getZenlaRioManager().getSeatMembers();
            for (MemberInfo member : mSpeakerList) {
                member.setReceiveNotice(false);
            }
        }
        updateSpeakerGrid();
    }

    /**
     * Collects the ids of non-null seated members whose receive flag is set. With no such member
     * and the audit box unchecked, a toast is shown and nothing is sent. With the box checked,
     * even an empty id list is sent, with auditState 1. The trimmed text is what gets sent, and
     * the screen closes only through handleMessage.
     */
    private void send() {
        List<MemberInfo> mSpeakerList = RoomManagerHub.getZenlaRioManager().getSeatMembers();
        List<Integer> receiverUserIds = new ArrayList<>();
        for (MemberInfo info : mSpeakerList) {
            if (info != null) {
                if (info.isReceiveNotice()) {
                    receiverUserIds.add(info.getUserId());
                }
            }
        }
        if (receiverUserIds.size() == 0 && mAuditCheckBox.isChecked() == false) {
            showToast(R.string.vst_string_chat_room_notice_none_user_toast);
            return;
        }
        String content = mContent.getText().toString().trim();
        int auditState;
        if (mAuditCheckBox.isChecked()) {
            auditState = SEND_TO_AUDIT_USER;
        } else {
            auditState = NOT_SEND_TO_AUDIT_USER;
        }
        ChatRoomRequest.sendNotification(receiverUserIds, auditState, content);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the root layout is given this listener, in initView.
        if (viewId == R.id.layout_root) {
            ActivityHelper.hideSoftInput(RoomNoticeUI.this, mContent);
        }
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        send();
    }

    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, RoomNoticeUI.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Scene rooms hand the whole seat member list to the positioned container and return. Other
     * rooms show the owner, then put seat 2 in the fixed seat view for type-four rooms or seat 10
     * otherwise, and finally have the adapter reload its seats.
     */
    private void updateSpeakerGrid() {
        if (ChatRoomManager.isSceneRoom()) {
            mSeatXYContainerView.setData(RoomManagerHub.getZenlaRioManager().getSeatMembers());
            return;
        }

        //房主
        MemberInfo ownerInfo = ChatRoomManager.getOwnerMember();
        mRoomOwner.setData(ownerInfo);
        if (ChatRoomManager.isRoomTypeFour()) {
            MemberInfo mic02Info = RoomManagerHub.getZenlaRioManager().getSeatMember(2);
            m10Seat.setData(mic02Info);
            mAdapter.refreshSeats();
        } else {
            MemberInfo mic10Info = RoomManagerHub.getZenlaRioManager().getSeatMember(10);
            m10Seat.setData(mic10Info);
            mAdapter.refreshSeats();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher bound in initView is detached from mContent; the null check covers a destroy
        // that happens before the proxy was created.
        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mContent);
        }
    }

}
