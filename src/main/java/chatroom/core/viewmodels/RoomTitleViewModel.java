/*
 * Feeds the room title bar through LiveData: room name, online and heat counts, entry-limit hint
 * and status tips. Message handlers registered in createItems refresh these values. A limit-type
 * change triggers an online-info request, and its callback moves to the UI thread before the
 * room's limit type and the hint are updated. setHintText sets both the hint text and its
 * visibility, so the two stay in step.
 */
package chatroom.core.viewmodels;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.video.VideoManager;
import app.common.util.NumberFormatter;
import app.context.AppContext;
import app.request.ChatRoomRequest;

import chatroom.list.RoomListManager;

import android.app.Activity;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;

import chatroom.core.model.Room;
import chatroom.core.model.RoomOnlineInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.ui.BaseViewModel;
import common.ui.MessageHandlerList;

import java.util.List;

public class RoomTitleViewModel extends BaseViewModel {
    /**
     * nicknameData and avatarData receive the formatted online count and heat count set in
     * refreshUserInfo.
     */
    private final MutableLiveData nicknameData = new MutableLiveData();
    private final MutableLiveData avatarData = new MutableLiveData();
    private final MutableLiveData titleData = new MutableLiveData();
    private final MutableLiveData enterLimitData = new MutableLiveData();
    private final MutableLiveData passwordData = new MutableLiveData();
    private final MutableLiveData tipsData = new MutableLiveData();
    private final MutableLiveData hintData = new MutableLiveData();
    /**
     * Holds View.GONE or View.VISIBLE, derived from the hint text in setHintText.
     */
    private final MutableLiveData hintVisibilityData = new MutableLiveData();

    private void updateTitle(Message msg) {
        Room room = ChatRoomManager.getRoom();
        // Parses emoji in the room name at the SMALL size before publishing it; msg is not read.
        SpannableStringBuilder nameContainStr = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), room.getName(), ParseIOSEmoji.EmojiType.SMALL);
        titleData.setValue(nameContainStr);
    }

    private void applyLimitType(Message msg) {
        Room room = ChatRoomManager.getRoom();
        // The new limit type arrives in msg.arg1 and is written to the room before the online info
        // is fetched again.
        room.setLimitType(msg.arg1);
        fetchRoomOnlineInfo(room);
    }

    private void onUserInfoChanged(Message msg) {
       refreshUserInfo();
    }

    private void handleOnlineInfo(RoomOnlineInfo result) {
        if (result != null) {
            Room room = ChatRoomManager.getRoom();
            // Only a valid room takes the server's limit type, but the hint is updated from the
            // result either way.
            if (room != null && room.isValid()) {
                room.setLimitType(result.getLimitType());
            }
            updateEnterLimitHint(result.getLimitType());
            // Sent only for a non-null result, after the hint is set.
            MessageProxy.sendEmptyMessage(40120059);
        }
    }

    private void onRoomOnlineResult(final boolean success, final RoomOnlineInfo result) {
        // The success flag is not read; LiveData.setValue must run on the main thread, hence the
        // hop through Dispatcher.runOnUiThread.
        Dispatcher.runOnUiThread(() -> handleOnlineInfo(result));
    }

    private void updateEnterLimitHint(int enterLimitType) {
        String limitHint = "";
        // Types 1 to 4 each pick one string resource; any other type leaves the hint empty, which
        // setHintText turns into View.GONE.
        switch (enterLimitType) {
            case 1:
                limitHint = AppContext.getApplication().getString(R.string.vst_string_enter_password_limit);
                break;
            case 2:
                limitHint = AppContext.getApplication().getString(R.string.vst_string_enter_limit_family);
                break;
            case 3:
                limitHint = AppContext.getApplication().getString(R.string.vst_string_friend_enter_limit);
                break;
            case 4:
                limitHint = AppContext.getApplication().getString(R.string.vst_string_enter_limit_invite);
                break;
            default:
                break;
        }
        setHintText(limitHint);
    }

    @Override
    protected List createItems(MessageHandlerList handlers) {
        // Each bind pairs a message id with its handler, and getBindings() returns the collected
        // list.
        return handlers
                .bind(40120225, msg -> {
                    updateTitle(msg);
                })
                .bind(40120117, msg -> {
                    applyLimitType(msg);
                })
                .bind(40120062, msg -> {
                    onUserInfoChanged(msg);
                })
                .bind(40120354, msg -> {
                    Message message = msg;
                    // Only arg1 == 0 requests fresh online info for the current room; other values
                    // are ignored.
                    if(message.arg1 ==0){
                        ChatRoomRequest.getRoomOnlineInfo(ChatRoomManager.getRoom().getId());
                    }
                })
                .getBindings();
    }

    public void setHintText(CharSequence hintText) {
        // A null or empty hint hides the view; for example, limit type 0 gives "" and View.GONE.
        if (TextUtils.isEmpty(hintText)) {
            hintVisibilityData.setValue(View.GONE);
        } else {
            hintVisibilityData.setValue(View.VISIBLE);
        }
        hintData.setValue(hintText);
    }

    public void setAvatar(String avatar) {
        avatarData.setValue(avatar);
    }

    public void setTitle(CharSequence title) {
        titleData.setValue(title);
    }

    public void setNickname(String nickname) {
        nicknameData.setValue(nickname);
    }

    public void updateStatusBar(Activity activity, Room room) {
        String tips = "";
        // FLAG_SECURE is added only while video is active in a room whose limit type is not 0 and
        // the user is not the owner. The owner in that case keeps whatever flag state the window
        // had.
        if (VideoManager.isVideoActive() && room.getLimitType() != 0) {
            tips += AppContext.getApplication().getString(R.string.vst_string_video_sms_tips);
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Tip strings are appended with no separator, so both can appear together.
        if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) {
            tips += AppContext.getApplication().getString(R.string.audio_has_interrupted);
        }

        tipsData.setValue(tips);
    }

    public void fetchRoomOnlineInfo(Room room) {
        // The cast gives the lambda its CallbackCache.Callback<RoomOnlineInfo> target type.
        RoomListManager.requestOnlineInfo(room.getId(), true, (CallbackCache.Callback<RoomOnlineInfo>) (success, result) -> onRoomOnlineResult(success, result));
    }

    public void refreshUserInfo() {
        // Both counts come from ChatRoomManager and are formatted by
        // NumberFormatter.formatCountLower before being pushed to the LiveData fields.
        String onlineText = NumberFormatter.formatCountLower(ChatRoomManager.getOnlineNum());
        String heatText = NumberFormatter.formatCountLower(ChatRoomManager.getHeatNum());

        setNickname(onlineText);
        setAvatar(heatText);
    }
}
