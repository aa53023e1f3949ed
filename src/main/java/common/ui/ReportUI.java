/*
 * Report screen started with a ReportInfo extra, whose fields onPreInitView copies into members;
 * without the extra the screen finishes at once. Tapping submit checks the network, shows a
 * waiting dialog without timeout, uploads the room capture when a path exists and then calls
 * submitReport with the image path. submitReport branches on the report type: type 2 only
 * dismisses the dialog, type 1 calls sendMaskedBallReport, and the other types look up the
 * reported user's card so that onGetUserCard can send the report. Replies arrive as the two
 * registered message ids, which dismiss the dialog and may finish the screen.
 */
package common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.web.chatroom.ChatroomShareApi;

import app.chatroom.room.RoomHelper;
import app.request.ChatRoomRequest;
import app.request.MaskedBallRequests;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import common.model.ReportInfo;
import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;

public class ReportUI extends BaseActivity implements View.OnClickListener, UserCardHolder {

    private static final String EXTRA_REPORT_INFO = "extra_report_info";
    private TextView mSubmit;

    private long mRoomId;
    private int mUserId;
    private String mRoomName;
    private String mRoomCapturePath;
    private String mContent;

    private int mIsLock;
    private int mReportType;
    /**
     * Stops onGetUserCard from sending twice; reset when either reply message arrives.
     */
    private boolean isSended = false;
    /**
     * Set in submitReport just before the card query and read in onGetUserCard to attach the
     * uploaded image.
     */
    private String picturePath = "";

    /**
     * Registered in onCreate; handleMessage acts on exactly these two.
     */
    private final int[] messages = new int[]{
            40120353,
            40120087};

    public static void startActivity(Context context, ReportInfo info) {
        Intent intent = new Intent(context, ReportUI.class);
        intent.putExtra(EXTRA_REPORT_INFO, info);
        context.startActivity(intent);
    }

    private void submit() {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        showWaitingDialogWithoutTimeout(R.string.common_submitting);

        // The room id is narrowed to int, and the callback goes on with imagePath whatever the
        // success flag is.
        if (!TextUtils.isEmpty(mRoomCapturePath)) {
            ChatroomShareApi.uploadScreenCapture(mRoomCapturePath, (int) mRoomId,
                    (success, imagePath) -> submitReport(imagePath));
        } else {
            submitReport("");
        }
    }

    private void submitReport(String imagePath) {
        if (mReportType == 2) {
            // Posted, so it runs after the waiting dialog's own show message.
            getHandler().post(this::dismissWaitingDialog);
            return;
        } else if (mReportType == 1) {
            MaskedBallRequests.sendMaskedBallReport(mUserId);
        } else {
            picturePath = imagePath;
            // The card lookup answers through UserInfoHolderRef into onGetUserCard, which uses
            // getUserID for the id.
            UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);
        }
    }

    @Override
    public int getUserID() {
        return mUserId;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120353:
                dismissWaitingDialog();
                isSended = false;
                // Only a Boolean true closes the screen; false or any other object leaves it open
                // for another try.
                if (msg.obj instanceof Boolean) {
                    if ((boolean) msg.obj) {
                        finish();
                    }
                }
                break;

            case 40120087:
                dismissWaitingDialog();
                isSended = false;
                // arg1 0 shows the success toast and closes; any other value shows the failure
                // toast and stays.
                if (msg.arg1 == 0) {
                    showToast(R.string.vst_string_accuse_success);
                    finish();
                } else {
                    showToast(R.string.vst_string_accuse_failed);
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_report);
        registerMessages(messages);
    }

    @Override
    public void onGetUserCard(UserCard card) {
        // A second card delivery is ignored until a reply message resets the flag.
        if (isSended) {
            return;
        }
        isSended = true;
        // Type 3 goes through RoomHelper with the content text; every other type sends a chat room
        // report with the room details, the current user and the image path.
        if (mReportType == 3) {
            RoomHelper.reportRoomAccuse(5, mUserId, card.getUserName(), mContent, 0L);
        } else {
            ChatRoomRequest.chatroomReport((int) mRoomId, mRoomName, mIsLock, mUserId,
                    card.getUserName(),
                    MasterManager.getMasterId(), MasterManager.getMasterName(), mReportType, picturePath);
        }
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_common_accuse);
        mSubmit = (TextView) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void onPreInitView() {
        Intent intent = getIntent();
        ReportInfo info = (ReportInfo) intent.getSerializableExtra(EXTRA_REPORT_INFO);
        // Without the extra the screen finishes and every member keeps its default.
        if (info == null) {
            finish();
            return;
        }

        mRoomId = info.roomId;
        mRoomName = info.roomName;
        mRoomCapturePath = info.roomCapturePath;
        mUserId = info.userId;
        mIsLock = info.roomLimitType;
        mReportType = info.reportType;
        mContent = info.content;
    }
}
