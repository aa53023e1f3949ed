/*
 * Collects static helpers for the single-match screen: image display and picking, score and truth
 * queries filtered through TransactionManager, a remind dialog, and building chat messages. Gift
 * notices and text tips go through ChatMessageManager.enqueueMessage, which assigns ids and tracks
 * the ack. addTipsMessage instead writes straight into the shared list from
 * ChatMessageManager.getMessages and sends nothing. A match picture is first uploaded through
 * ProfileBackgroundApi, and its returned path is forwarded to RandomCallRequest only on success.
 */
package singlematch;

import app.gift.WebImageManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

import api.web.ProfileBackgroundApi;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoPicker;

import gift.model.GiftNotify;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import message.model.GiftChatData;
import message.model.Message;
import message.model.TextData;
import message.model.TipsData;

import app.request.RandomCallRequest;

import app.analytics.UserCardManager;

import app.chat.message.OfficialMessageHelper;

import app.context.AppContext;

import toast.ToastUtils;

import logging.Logger2;

import dialog.ConfirmDialog;

public abstract class SingleMatchHelper {

    /**
     * 加载图片
     */
    public static void displayImage(String path, final WebImageProxyView imageView, DisplayOptions displayOptions) {
        // Parses path with Uri.parse and hands it to the shared presenter to load into imageView.
        WebImageManager.instance.getPresenter().display(Uri.parse(path), imageView, displayOptions);
    }

    public static void openGallery(Activity activity, Uri outputFileUri, Rect maxSize, Rect aspectSize) {
        // Starts from an empty selection, allows one image and passes outputFileUri, maxSize and
        // aspectSize to the crop step.
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(1)
                .cropWithAspectSize(outputFileUri, maxSize, aspectSize)
                .setShowSelectionCount(false)
                .startPicker(activity);
    }

    /**
     * 查询匹配分数
     */
    public static void queryUserRandomCallScore(int userId) {
        // User id 0 is skipped without a request.
        if(userId==0){
            return;
        }
        // 处理重复请求
        String transactionId = String.format(Locale.ENGLISH, "%d_queryUserRandomCallScore", userId);
        // The id embeds the user, for example 42_queryUserRandomCallScore, so different users
        // never share an id. A call for which isRepeated reports true sends nothing.
        if (!TransactionManager.newTransaction(transactionId, userId, 15000L, null).isRepeated()) {
            RandomCallRequest.queryUserRandomCallScore(userId);
        }
    }

    public static void queryUserRandomCallTruth() {
        // Always queries for the current user, so the transaction id is keyed on the master id.
        int userId = MasterManager.getMasterId();
        // 处理重复请求
        String transactionId = String.format(Locale.ENGLISH, "%d_getUserRandomCallTruth", userId);
        if (!TransactionManager.newTransaction(transactionId, userId, 15000L, null).isRepeated()) {
            RandomCallRequest.getUserRandomCallTruth();
        }
    }

    /**
     * @param score 分数
     * @return 星级
     */
    public static int scoreToStars(int score) {
        // Twenty points make one star, and Math.round rounds half up: 70 gives 3.5 and 4 stars, 69
        // gives 3.45 and 3, and 100 gives 5.
        float star = score * 1.f / 20;
        return Math.round(star);
    }


    public static ConfirmDialog showMatchRemindDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(context, 2)
                .setMessage(context.getString(R.string.vst_string_single_match_public_id_remind))
                .build();
        // Confirming dismisses the dialog and sends the publicize-identity request for the current
        // user, while cancelling does nothing. The dialog is shown before it is returned, so
        // callers can dismiss it later.
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                RandomCallRequest.randomMatchPublicizeIdentity(MasterManager.getMasterId());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        return dialog;
    }

    public static void sendGiftNotice(int userId, GiftNotify notify) {
        // The current user is the giver and userId the receiver, with the receiver name looked up
        // from UserCardManager; enqueueMessage assigns ids, records the pending send and sends it.
        Message msg = new Message();
        msg.setMediaType(18);
        GiftChatData gift = new GiftChatData();
        gift.setReceiverId(userId);
        gift.setReceiveName(UserCardManager.getUserName4(userId));
        gift.setGiverId(MasterManager.getMasterId());
        gift.setGiverName(MasterManager.getMasterName());
        gift.setProductId(notify.getProductId());
        gift.setProductType(notify.getProductType());
        gift.setItemId(notify.getItemId());
        gift.setItemSubId(notify.getItemSubId());
        gift.setProductCnt(notify.getProductCnt());
        msg.addData(gift);

        ChatMessageManager.enqueueMessage(msg);
    }

    public static void addTipsMessage(String text){
        Message msg = new Message();
        // Tips are added locally with state 2 and a fresh seqId, bypassing sentMessages and the
        // send request.
        msg.setSeqId(OfficialMessageHelper.generateSeqId());
        msg.setState(2);
        msg.setMediaType(8);
        TipsData data_chat = new TipsData();
        data_chat.setText(text);
        msg.addData(data_chat);
        List<Message> msgs = new ArrayList<>();
        // Scans a copy rather than the shared list. If a type 8 tip with the same text is already
        // present, the new one is skipped, so repeating a tip adds it only once.
        msgs.addAll(ChatMessageManager.getMessages());
        boolean topCopy = false;
        for (Message topMsg : msgs) {
            if (topMsg.getMediaType() == 8 && topMsg.hasData(TipsData.class)) {
                TipsData tipData = topMsg.getData(TipsData.class);
                if (tipData != null && data_chat.getText().equals(tipData.getText())) {
                    topCopy = true;
                    break;
                }
            }
        }
        if (!topCopy) {
            ChatMessageManager.getMessages().add(msg);
            MessageProxy.sendMessage(40260024);
        }
    }

    public static void sendTextTip(String text) {
        // Type 21 is parsed back as text just like type 0.
        Message msg = new Message();
        msg.setMediaType(21);
        msg.addData(new TextData(text));
        ChatMessageManager.enqueueMessage(msg);
    }

    public static void uploadSingleMatchImage(String filePath) {
        // Passes upload type 2 to the background API. On success the returned image path goes to
        // the match picture request; otherwise a modify-failed toast is shown.
        ProfileBackgroundApi.uploadBackground(MasterManager.getMasterId(), MasterManager.getMasterName(), filePath, 2, (success, imgPath) -> {
            if (success) {
                Logger2.log("SingleMatchHelper  filepath", imgPath);
                RandomCallRequest.fightUserRandomCallPicture(imgPath);
            } else {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_chat_room_modify_failed));
            }
        });
    }
}
