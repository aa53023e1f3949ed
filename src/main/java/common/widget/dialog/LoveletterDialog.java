/*
 * Shows a bottom-anchored love-letter dialog where the user edits an invitation text between a
 * sender line and a receiver line, then sends the rendered letter as a picture. A Builder supplies
 * the names and user id, and it must be attached through build before the view is created, because
 * onCreateView wires the controls only when a builder is present. On send, a background task
 * snapshots the letter layout to a file and uploads it as a picture message. When the upload reply
 * carries code 0, it calls CoupleApi.applyCouple with the edited text and the uploaded path. The
 * same task also writes a copy and a 600-pixel-wide JPEG of the snapshot into the chat picture
 * cache, then records them in the message callbacks under the user id.
 */
package common.widget.dialog;

import app.request.CoupleApi;
import attachment.MessageSender;
import app.chat.message.OfficialMessageHelper;
import app.context.AppContext;
import app.context.FileUtils;
import text.filter.CharRemovalFilter;
import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;
import app.listener.DefaultTaskListener;
import logging.Logger2;
import message.sender.MessageManager;
import app.analytics.CachePaths;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import couple.CoupleInviteUI;
import couple.model.CpInvitePicInfo;

import java.io.File;

import message.model.Message;
import message.model.PictureAttachmentData;

import org.json.JSONObject;

public class LoveletterDialog extends YWDialog {

    private Builder mBuilder;
    private EditText mEditText;
    /**
     * Latest editor text, kept by the text watcher; the upload reply handler reads it both as the
     * letter text for applyCouple and to decide the st flag.
     */
    private String mContent;
    TextWatcherBinder mLimitEditTextProxy;

