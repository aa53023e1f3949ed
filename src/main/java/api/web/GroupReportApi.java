/*
 * Sends a report about one group chat message to the blog server as a signed POST.
 * reportGroupMessage gathers group, sender and reporter fields, maps the message's media type onto
 * one of the REPORT_TYPE codes with a matching content string, signs the form, then posts it. One
 * HttpResult, created unsuccessful, is shared by every exit path. It is handed to the callback
 * exactly once: after a build exception, after a network failure, or with the server's code after
 * a response.
 */
package api.web;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import group.chat.model.GroupMessage;

import message.model.LongTextAttachmentData;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.model.VideoAttachmentData;
import message.model.VoiceMp3AttachmentData;

import okhttp3.Headers;

import org.json.JSONObject;

import app.analytics.UserCardManager;
import app.events2.ApiUrls;
import logging.Logger2;

public abstract class GroupReportApi {
    //群聊 举报、被举报类型
    public static final int REPORT_TYPE_TEXT=1;//文本
    public static final int REPORT_TYPE_PICTURE=3;//图片
    public static final int REPORT_TYPE_SOUND=4;//语音
    public static final int REPORT_TYPE_VIDEO=7;//视频

    /**
     * 群消息举报。
     * @param signKey 用于生成签名的数据
     * @param memberCount 群人数
     * @param groupName 群名称
     * @param message 被举报的消息
     * @param callback 结果回调
     */
    public static void reportGroupMessage(String signKey, int memberCount,
                                          String groupName, GroupMessage message, ResultCallback callback){
        String url=ApiUrls.getBlogUrl()+"/report/report_group";
        // Starts as failure so every early exit reports failure; only a response with code 0 flips
        // it to true.
        HttpResult result=new HttpResult(false);
        HttpRequestBuilder builder=new HttpRequestBuilder(url);
        // Anything thrown while building lands in the catch below and stops before a request is
        // sent; for example, a null card from UserCardManager.getCard makes the getUserName call
        // throw.
        try {
            //举报信息相关
            //群id
            builder.addParam("group_id",message.getGroupId());
            //举报消息id
            builder.addParam("msg_id",message.getSmsId());
            //举报消息时间
            builder.addParam("msg_dt",message.getLeaveDT());
            //举报群名称
            builder.addParam("group_name",groupName);
            //举报群人数
            builder.addParam("group_member_cnt",memberCount);
            //群主id
            builder.addParam("master_id",message.getGroupId());
            //群主名称
            builder.addParam("master_name",UserCardManager.getCard(message.getGroupId()).getUserName());
            //被举报人相关
            builder.addParam("reported_id",String.valueOf(message.getUserId()));
            builder.addParam("reported_name",message.getUserName());
            //举报人相关
            builder.addParam("report_id",String.valueOf(MasterManager.getMasterId()));
            builder.addParam("report_name",MasterManager.getMasterName());
            //举报原始信息相关
            if (message.getMediaType()== 0){//文本消息
                TextData data=message.getData(TextData.class);
                if (data!=null){
                    builder.addParam("report_type",""+REPORT_TYPE_TEXT);
                    builder.addParam("report_content",data.getText());
                }
            }else if (message.getMediaType()==3){//文章消息
                LongTextAttachmentData data=message.getData(LongTextAttachmentData.class);
                if (data!=null){
                    builder.addParam("report_type",""+REPORT_TYPE_TEXT);
                    // Attachment content is the web path and file name joined by a slash, e.g.
                    // path "/img" and name "a.jpg" give "/img/a.jpg".
                    builder.addParam("report_content",data.getWebPath()+"/"+data.getFileName());
                }
            }else if (message.getMediaType()==2||message.getMediaType()==27){//图片消息
                PictureAttachmentData data=message.getData(PictureAttachmentData.class);
                if (data!=null){
                    builder.addParam("report_type",""+REPORT_TYPE_PICTURE);
                    builder.addParam("report_content",data.getWebPath()+"/"+data.getFileName());
                }
            }else if (message.getMediaType()==31){//语音消息
                VoiceMp3AttachmentData data=message.getData(VoiceMp3AttachmentData.class);
                if (data!=null){
                    builder.addParam("report_type",""+REPORT_TYPE_SOUND);
                    builder.addParam("report_content",data.getWebPath()+"/"+data.getFileName());
                }
            }else if (message.getMediaType()==6) {//视频消息
                VideoAttachmentData data=message.getData(VideoAttachmentData.class);
                if (data!=null){
                    builder.addParam("report_type", ""+REPORT_TYPE_VIDEO);
                    builder.addParam("report_content",data.getVideoWebPath()+"/"+data.getVideoFileName());
                }
            }

            //添加签名
            builder.addFormField("sign",builder.sign(signKey));
        }catch (Exception e){
            e.printStackTrace();
            // Build failures still reach the callback, with success false and no object set.
            if (callback!=null)callback.onCompleted(result);
            return;
        }

        // Reached only when the form was built and signed without an exception.
        builder.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception exception) {
                // Network failure leaves the result at success false with no object.
                if (callback!=null)callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("groupMessageReport onResponse ", response.toString());
                // A missing code reads as -1, so only an explicit 0 is success; on any response
                // the code is stored as the result object, letting callers inspect a non-zero
                // reply.
                int code=response.optInt("code",-1);

                result.setObject(code);

                if (code==0)
                    result.setSuccess(true);

                if (callback!=null)callback.onCompleted(result);
            }
        },true);

    }
}
