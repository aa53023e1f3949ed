/*
 * Builds chat messages and notify objects for couple features, without sending or storing them.
 * createTipsMessage makes a media type 1200 tips message with a pending agree flag, which
 * MessageHelper.updateAgreeFlags later rewrites. createCoupleTips and its two shorter overloads
 * make tips messages with text and optional highlighting, where -1 selects a default. Both message
 * builders set a state only when ChatStoreRegistry has a store for the user.
 */
package app.chat.util;

import android.text.TextUtils;

import cn.velmeria.lmkit.utils.DateUtil;

import app.analytics.UserCardManager;

import app.chat.message.ChatStoreRegistry;
import app.chat.message.OfficialMessageHelper;

import couple.model.CoupleTipsModel;

import message.model.InteractionNotify;
import message.model.Message;
import message.model.TipsData;

public abstract class TipsMessageFactory {

    /**
     * These are the agree flag values written into TipsData; FLAG_DISAGREE has no initializer and
     * so is 0.
     */
    public static int FLAG_AGREE = 1;
    public static int FLAG_DISAGREE;
    public static int FLAG_PENDING = 2;

    public static Message createTipsMessage(int userid, int time, String exinfo) {
        Message msg = new Message();
        // Each message draws a fresh sequence id and sms id from OfficialMessageHelper.
        int seqid = OfficialMessageHelper.generateSeqId();
        msg.setMsgType(0);
        msg.setSmsId(OfficialMessageHelper.generateSmsId());
        msg.setSeqId(seqid);
        msg.setUserId(userid);
        msg.setUserName(UserCardManager.getUserName4(userid));
        msg.setLeaveDT(time);
        msg.setMediaType(1200);
        TipsData data = new TipsData();
        data.setTipsType(0);
        data.setmAgreeFlag(FLAG_PENDING);
        data.setExInfo(exinfo);
        msg.addData(data);
        // Without a store for the user, the state keeps the Message default. With a store, the
        // media type fixed at 1200 above makes this test pick state 4.
        if (ChatStoreRegistry.hasStore(msg.getUserId())) {
            if (msg.getMediaType() != 1 && msg.getMediaType() != 31) {
                msg.setState(4);
            } else {
                msg.setState(6);
            }
        }
        return msg;
    }

    /**
     * Builds a notify of type 2 that carries the given id, name and time as its praise fields.
     */
    public static InteractionNotify createPraiseNotify(int id, String name, int time) {
        InteractionNotify notify = new InteractionNotify();
        notify.setNotifyType(2);
        notify.setPraiseID(id);
        notify.setPraiseName(name);
        notify.setPraiseDt(time);
        return notify;
    }

    public static Message createCoupleTips(int userId, CoupleTipsModel tips, int date, int mediaType, boolean iotype) {
        Message msg = new Message();
        int seqid = OfficialMessageHelper.generateSeqId();
        msg.setMsgType(0);
        msg.setSmsId(OfficialMessageHelper.generateSmsId());
        msg.setSeqId(seqid);
        msg.setUserId(userId);
        msg.setUserName(UserCardManager.getUserName4(userId));
        // iotype true gives IO type 0, and false gives 1.
        msg.setIOType(iotype ? 0 : 1);
        // Example: date -1 uses DateUtil.getNowTime(), and mediaType -1 becomes 1201; any other
        // values are used as given.
        msg.setLeaveDT(date == -1 ? DateUtil.getNowTime() : date);
        msg.setMediaType(mediaType == -1 ? 1201 : mediaType);
        TipsData data = new TipsData();
        data.setText(tips.getContent());
        // Highlight text is copied only when non-empty and the color only when it is not -1;
        // otherwise TipsData keeps its own values.
        if (!TextUtils.isEmpty(tips.getHighlightText())) {
            data.setHighlightText(tips.getHighlightText());
        }
        if (tips.getHighlightColor() != -1) {
            data.setHighlightColor(tips.getHighlightColor());
        }
        data.setTipsType(19);
        msg.addData(data);
        // Unlike in createTipsMessage, the media type here comes from the caller, so 1 or 31 gives
        // state 6 and any other value gives state 4.
        if (ChatStoreRegistry.hasStore(msg.getUserId())) {
            if (msg.getMediaType() != 1 && msg.getMediaType() != 31) {
                msg.setState(4);
            } else {
                msg.setState(6);
            }
        }
        return msg;
    }

    public static Message createCoupleTipsWithType(
            int userId, CoupleTipsModel tips, int date, boolean iotype) {
        // Media type -1 makes createCoupleTips use 1201.
        return createCoupleTips(userId, tips, date, -1, iotype);
    }

    public static Message createCoupleTipsDefault(
            int userId, CoupleTipsModel tips, boolean iotype) {
        // Date -1 sets the message time to the current time.
        return createCoupleTipsWithType(userId, tips, -1, iotype);
    }

}
