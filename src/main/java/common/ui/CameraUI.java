/*
 * Camera screen that writes one photo to the path given in its intent extra and hands that path
 * back through the activity result. The layout is set only once the camera permission is granted,
 * in the permission callback. CameraSurfaceView then drives the screen through its status
 * callbacks: focus events move and show the focus marker, capture saves on a worker thread, and a
 * switch disables the buttons until the preview restarts. The saved file is turned using the
 * accelerometer orientation and its own EXIF degree before the confirm screen opens. The confirm
 * screen's result decides whether to retake or to finish.
 */
package common.ui;

import app.context.AppContext;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import app.camera.FlashSetting;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import app.context.FileUtils;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.SensorHelper;
import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;

import com.vostic.android.R;

import common.widget.CameraSurfaceView;

import java.io.FileOutputStream;

import moment.PictureConfirmUI;

/**
 * <h1>CameraUI</h1>
 */

public class CameraUI extends BaseActivity implements View.OnClickListener, CameraSurfaceView.OnCameraStatusListener, View.OnTouchListener {

    /**
     * Only the camera permission is asked for; the photo is written to the caller's path without
     * any storage permission request here.
     */
    private final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    private CameraSurfaceView cameraSurfaceView;
    private ImageView backButton;
    private ImageView switchButton;
    private ImageView shutterButton;
    private ImageView flashButton;
    private ImageView focusView;
    private ViewGroup focusLayout;

    /**
     * True from onFocusStart until the hide message or a camera switch clears it; while true,
     * touches do not start a new focus.
     */
    private boolean focusing;
    /**
     * A Boxed Boolean that starts false, so the unboxing in onNeutral never meets null.
     */
    private Boolean contentReady = false;

    /**
     * Set in onPreInitView from "extra_output_path"; savePicture writes here and the same path
     * goes to the confirm screen and back to the caller.
     */
    private String outputPath;
    private Sensor sensor;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Device orientation in degrees from SensorHelper, updated by the accelerometer listener and
     * read by savePicture on a worker thread.
     */
    private int orientation;

    /**
     * Shrinks the visible rect of focusLayout by half the focus marker on each side, so a marker
     * centred inside it stays fully visible. Example: a 0,0,1080,1920 rect with a 100x100 marker
     * gives 50,50,1030,1870.
     */
    private Rect getFocusBounds() {
        Rect bounds = new Rect();
        focusLayout.getLocalVisibleRect(bounds);
        int focusViewHalfWidth = focusView.getWidth() / 2;
        int focusViewHalfHeight = focusView.getHeight() / 2 ;
        bounds.left += focusViewHalfWidth;
        bounds.top += focusViewHalfHeight;
        bounds.right -= focusViewHalfWidth;
        bounds.bottom -= focusViewHalfHeight;
        return bounds;
    }

    private void goPictureConfirm() {
        PictureConfirmUI.startActivityForResult(this, outputPath);
    }