    /**
     * Decodes the image at largePictureReadPath scaled to 600 pixels wide with its aspect ratio
     * kept, saves it to savePicturePath as a JPEG at quality 100, and returns the height as a
     * percentage of that width. The first decode only fills the bounds in options, and the height
     * is then scaled by 600 over the original width. For a 1200 by 1800 image, point is 0.5, top
     * is 900 and the result is 150; a 1200 by 600 image gives 300 and 50.
     */
    public static int createSmallPictureByLargePicture(String largePictureReadPath, String savePicturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(largePictureReadPath, options);
        options.inJustDecodeBounds = false;
        float point = 600 / (float) options.outWidth;
        int top = (int) (options.outHeight * point);
        bitmap = ImageUtil.decodeSampledFile(largePictureReadPath, 600, top, false);
        FileUtils.saveBitmap(bitmap, savePicturePath, Bitmap.CompressFormat.JPEG, 100, true);
        return (int) ((top / (600f)) * 100);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            View view = root.findViewById(R.id.bg_dialog_base_cl);
            if (view != null) {
                view.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // The letter layout is placed through the base dialog's setContentView, while this method
        // still returns the base root view.
        View rootView = setContentView(R.layout.ui_loveletter_dialog);
        // This layout is what gets snapshotted on send, so whatever it shows at that moment
        // becomes the sent picture.
        final View loveLinearLayout = rootView.findViewById(R.id.love_linear_layout);
        TextView messageCount = (TextView) rootView.findViewById(R.id.message_count);
        // Tapping anywhere on the root layout hides the soft keyboard if it is active.
        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        if (mBuilder != null) {
            // A long name is cut and given an ellipsis, and the shortened value is written back
            // into the builder, so the message user name and applyCouple later receive it too. A
            // 14-character sender becomes its first 12 characters plus "...". The receiver limit
            // is 13, and its line also carries the greeting string before the name.
            if (mBuilder.senderName.toString().length() > 12) {
                mBuilder.senderName = mBuilder.senderName.toString().substring(0, 12) + "...";
            }
            if (!TextUtils.isEmpty(mBuilder.senderName)) {
                ((TextView) rootView.findViewById(R.id.sender)).setText(mBuilder.senderName);
            }
            if (mBuilder.receiverName.toString().length() > 13) {
                mBuilder.receiverName = mBuilder.receiverName.toString().substring(0, 13) + "...";
            }
            if (!TextUtils.isEmpty(mBuilder.receiverName)) {
                ((TextView) rootView.findViewById(R.id.receiver)).setText(AppContext.getString(
                        R.string.vst_string_wo_dear) + " " + mBuilder.receiverName);
            }

            // Sending shows the couple-invite waiting dialog when that screen is on top, then does
            // the snapshot, upload and cache work off the UI thread.
            rootView.findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity fragmentActivity = AppContext.getTopActivity();
                    if (fragmentActivity instanceof CoupleInviteUI) {
                        CoupleInviteUI coupleInviteUI = (CoupleInviteUI) fragmentActivity;
                        coupleInviteUI.showWaitingDialog(R.string.loading);
                    }
                    // The editor loses focus before the background snapshot, so it no longer takes
                    // input while sending runs.
                    mEditText.setFocusable(false);
                    Dispatcher.runOnCommonThread(() -> {
                        // The timestamp names the snapshot and both cached copies, and it is also
                        // sent as fn in the invite JSON.
                        final String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bitmap = ViewHelper.snapshotFromView(loveLinearLayout);
                        String snapshotDir = CachePaths.loveLetterSnapshotDir();
                        String imagePath = snapshotDir + File.separator + fileName + ".png";
                        FileUtils.saveBitmapToDir(bitmap, snapshotDir, fileName, true);

                        Message message = new Message();
                        message.setSeqId(OfficialMessageHelper.generateSeqId());
                        message.setUserId(mBuilder.getUserId());
                        message.setUserName(mBuilder.receiverName.toString());
                        PictureAttachmentData pictureAttach = new PictureAttachmentData();
                        pictureAttach.setLocalPath(imagePath);
                        pictureAttach.setFileName(fileName);
                        message.addData(pictureAttach);
                        // Both onError and onMessage remove the pending entry for this sequence
                        // id, so it is cleared on either outcome.
                        MessageSender.sendMessage(message.getSeqId(), message, 4, true, null, new DefaultTaskListener() {
                            @Override
                            public void onProgress(long current, long total) {
                            }

                            @Override
                            public void onError() {
                                Logger2.error("devtag", "DAttachmentUploadManager startUpload onError");
                                MessageSender.removePending(message.getSeqId());
                            }

                            @Override
                            public void onMessage(String messageInfo) {
                                MessageSender.removePending(message.getSeqId());
                                try {
                                    JSONObject jsonObject = new JSONObject(messageInfo);
                                    Logger2.info("ChatFileUploadTaskCp", "ChatFileUploadTaskCp result: " + messageInfo);
                                    // A missing or non-numeric code yields -1, which takes the
                                    // same error path as any other non-zero code.
                                    int result = jsonObject.optInt("code", -1);
                                    if (result == 0) {
                                        String path = jsonObject.optString("path");
                                        if (mBuilder != null && path != null && fileName != null) {
                                            JSONObject jsonObjectPic = new JSONObject();
                                            jsonObjectPic.put("p", path);
                                            jsonObjectPic.put("fn", fileName);
                                            // 1 when the default invite text was sent unchanged
                                            jsonObjectPic.put("st",
                                                    mContent.equals(AppContext.getString(R.string.vst_string_cp_invite_des)) ? 1 : 0);
                                            // The invite picture goes to applyCouple as a JSON
                                            // object, where p is the uploaded path, fn is the
                                            // timestamp name and st is the default-text flag.
                                            CoupleApi.applyCouple(mBuilder.userId, mBuilder.senderName
                                                            .toString(), mContent, mBuilder.receiverName.toString(), jsonObjectPic);
                                        } else {
                                            Logger2.error("Upload cp invite image error");
                                        }

                                    } else {
                                        Logger2.error("Upload cp invite image error");
                                    }
                                } catch (Exception e) {
                                    // A reply that fails to parse is only logged, and applyCouple
                                    // is not called.
                                    Logger2.error("Upload cp invite image error");
                                }
                            }
                        });
                        // These cache steps run after sendMessage returns, regardless of the
                        // upload result. The snapshot is copied to the thumbnail path, and a
                        // 600-wide JPEG made from that copy is written to the chat picture path.
                        String oldPicPath = CachePaths.chatPicThumbPath(mBuilder.getUserId(), fileName);
                        FileUtils.copyFile(imagePath, oldPicPath);
                        String newPicPath = CachePaths.chatPicPath(mBuilder.getUserId(), fileName);
                        int progress = createSmallPictureByLargePicture(oldPicPath, newPicPath);
                        CpInvitePicInfo cpInvitePicInfo = new CpInvitePicInfo(mBuilder.userId, newPicPath, fileName,
                                progress);
                        // The picture info, including the percentage returned above, is stored
                        // under the user id as a string.
                        MessageManager.Companion.getInstance().getMessageCallbacks().put(String.valueOf(mBuilder.getUserId()), cpInvitePicInfo);
                        // Dismissal is posted back to the UI thread. The state-loss variant does
                        // not throw if the host state was already saved while the background work
                        // ran.
                        Dispatcher.runOnUiThread(() -> dismissAllowingStateLoss());
                    });
                }
            });

