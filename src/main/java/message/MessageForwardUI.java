/*
 * Lets the user choose where to forward one chat message. startForward passes the message as a
 * Parcelable and starts this screen for a result, and onPreInitView restores it. A tap opens a
 * single-choice friend selector. onActivityResult forwards the message to the first returned id,
 * reports RESULT_OK to the caller and closes.
 */
package message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import friend.FriendSelectorUI;

import java.util.ArrayList;

import message.model.AltData;
import message.model.DaoDaoMessage;
import message.model.Message;
import message.model.MessageMarkData;

import app.chat.message.ChatMessageManager;

public class MessageForwardUI extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_MESSAGE = "extra_message";
    /**
     * Request code that the caller of startForward sees when this screen returns.
     */
    public final static int MESSAGE_FORWARD_WAY_REQUEST = 110;
    /**
     * Request code for the friend selector, matched in onActivityResult.
     */
    public final static int MESSAGE_FORWARD_FRIEND_REQUEST = 111;
    private Message mMessage;

    public static void startForward(Activity context, Parcelable message) {
        // A null message starts nothing.
        if (message != null) {
            Intent intent = new Intent(context, MessageForwardUI.class);
            intent.putExtra(EXTRA_MESSAGE, message);
            context.startActivityForResult(intent, MESSAGE_FORWARD_WAY_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_forword_way_select);
    }

    @Override
    protected void onPreInitView() {
        Parcelable parcelable = getIntent().getParcelableExtra(EXTRA_MESSAGE);
        if (parcelable == null) {
            finish();
        }
        // DaoDaoMessage and Message both end up held as a Message; any other type closes the
        // screen.
        if (parcelable instanceof DaoDaoMessage) {
            mMessage = (Message) parcelable;
        } else if (parcelable instanceof Message) {
            mMessage = (Message) parcelable;
        } else {
            finish();
        }
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_common_forward);
        findViewById(R.id.my_friend_layout).setOnClickListener(this);
        findViewById(R.id.my_group_layout).setOnClickListener(this);
        // The group option is hidden for media types 1, 31 and 6.
        if (mMessage != null && ((mMessage.getMediaType() == 1) || mMessage.getMediaType() ==
                31 || mMessage.getMediaType() == 6)) {
            findViewById(R.id.my_group_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_friend_layout) {
            FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
            options.topTitle = getString(R.string.vst_string_message_forward_title);
            options.buttonTitle = getString(R.string.vst_string_common_ok);
            options.online = false;
            // count is 1, and only ids[0] is used later. filterIds is an empty list.
            options.count = 1;
            options.filterIds = new ArrayList<>();
            FriendSelectorUI.startActivityForResult(this, options, MESSAGE_FORWARD_FRIEND_REQUEST);
        }

    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Only an OK result from the friend selector is handled. Ids are read from
        // friend_selector_userid_list, and a null or empty array forwards nothing and leaves the
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == MESSAGE_FORWARD_FRIEND_REQUEST) {
            int[] ids = data.getIntArrayExtra("friend_selector_userid_list");
            if (ids != null && ids.length > 0) {
                forWordToFriend(ids[0]);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void forWordToFriend(int userid) {
        // Removes AltData and MessageMarkData from the held message before new Message(mMessage,
        // false) builds the copy that is resent.
        mMessage.removeData(AltData.class);
        mMessage.removeData(MessageMarkData.class);
        ChatMessageManager.resendWithoutBubble(userid, new Message(mMessage, false));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected boolean handleMessage(android.os.Message message) {
        return false;
    }
}
