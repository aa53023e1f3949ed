/*
 * Shows the current room note held by RoomNoteManager in a layout inflated from a view stub when
 * first needed. Bound message 40120098 and each resume call refreshNoteView, which reads the note
 * afresh and shows or hides the layout. The view fields are set only in onViewStubInflated, so the
 * stub must be inflated before they are touched. Close and reply dismiss the note in the manager
 * and refresh; report opens the report screen with the note's author and text.
 */
package app.room.ui;

import app.gift.ImageLoader2;

import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chatroom.core.BaseRoomUI;
import chatroom.core.RoomNoticeUI;
import chatroom.manager.model.RoomNoteInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.model.ReportInfo;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.ReportUI;

import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import java.util.List;

import flicker.RoomNoteManager;

public class RoomNoteInfoUI extends Presenter<BaseRoomUI> {

    private ConstraintLayout noteLayout;
    private TextView noticeText;
    private WebImageProxyView avatarView;
    private View closeButton;
    private TextView reportButton;
    private TextView replyButton;

    private void refreshNoteView() {
        final RoomNoteInfo noteInfo = RoomNoteManager.getNoteInfo();
        // With no note, the stub may never have been inflated, hence the null check before hiding.
        if (noteInfo == null) {
            if (noteLayout != null) {
                noteLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
        } else {
            ChatRoomManager.logRoom("show note visible");
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_note_info_layout);
            noteLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            // For users not in the room, reply is made INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            replyButton.setVisibility(ChatRoomManager.isMemberInRoom(MasterManager.getMasterId()) ? View.VISIBLE : View.INVISIBLE);
            noticeText.setText(noteInfo.getContent());
            ImageLoader2.getInstance().loadAvatar(noteInfo.getUserId(), avatarView);
        }
    }

    /**
     * When stashMessage(message, true) returns true, the view is left as is; only a false result
     * refreshes it here.
     */
    private void handleNoteMessage(Message message) {
        if (!getContainer().stashMessage(message, true)) {
            refreshNoteView();
        }
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        reportButton.setOnClickListener(this::onReportClick);
        replyButton.setOnClickListener(this::onReplyClick);
    }

    private void onCloseClick(View view) {
        RoomNoteManager.dismissNote();
        refreshNoteView();
    }

    /**
     * Uses report type 3. User and content are filled in only when a note still exists, but the
     * report screen opens either way.
     */
    private void onReportClick(View view) {
        ReportInfo reportInfo = new ReportInfo(3);

        final RoomNoteInfo noteInfo = RoomNoteManager.getNoteInfo();
        if (noteInfo != null) {
            reportInfo.userId = noteInfo.getUserId();
            reportInfo.content = noteInfo.getContent();
        }
        ReportUI.startActivity(getContainer().getActivity(), reportInfo);
    }

    /**
     * The reply screen opens only when a note exists, while the note is dismissed and the view
     * refreshed in every case.
     */
    private void onReplyClick(View view) {
        final RoomNoteInfo noteInfo = RoomNoteManager.getNoteInfo();
        if (noteInfo != null) {
            RoomNoticeUI.startActivity(getContainer().getActivity(), noteInfo.getUserId());
        }
        RoomNoteManager.dismissNote();
        refreshNoteView();
    }

    @Override
    protected void onViewStubInflated(ViewStub stub, View view) {
        super.onViewStubInflated(stub, view);
        if (stub.getId() == R.id.stub_chat_room_note_info_layout) {
            ChatRoomManager.logRoom("加载Stub:小纸条");
            noteLayout = (ConstraintLayout) findViewById(R.id.chat_room_note_info_layout);
            noticeText = (TextView) findViewById(R.id.notice_info);
            closeButton = findViewById(R.id.notice_info_closed);
            reportButton = (TextView) findViewById(R.id.notice_info_report);
            avatarView = findViewById(R.id.chat_room_note_avatar);
            replyButton = (TextView) findViewById(R.id.notice_reply);
            // Lets a long note scroll inside its TextView.
            noticeText.setMovementMethod(new ScrollingMovementMethod());

            bindClickListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs with RoomNoteManager on every resume, so a note that changed meanwhile is
        // reflected.
        refreshNoteView();
    }

    public RoomNoteInfoUI(BaseRoomUI baseRoomUI) {
        super(baseRoomUI);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList linker) {
        return linker
                .bind(40120098, msg -> handleNoteMessage(msg)).getBindings();
    }
}
