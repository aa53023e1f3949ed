/*
 * Declares the callbacks through which chat message and scene events reach a listener, each
 * carrying plain int codes, positions and totals or a model object such as TutorData, Message or
 * CallRecordBean. None has a default body, so any implementer, anonymous classes included, must
 * override every method, and adding one breaks all existing implementers. The shown code gives no
 * meaning to the int arguments, so their values must be read from the caller that fires each
 * event.
 */
package app.chat.message;

import java.util.List;

import message.model.CallRecordBean;
import message.model.Message;
import message.model.OfficialBackData;
import message.model.OfficialFeedbackQuestionData;
import message.model.TutorData;

public interface ChatMessageListener {
    void onOfficialBack(int pos, int list, int target, int count, OfficialBackData bean);

    void onNotifyWithText(int type, String text, int resId, int position, int page, String mText);

    void onTutorInfo(int pos, TutorData ent);

    void onTutorUpdate(int num, TutorData ent);

    void onOfficialFeedbackQuestion(int pos, OfficialFeedbackQuestionData data);

    void onRequestFinished(int errCode);

    void onSceneSwitched(int oldScene, int newScene, int index, int type);

    void onVoiceStateChanged(int translateState, int language);

    void onTextReceived(int pos, int total, String msg, int is_translate);

    void onMediaReceived(int pos, int total, int origin);

    void onTimedEvent(int total, int count, int index, int mode, long finishTime);

    void onCallStateChanged(int totalPage, int pageSize, int callMode, int payMode);

    void onGiftReceived(int userId, int giftId, int num);

    /**
     * The list arrives as a raw List, so the element type is unchecked and implementers must cast
     * each element themselves.
     */
    void onListReceived(int from, int to, int pos, int total, List list);

    void onStatusChanged(int origin, int lang, int tips);

    void onCallRecord(CallRecordBean record);

    void onUserJoined(int total, int page, int pageSize, int level);

    void onUserLeft(int total);

    /**
     * duration, like finishTime in onTimedEvent and osTime in onTimeUpdated, is a long, while
     * every other number in these callbacks is an int.
     */
    void onSessionUpdated(int uid, int mode, long duration, int pos, int total);

    void onMessageRead(int type);

    void onMessageDeleted(int origin, int type);

    void onSceneUpdated(int from, int to, int translated, int source, int sceneType);

    void onTutorRemoved(int callMode, TutorData ent);

    void onLevelChanged(int from, int to, int pos, int total, int level);

    void onRewardReceived(int giftId, int amount, int reason);

    void onCountChanged(int totalPage, int pageSize, int pos);

    void onRankChanged(int total, int page, int pageSize, int index);

    void onFlagChanged(int type, int coins);

    void onMessageUpdated(Message msg);

    void onAlbumChanged(int albumId, int from, int to, int timestamp, int pos, int total);

    void onPrivacyChanged(int origin, int target, int privacyMode);

    void onTimeUpdated(long osTime);

    void onTutorAdded(int origin, TutorData ent);

}