            // Cancel hides the keyboard and dismisses without sending anything.
            rootView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    dismissAllowingStateLoss();
                }
            });
            mEditText = (EditText) rootView.findViewById(R.id.loveletter_dialog_message);
            // Input is capped by TextLimitFilter at 170, passed through CharRemovalFilter, and
            // then checked for line breaks.
            mEditText.setFilters(new InputFilter[]{new TextLimitFilter(170),
                    CharRemovalFilter.create(),
                    // Block line breaks
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                                   int dend) {
                            // If any character of the inserted range is a line break, the whole
                            // insertion is dropped, so pasting "hi\nthere" inserts nothing.
                            // Returning null keeps the input unchanged.
                            for (int i = start; i < end; i++) {
                                if (source.charAt(i) == '\n') {
                                    return "";
                                }
                            }
                            return null;
                        }
                    }});
            mLimitEditTextProxy = new TextWatcherBinder();
            // After each change the counter shows the length measured by getTextLengthLegacy
            // against 170, for example "12/170", and mContent is updated to the new text.
            mLimitEditTextProxy.bindWatcherWithAction(mEditText, 170, null, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    messageCount.setText(TextLimitFilter.getTextLengthLegacy(s.toString()) + "/" + 170);
                    mContent = s.toString();
                }
            });
            // The editor starts with the default invite text, which is the same string the st flag
            // is later compared against.
            mEditText.setText(AppContext.getString(R.string.vst_string_cp_invite_des));
            super.setExitBtnShow(false);
        }
        return root;
    }

    @Override
    public void onStart() {
        // With a builder, touching outside does not cancel the dialog. The window is made
        // transparent, full width and bottom-aligned, and the content behind it is dimmed by half.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (mBuilder != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.5f;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }
    }

    public static class Builder {

        private CharSequence senderName = null;
        private CharSequence receiverName = null;
        private FragmentActivity activity;
        private int userId;

        /**
         * Links this builder to a new dialog; the dialog reads the names, and may shorten them,
         * when its view is created.
         */
        public LoveletterDialog build(boolean cancelable) {
            LoveletterDialog dialog = new LoveletterDialog();
            dialog.mBuilder = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public int getUserId() {
            return userId;
        }

        public Builder withActivity(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withReceiverName(CharSequence receiverName) {
            this.receiverName = receiverName;
            return this;
        }

        public Builder withSenderName(CharSequence senderName) {
            this.senderName = senderName;
            return this;
        }

        public Builder withUserId(int userId) {
            this.userId = userId;
            return this;
        }
    }
}
