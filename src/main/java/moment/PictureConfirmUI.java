/*
 * Shows a captured picture full screen, with its path passed as an intent extra, and closes with
 * RESULT_REPEAT for a retake or Activity.RESULT_OK to accept it. The path is read in onPreInitView
 * and the views are bound in onInitView. onInitData uses both to decode and show the image.
 */
package moment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.io.File;

public class PictureConfirmUI extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed by both launchers; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = 126;
    public static final int RESULT_REPEAT = 126;
    public static final int RESULT_USE_PICTURE = 125;
    private static final String EXTRA_PICTURE_PATH = "extra_picture_path";
    private ImageView mPicture;
    private String mPicturePath;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.repeat) {
            // 126 is RESULT_REPEAT; the -1 below is Activity.RESULT_OK. Leaving with Back sets no
            // result, so the caller gets RESULT_CANCELED.
            setResult(126);
        } else if (id == R.id.ok) {
            setResult(-1);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ui_picture_confirm);
    }

    @Override
    protected void onInitData() {
        // A null path or a missing file leaves the image view empty rather than failing.
        if (this.mPicturePath != null && new File(this.mPicturePath).exists()) {
            int width = ScreenHelper.getWidth(this);
            int height = ScreenHelper.getHeight(this);
            // Decoded through ImageUtil.decodeSampledFile, with the screen width and height passed
            // in.
            Bitmap bitmapDecodeSampledFile = ImageUtil.decodeSampledFile(this.mPicturePath, width, height, false);
            this.mPicture.setImageBitmap(bitmapDecodeSampledFile);
        }
    }

    @Override
    protected void onInitView() {
        this.mPicture = (ImageView) findViewById(R.id.picture);
        findViewById(R.id.repeat).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    protected void onPreInitView() {
        this.mPicturePath = getIntent().getStringExtra(EXTRA_PICTURE_PATH);
    }

    public static void startActivityForResult(Activity activity, String path) {
        Intent intent = new Intent(activity, PictureConfirmUI.class);
        intent.putExtra(EXTRA_PICTURE_PATH, path);
        activity.startActivityForResult(intent, 126);
    }

    /**
     * Launching through the fragment delivers the result to that fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, String path) {
        Intent intent = new Intent(fragment.getActivity(), PictureConfirmUI.class);
        intent.putExtra(EXTRA_PICTURE_PATH, path);
        fragment.startActivityForResult(intent, 126);
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }
}
