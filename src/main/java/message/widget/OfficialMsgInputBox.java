/*
 * A chat input bar with a text field and send, back and gallery buttons, all forwarding to an
 * InputListener. Send is enabled only while the field holds text. The send button or the
 * keyboard's done action passes the text on and clears the field. The gallery button opens a
 * single-photo picker. The hosting activity must route its results through
 * onActivityResultHandled, which turns picker, camera and capture results into sendImage calls or
 * a selector screen.
 */
package message.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.gallery.PhotoPicker;

import fileprovider.FileProviderHelper;

import home.manager.TextWatcherBinder;
import home.widget.TextLimitFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import message.PictureSelectorUI;

import toast.ToastUtils;

import app.context.AppContext;

public class OfficialMsgInputBox extends RelativeLayout  {
    public EditText editText;
    private InputListener listener;
    public ImageView sendView, cameraView, backView;
    /**
     * Selection limit passed to the picker, so one photo can be picked per opening.
     */
    private int maxSelectCount = 1;
    /**
     * Path read by the 32667 and 32765 result branches.
     */
    private String imagePath;
    public LinearLayout chatLayout;

    public OfficialMsgInputBox(Context context) {
        this(context, null);
    }


    public OfficialMsgInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_official_input_box, this);
        initViews();
    }

    private void initViews() {
        editText = findViewById(R.id.edit_text);
        // TextLimitFilter caps the input length, and the watcher below is bound with the same
        // limit of 300.
        editText.setFilters(new InputFilter[]{new TextLimitFilter(300)});
        sendView = findViewById(R.id.send);
        cameraView = findViewById(R.id.camera);
        chatLayout = findViewById(R.id.layout_chat);
        backView = findViewById(R.id.back);


        // Starts disabled because the field starts empty. The watcher enables it from the first
        // character.
        sendView.setEnabled(false);

        new TextWatcherBinder().bindWatcherWithAction(editText, 300, null,
                new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Any length above zero enables the button, so whitespace-only text can be
                        // sent with it.
                        sendView.setEnabled(s.length() > 0);
                    }
                });
        editText.setOnEditorActionListener(this::onEditorAction);
        backView.setOnClickListener(this::onBackClick);
        sendView.setOnClickListener(this::onSendClick);
        cameraView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openGallery();
            }
        });
    }

    /**
     * Handles only IME_ACTION_DONE, returning true to consume it. Any other action returns false
     * and falls through to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The cast requires this view to have an Activity context, as do openGallery and the
            // capture branch.
            ActivityHelper.hideSoftInput((Activity) getContext());
            if (!TextUtils.isEmpty(editText.getText())) {
                sendText2();
            }
            return true;
        }
        return false;
    }

    private void onBackClick(View v) {
        if (listener != null) {
            listener.onClickBack();//点击返回按钮
        }
    }
    private void onSendClick(View v) {
        sendText2();
    }

    private void openGallery() {
        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(maxSelectCount)
                .setEnableCamera(false)
                .setPreviewEnabled(false)
                .startPicker((Activity) getContext());
    }

    /**
     * The field is cleared only after a listener took the text, so without a listener the typed
     * text stays.
     */
    private void sendText2() {

        if (listener != null) {
            listener.sendText(editText.getText().toString());
            editText.setText("");
        }
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * Returns this view for chaining.
     */
    public OfficialMsgInputBox setListener(InputListener listener) {
        this.listener = listener;
        return OfficialMsgInputBox.this;
    }

    /**
     * Returns true for each of the three request codes it owns, even when the result was
     * cancelled, so callers stop there. Any other code returns false.
     */
    public boolean onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20088: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    List<String> list = bundle.getStringArrayList("PhotoPickerUI_Path_List");
                    if (list != null && list.size() > 0) {
                        if (listener != null) {
                            for (String path : list) {
                                // Null or empty paths are skipped, and every other picked path is
                                // sent with duration 0.
                                if (TextUtils.isEmpty(path)) {
                                    continue;
                                }
                                listener.sendImage(path, 0);
                            }
                        }
                    }

                }
                return true;
            }
            case 32667: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Duration defaults to 0 when the extra is missing.
                    int duration = data.getIntExtra("extra_duration", 0);
                    if (listener != null && !TextUtils.isEmpty(imagePath)) {
                        listener.sendImage(imagePath, duration);
                    }
                }
                return true;
            }
            case 32765: {
                // A capture continues to PictureSelectorUI only if the file exists and is
                // non-empty. Otherwise, or on any exception such as a null path, the device_broken
                // toast is shown.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        File file = new File(imagePath);
                        if (file.exists() && file.length() > 0) {
                            Uri uri = FileProviderHelper.getUriForFile(getContext(), file);
                            PictureSelectorUI.startActivityForResult((Activity) getContext(), uri, false);
                        } else {
                            showToast(AppContext.getApplication().getString(R.string.device_broken));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(AppContext.getApplication().getString(R.string.device_broken));
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }
    private void showToast(String tips) {
        ToastUtils.showTextDefault(tips);
    }

    public interface InputListener {
        void sendText(String text);

        void sendImage(String path, int duration);

        void onClickBack();
    }
}
