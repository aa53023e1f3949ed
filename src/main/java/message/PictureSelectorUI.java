/*
 * Previews a picture from a file Uri and returns a result to the caller. Cancel gives
 * RESULT_CANCELED; OK gives RESULT_OK with the chosen duration in EXTRA_DURATION. The traceless
 * extra decides whether the duration control and its tip are shown. The duration starts at 20 and
 * can be changed in a selection dialog.
 */
package message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.io.File;

public class PictureSelectorUI extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_URI = "extra_uri";

    private static final String EXTRA_TRACELESS = "extra_traceless";

    /**
     * Passed to startActivityForResult, so callers match their result against this code.
     */
    public static final short REQUEST_CODE = 0x7F9B;
    public static final String EXTRA_DURATION = "extra_duration";

    private boolean mIsTraceless;

    private int mDuration;

    private ImageView mPicture;
    private TextView mTextDuration;

    public static void startActivityForResult(Activity context, Uri uri, boolean isTraceless) {
        Intent intent = new Intent(context, PictureSelectorUI.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_TRACELESS, isTraceless);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_traceless_picture);
        initView();
        initData();
    }

    private void initView() {
        mPicture = (ImageView) findViewById(R.id.img_picture);
        mTextDuration = (TextView) findViewById(R.id.text_duration);
        mTextDuration.setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        findViewById(R.id.button_ok).setOnClickListener(this);
    }

    /**
     * Returns early, showing nothing and leaving mDuration at 0, when the Uri is missing or its
     * path is not an existing file. Otherwise the bitmap is decoded sampled to the screen size.
     */
    private void initData() {
        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        if (uri != null) {
            if (!new File(uri.getPath()).exists()) return;
            mIsTraceless = getIntent().getBooleanExtra(EXTRA_TRACELESS, false);
            int w = ScreenHelper.getWidth(this);
            int h = ScreenHelper.getHeight(this);
            Bitmap bitmap = ImageUtil.decodeSampledFile(uri.getPath(), w, h, false);
            mPicture.setImageBitmap(bitmap);
            mDuration = 20;
            if (mIsTraceless) {
                mTextDuration.setText(mDuration + "\"");
            } else {
                mTextDuration.setVisibility(View.GONE);
                findViewById(R.id.tip_set_duration).setVisibility(View.GONE);
            }
        }
    }

    private void onCancelClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * The duration is returned even when the traceless flag is false, in which case it is the 20
     * set in initData.
     */
    private void onOkClick() {
        Intent data = new Intent();
        data.putExtra(EXTRA_DURATION, mDuration);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The row index maps to (which + 1) * 2, so row 0 gives 2 and row 4 gives 10. Row 6 is
     * overridden to 20 instead of 14.
     */
    private void selectorDuration() {
        String[] durations = getResources().getStringArray(R.array.traceless_duration);
        new AlertDialogEx.Builder(this)
                .setTitle(R.string.common_please_select)
                .setItems(durations, (dialog, which) -> {
                    mDuration = (which + 1) * 2;
                    if (which == 6) {
                        mDuration = 20;
                    }
                    mTextDuration.setText(mDuration + "\"");
                })
                .create().show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_duration) {
            selectorDuration();
        } else if (id == R.id.button_cancel) {
            onCancelClick();
        } else if (id == R.id.button_ok) {
            onOkClick();
        }
    }
}