    /**
     * Runs on a worker thread, so it touches views only through runOnUiThread.
     */
    private void savePicture(byte[] data) {
        int orientation = this.orientation;
        if (cameraSurfaceView.isFrontCamera()) {
            // The front camera is mirrored, so its orientation is taken half a turn round.
            // Example: 90 becomes 270, and 270 becomes 90.
            orientation = (this.orientation + 180) % 360;
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputPath);
            fileOutputStream.write(data);
            // The stream is closed before the file is read back so its bytes are on disk;
            // closeQuietly in finally also covers the failure path.
            fileOutputStream.close();
            int degree = ImageUtil.readPictureDegree(outputPath);
            // Device orientation and the EXIF degree are combined, with 90 subtracted as the base.
            // Example: back camera, orientation 90 and EXIF 90 give (90+90-90)%360 = 90, so the
            // bitmap is turned 90; orientation 90 and EXIF 0 give 0, so nothing is turned.
            degree = (orientation + degree - 90) % 360;
            if (degree != 0) {
                // If the file cannot be decoded, the written bytes stay as they are and the EXIF
                // reset below still runs.
                Bitmap bitmap = BitmapGenerator.decodeFile(outputPath);
                if (bitmap != null) {
                    Bitmap rotBitmap = ImageUtil.rotate(bitmap, degree);
                    FileUtils.saveBitmap(rotBitmap, outputPath, Bitmap.CompressFormat.JPEG, 100, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends the screen through the error path on the UI thread; the return
            // skips the EXIF reset and the confirm screen.
            runOnUiThread(this::onCameraError);
            return;
        } finally {
            FileUtils.closeQuietly(fileOutputStream);
        }
        // The pixels are already turned, so the EXIF tag is reset to 0 and viewers will not turn
        // the image a second time. This runs only when writing succeeded.
        ImageUtil.setPictureDegree(outputPath, 0);
        runOnUiThread(this::goPictureConfirm);
    }

    private void enableButtons() {
        switchButton.setEnabled(true);
        shutterButton.setEnabled(true);
    }

    /**
     * The selected state shows whether focus succeeded. The MAX_VALUE message, sent 1000 ms later,
     * is what hides the marker and re-centres the layout in handleMessage.
     */
    private void showFocus(boolean success) {
        focusView.setVisibility(View.VISIBLE);
        focusView.setSelected(success);
        getHandler().sendEmptyMessageDelayed(Integer.MAX_VALUE, 1000);
    }

    /**
     * Cancels a pending hide so a new focus cycle is not cut short; the marker stays visible but
     * unselected while focusing.
     */
    private void hideFocus() {
        if (getHandler().hasMessages(Integer.MAX_VALUE)) {
            getHandler().removeMessages(Integer.MAX_VALUE);
        }
        focusView.setVisibility(View.VISIBLE);
        focusView.setSelected(false);
    }

    private void requestCameraPermission() {
        // PermissionRequester reports a granted permission through onNeutral, a plain denial
        // (the system may ask again) through onAccept and a permanent denial through onReject.
        PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, cameraPermissions, new PermissionCallback() {
            private void showDeniedDialog() {
                // The positive button opens the permission settings; the other one closes the camera.
                PermissionSettingsHelper.getInstance().showPermissionRationale(CameraUI.this, R.string.permission_denied_dialog_camera, (view, checked) -> finish());
            }

            @Override
            public void onReject(String permission) {
                showDeniedDialog();
            }

            @Override
            public void onAccept(String permission) {
                finish();
            }

            @Override
            public void onNeutral(String permission) {
                // onNeutral is reached again after each onRestart, so contentReady lets the layout
                // be set only once.
                if (!contentReady) {
                    setContentView(R.layout.ui_camera);
                }
                contentReady = true;
            }
        });
    }

    private void updateFlashIcon() {
        String flashMode = FlashSetting.getFlashMode();
        if ("on".equals(flashMode)) {
            flashButton.setImageResource(R.drawable.icon_camera_flash_on);
        } else if ("auto".equals(flashMode)) {
            flashButton.setImageResource(R.drawable.icon_camera_flash_auto);
        } else if ("off".equals(flashMode)) {
            flashButton.setImageResource(R.drawable.icon_camera_flash_off);
        } else {
            // A null or unknown mode shows the same icon as "auto".
            flashButton.setImageResource(R.drawable.icon_camera_flash_auto);
        }
        // Reads the camera's current state, so after a switch it must be called once switchCamera
        // has run.
        flashButton.setVisibility(cameraSurfaceView.isFrontCamera() ? View.GONE : View.VISIBLE);
    }

    /**
     * The caller gets RESULT_OK with the same path under "extra_output_path" once the photo is
     * confirmed, and RESULT_CANCELED from the back button.
     */
    public static void start(Activity context, String outputPath, int requestCode) {
        Intent intent = new Intent(context, CameraUI.class);
        intent.putExtra("extra_output_path", outputPath);
        context.startActivityForResult(intent, requestCode);
    }

    // 拍照对焦完成
    @Override
    public void onFocusFinished(boolean success) {
        // The front camera has no focus marker, so focus results are dropped.
        if (cameraSurfaceView.isFrontCamera()) {
            return;
        }
        // The callback thread is not assumed to be the UI thread, so the view work is posted.
        runOnUiThread(() -> showFocus(success));
    }

    // 拍照完成
    @Override
    public void onPictureCaptured(final byte[] data) {
        // Writing, decoding and rotating the image are kept off the UI thread.
        Dispatcher.runOnNewThread(() -> savePicture(data));
    }

    // 切换摄像头
    @Override
    public void onSwitchStart() {
        // Both stay disabled until onPreviewStarted re-enables them, so no shot or second switch
        // can start mid-switch.
        switchButton.setEnabled(false);
        shutterButton.setEnabled(false);
    }

    // 切换完成
    @Override
    public void onPreviewStarted() {
        runOnUiThread(this::enableButtons);
    }

    // 相机错误
    @Override
    public void onCameraError() {
        // Also reached from savePicture on a failed save; the screen ends without setting a
        // result.
        showToast(R.string.common_camera_error);
        finish();
    }

    // 拍照开始对焦
    @Override
    public void onFocusStart() {
        if (cameraSurfaceView.isFrontCamera()) {
            return;
        }
        // Set before hideFocus is posted, so touches are blocked at once, even before the UI
        // thread runs.
        focusing = true;
        runOnUiThread(this::hideFocus);
    }


    // 处理消息（处理隐藏对焦提示）
    @Override
    protected boolean handleMessage(Message msg) {
        // MAX_VALUE is the focus-hide timer; other codes are ignored, and false leaves the message
        // unclaimed.
        if (msg.what == Integer.MAX_VALUE) {
            focusView.setVisibility(View.GONE);
            focusLayout.scrollTo(0, 0);
            focusing = false;
        }
        return false;
    }

    // 返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 126 marks the confirm screen. A result of 126 keeps the camera open for a retake;
        // RESULT_OK returns the path; any other result finishes with no result set.
        if (requestCode == 126) {
            if (resultCode == 126) {// 从确认页面返回并重新拍摄
                return;
            }
            if (resultCode == RESULT_OK) {// 照片已确认
                setResult(RESULT_OK, new Intent().putExtra("extra_output_path", outputPath));
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 点击响应
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_shutter) {
            cameraSurfaceView.takePicture();
        } else if (id == R.id.camera_switch) {
            // A pending hide means a focus marker is showing. It is cleared at once so the marker
            // and the focusing flag do not carry over to the new camera.
            if (getHandler().hasMessages(Integer.MAX_VALUE)) {
                getHandler().removeMessages(Integer.MAX_VALUE);
                focusView.setVisibility(View.GONE);
                focusLayout.scrollTo(0, 0);
                focusing = false;
            }
            cameraSurfaceView.switchCamera();
            updateFlashIcon();
        } else if (id == R.id.camera_flash) {
            cameraSurfaceView.toggleFlash();
            updateFlashIcon();
        } else if (id == R.id.camera_back) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    // 在创建该页面时调用——>权限申请
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCameraPermission();
    }

    // 初始化view
    @Override
    protected void onInitView() {
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
        backButton = (ImageView) findViewById(R.id.camera_back);
        switchButton = (ImageView) findViewById(R.id.camera_switch);
        shutterButton = (ImageView) findViewById(R.id.camera_shutter);
        flashButton = (ImageView) findViewById(R.id.camera_flash);
        focusView = (ImageView) findViewById(R.id.camera_focus);
        focusLayout = (ViewGroup) findViewById(R.id.camera_focus_layout);
        updateFlashIcon();
        switchButton.setVisibility(cameraSurfaceView.hasMultipleCameras() ? View.VISIBLE : View.GONE);
        focusView.setVisibility(View.GONE);
        cameraSurfaceView.setOnCameraStatusListener(this);
        focusLayout.setOnTouchListener(this);
        backButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        shutterButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        // Without an accelerometer, the listener is never created and orientation stays at its
        // default.
        sensorManager =(SensorManager)AppContext.getApplication().getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float x = event.values[0];
                    float y = event.values[1];
                    orientation = SensorHelper.getOrientation(x, y);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
        }
        // Used until the first sensor event arrives, or always without an accelerometer. With 90,
        // the saved image is turned only by its own EXIF degree.
        orientation = 90;
        // Registering here and again in onResume can both run on first start; the listener is the
        // same object either way.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    // 暂停之前调用
    @Override
    protected void onPause() {
        // Unregistered when paused, so orientation keeps its last value until onResume registers
        // again.
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    // 初始化view之前的初始化事件
    @Override
    protected void onPreInitView() {
        // Without a path there is nowhere to write, so the screen closes before any view setup.
        outputPath = getIntent().getStringExtra("extra_output_path");
        if (TextUtils.isEmpty(outputPath)) {
            finish();
            return;
        }
        // Keeps the display on while the preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks again on each return from the background, since the permission may have been
        // revoked meanwhile.
        requestCameraPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    // 处理触屏事件（用于焦点移动）
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a fresh press outside a focus cycle moves the marker; false is always returned so
        // the touch is never consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !focusing) {
            if (cameraSurfaceView.isFrontCamera()) {
                return false;
            }
            if (getHandler().hasMessages(Integer.MAX_VALUE)) {
                getHandler().removeMessages(Integer.MAX_VALUE);
            }
            // scrollTo shifts content the opposite way, so scrolling by (centre minus touch)
            // brings a centred marker to the touch point.
            Rect bounds = getFocusBounds();
            int left = (int) event.getX();
            int top = (int) event.getY();
            int centerX = bounds.centerX();
            int centerY = bounds.centerY();
            // The codes 1 and 3 (and 2 and 4 below) are the left, right, top and bottom overflow
            // cases marked in the branches.
            int ret = ViewHelper.checkOutOfBoundsX(bounds, left);

            if (ret == 1) { // 超出左边界
                // Off the left edge, the marker is pinned so that its left side meets the layout's
                // left.
                centerX = centerX - focusView.getWidth() / 2;
            } else if (ret == 3) { // 超出右边界
                // Off the right edge, the mirrored offset pins it to the right side.
                centerX = -(centerX - focusView.getWidth() / 2);
            } else {
                // Example: bounds centre 540,960 and a touch at 300,400 scroll by 240,560, so the
                // marker lands at 300,400.
                centerX = centerX - left;
            }

            ret = ViewHelper.checkOutOfBoundsY(bounds, top);

            if (ret == 2) { // 超出上边界
                centerY = centerY - focusView.getHeight() / 2;
            } else if (ret == 4) { // 超出下边界
                centerY = -(centerY - focusView.getHeight() / 2);
            } else {
                centerY = centerY - top;
            }

            // The scroll is applied to the touched view, which is focusLayout as wired in
            // onInitView.
            v.scrollTo(centerX, centerY);
            cameraSurfaceView.autoFocus();
        }
        return false;
    }
}
