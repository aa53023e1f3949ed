/*
 * Shows the audience list in its own screen. onCreate registers two message ids, inflates the
 * layout and puts an AudienceListUI fragment into the container. handleMessage closes the screen
 * when either id arrives, and the left header icon also closes it. onPause and onResume pass true
 * and false to RoomUIManager.setBackgroundAndFlush, so the flag follows whether this screen is in
 * front.
 */
package chatroom.elbelia;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import app.chatroom.room.RoomUIManager;

import chatroom.core.AudienceListUI;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class ElbeLiaAuditorListUI extends BaseActivity implements View.OnClickListener {
    /**
     * The same two ids are also the cases in handleMessage's switch. An id added only here would
     * be registered but fall into the default branch and be ignored.
     */
    private int[] mMessage = {40500006, 40120016};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessages(mMessage);
        setContentView(R.layout.accompany_room_auditor_list);
        initView();
    }

    private void initView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getContainer().setBackgroundResource(android.R.color.transparent);
        getHeader().getLeftIconButton().setImageResource(R.drawable.chat_room_icon_minimize_automirrored);
        getHeader().getTitleText().setTextColor(getResources().getColor(R.color.white));
        getHeader().getTitleText().setText(getString(R.string.vst_string_chat_room_audience));
        getHeader().getLeftIconButton().setOnClickListener(this);

        AudienceListUI audienceListUI = new AudienceListUI();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, audienceListUI).commitAllowingStateLoss();
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40500006:
            case 40120016:
                finish();
                break;
            default:
                break;
        }
        // Returns false in every branch, including after finish().
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.common_header_left_icon_btn) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RoomUIManager.setBackgroundAndFlush(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        RoomUIManager.setBackgroundAndFlush(false);
    }
}
