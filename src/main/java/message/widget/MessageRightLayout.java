/*
 * Right-side chat bubble built on MessageLayout that adds upload-progress overlays for picture and
 * video messages. initLayout inflates the data-bound layout and finds the two progress bars.
 * bindMessage pushes the message into the binding and then runs the base binding. bindPicture and
 * bindVideo extend the base bindings: when the message's IO type is 0 and an upload is in
 * progress, they show a progress bar and register it as the upload task's listener. bindViews
 * applies the right-side colors, and resetViews hides both bars.
 */
package message.widget;

import upload.UploadManager;
import upload.UploadTask;
import upload.VideoUploadTask;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.message.ChatMessageManager;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.MessageLayoutRightBinding;

import group.chat.model.GroupMessage;

import message.model.Message;
import message.model.PictureAttachmentData;
import message.model.VideoAttachmentData;

import attachment.MessageSender;

public class MessageRightLayout extends MessageLayout {

    private UploadPicProgressBar uploadPicProgress;
    private UploadVideoProgressBar uploadVideoProgress;

    public MessageRightLayout(Context context) {
        super(context);
    }

    public MessageRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindMessage(Message message) {
        // Finds the binding attached in initLayout. If there is none, or it is of another type,
        // only the base binding runs. executePendingBindings applies the new message immediately
        // rather than on the next frame.
        ViewDataBinding binding = DataBindingUtil.getBinding(this);
        if (binding instanceof MessageLayoutRightBinding) {
            MessageLayoutRightBinding rightBinding = (MessageLayoutRightBinding) binding;
            rightBinding.setMessage(message);
            rightBinding.executePendingBindings();
        }

        return super.bindMessage(message);
    }

    @Override
    protected boolean bindPicture() {
        // The video bar is always hidden for a picture, so a recycled bubble that showed a video
        // upload does not keep its bar.
        boolean bind = super.bindPicture();
        uploadVideoProgress.setVisibility(GONE);
        PictureAttachmentData attachmentData = message.getData(PictureAttachmentData.class);
        if (attachmentData != null && message.getIOType() == 0) {
            // Group messages look up their task through MessageSender, other messages through
            // UploadManager, both keyed by sequence id.
            UploadTask task = message instanceof GroupMessage ?
                    MessageSender.getUploadTask(message.getSeqId()) : UploadManager.get(message.getSeqId());
            if (task != null) {
                uploadPicProgress.setVisibility(VISIBLE);
                // The task now reports progress to this bar; returning here keeps the bar visible.
                task.setListenerRef(uploadPicProgress);
                return bind;
            }
        }
        // Reached when there is no picture data, the IO type is not 0, or no upload task exists.
        uploadPicProgress.setVisibility(GONE);
        return bind;
    }

    @Override
    protected boolean bindVideo(){
        boolean bind = super.bindVideo();
        uploadVideoProgress.setVisibility(GONE);
        VideoAttachmentData attachmentData = message.getData(VideoAttachmentData.class);
        // The tag is set even when the data is null, which replaces any tag left by a previous
        // message.
        uploadVideoProgress.setTag(attachmentData);
        if (attachmentData != null && message.getIOType() == 0) {
            // States 5 and 1, or state 3 while ChatMessageManager still lists the message as
            // sending, count as uploading: the play button is hidden and the bar is shown.
            if (message.getState() == 5 ||
                    message.getState() == 1 ||
                    (message.getState() == 3 && ChatMessageManager.hasSendingMessage(message.getSeqId()))) {
                if(videoPlayButton!=null)videoPlayButton.setVisibility(GONE);

                uploadVideoProgress.setVisibility(VISIBLE);
                UploadTask task = UploadManager.get(message.getSeqId());
                // The percent starts from the message's stored attachment progress. A live
                // VideoUploadTask's own attachment progress overrides it. With no task and state 1
                // the bar shows 98; for example, a stored 40 with state 1 and no task displays 98.
                int percent = attachmentData.getUploadProgress();

                if (task != null) {
                    if (task instanceof VideoUploadTask) {
                        VideoUploadTask videoUploadTask = (VideoUploadTask) task;
                        VideoAttachmentData attachment = videoUploadTask.getVideoAttachment();
                        if (attachment != null) {
                            percent = attachment.getUploadProgress();
                        }
                    }
                    task.setListenerRef(uploadVideoProgress);
                }
                else if(message.getState() == 1) percent = 98;
                uploadVideoProgress.onPercentChanged(percent);
            }else if (message.getState() == 2 ||
                    message.getState() == 3) {
                uploadVideoProgress.setVisibility(GONE);
                if(videoPlayButton!=null)videoPlayButton.setVisibility(VISIBLE);
                if(videoDurationText!=null)videoDurationText.setVisibility(VISIBLE);
            }
        }
        return bind;
    }

    @Override
    protected void bindViews() {
        setBackgroundResource(R.drawable.message_normal_bubble_right_selector);
        setAltColor(getResources().getColor(R.color.message_alt));
        messageText.setTextColor(getResources().getColor(R.color.message_right_text_color));
        voiceDuration.setTextColor(getResources().getColor(R.color.message_right_text_color));
        voiceText.setTextColor(getResources().getColor(R.color.message_right_text_color));
        // The voice separator uses #4d4d4d at 20% alpha, through the base class's withAlpha.
        int leftColor = Color.parseColor("#4d4d4d");
        voiceLine.setBackground(new ColorDrawable(withAlpha(0.2f, leftColor)));
        for (Drawable drawable : voiceDuration.getCompoundDrawables()) {
            if (drawable != null) {
                // A multiply of 0 with an add of 0xFF4d4d4d sets each color channel to #4d4d4d
                // while LightingColorFilter keeps the alpha, so each icon keeps its shape in a
                // flat grey.
                ColorFilter colorFilter = new LightingColorFilter(0, 0xFF4d4d4d);
                drawable.setColorFilter(colorFilter);

            }
        }
    }

    @Override
    protected void initLayout() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.message_layout_right,this);
        // Generated binding classes look up the root by a tag of the form layout/<name>_0, and
        // DataBindingUtil.bind needs that tag on a layout inflated into an existing parent.
        view.setTag("layout/message_layout_right_0");
        DataBindingUtil.bind(view);
        uploadPicProgress = (UploadPicProgressBar) findViewById(R.id.message_layout_image_upload_progress);
        uploadVideoProgress = (UploadVideoProgressBar) findViewById(R.id.message_layout_video_upload_progress);
    }

    @Override
    public void resetViews() {
        super.resetViews();
        uploadPicProgress.setVisibility(GONE);
        if(uploadVideoProgress!=null) {
            uploadVideoProgress.setVisibility(GONE);
            // Progress is zeroed so a recycled bubble starts from empty on its next upload.
            uploadVideoProgress.setProgress(0);
        }
    }
}
