/*
 * Saves images and videos from a file path into shared storage, off the calling thread. saveImage
 * checks write permission and asks the top activity for it when it is missing. It then either
 * inserts the image into MediaStore (null suffix) or copies it under a timestamped name into the
 * save-image directory and asks the media scanner to index it. saveImageCompat picks the
 * MediaStore route from Android Q on. showSaveDialog offers a one-item save menu that goes
 * straight to the copy route. Results are reported by toasts.
 */
package preview;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;

import analytics2.StatisticsReporter;

import toast.ToastUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import compat.permission.PermissionCompat;
import compat.permission.StateListener;

import app.permission.PermissionSettingsHelper;

import java.io.File;

public abstract class SaveImageHelper2 {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void saveImage(Context context, String filePath, String suffix){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // A null suffix selects the MediaStore insert; any other suffix selects the file copy
            // with that extension.
            if(suffix==null){
                copyToGallery(context,filePath);
            }else{
                saveToPhotosDir(context,filePath,suffix);
            }
        } else {
            FragmentActivity activity = AppContext.getTopActivity();
            // If the top activity is not running, nothing is requested and nothing is saved, and
            // no toast is shown.
            if(ActivityHelper.isActivityRunning(activity)) {
                PermissionCompat.requestMediaPermission(activity, new StateListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onGranted() {
                        // A grant makes the same choice as the granted branch above, using the
                        // values captured from this call.
                        if(suffix==null){
                            copyToGallery(context,filePath);
                        }else{
                            saveToPhotosDir(context,filePath,suffix);
                        }
                    }

                    @Override
                    public void onDenied() {
                        // Denial and never-ask-again both show the storage rationale with an empty
                        // callback, and nothing is saved.
                        PermissionSettingsHelper.getInstance().showPermissionRationale(activity,
                                R.string.vst_string_permission_storage_denial, (view, checked) -> {

                                });
                    }

                    @Override
                    public void onNeverAskAgain() {
                        PermissionSettingsHelper.getInstance().showPermissionRationale(activity,
                                R.string.vst_string_permission_storage_denial, (view, checked) ->{

                                });
                    }
                });
            }
        }
    }

    public static void copyToGallery(Context context,String filePath) {
        Dispatcher.runOnCommonThread(() -> {
            // The current time in milliseconds serves as the image title.
            String filePlayName = String.valueOf(System.currentTimeMillis());
            File f = new File(filePath);
            // A missing file is skipped silently. A null result from insertImage, or any
            // exception, shows the failure toast.
            if (f.exists()) {
                try {
                    String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(),
                            filePlayName, null);
                    if (inserted == null) {
                        ToastUtils.showResourceDefault(R.string.reg_save_failed);
                        return;
                    }
                    ToastUtils.showResourceDefault(R.string.vst_string_signin_daily_signin_save_pic_success);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showResourceDefault(R.string.reg_save_failed);
                }
            }
        });
    }

    public static void saveToPhotosDir(Context context, final String imageUrl, String suffix) {
        Dispatcher.runOnCommonThread(() -> {
            String targetPath = CachePaths.getSaveImageDir() ;
            // The name is the current milliseconds plus the suffix; for example, 12345 and "jpg"
            // give <save dir>/12345.jpg.
            String fileName =  System.currentTimeMillis()+"."+suffix;
            String savePath = targetPath + "/" + fileName;
            if(FileUtils.copyFile(imageUrl, savePath)){
                ToastUtils.showResourceDefault(R.string.vst_string_group_chat_save_photo_success);

                // 保存图片后刷新相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + savePath);
                intent.setData(uri);
                context.sendBroadcast(intent);

            }else{
                ToastUtils.showResourceDefault(R.string.reg_save_failed);
            }
        });
    }

    public static void saveImageCompat(Context context, String imageUrl, String suffix){
        // From Android Q (API 29) on, the null suffix routes to MediaStore.insertImage; below it,
        // the file is copied with the given suffix.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            saveImage(context, imageUrl, null);
        }else{
            saveImage(context, imageUrl, suffix);
        }
    }

    public static void copyToVideosDir(Context context, final String imageUrl, String suffix) {
        // Runs on a new thread rather than the common one. It names the copy the same way
        // saveToPhotosDir does, but in the save-video directory, and shows no toast.
        Dispatcher.runOnNewThread(() -> {
            String targetPath = CachePaths.getSaveVideoDir();
            String fileName =  System.currentTimeMillis()+"."+suffix;
            String savePath = targetPath + "/" + fileName;
            FileUtils.copyFile(imageUrl, savePath);
            // 保存视频后刷新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + savePath);
            intent.setData(uri);
            context.sendBroadcast(intent);
        });
    }

    public static void showSaveDialog(String path, Context context, int type){
        // A from value of -1 never triggers the statistics report.
        showSaveDialog(path, context, type, -1);
    }

    public static void showSaveDialog(String path, Context context, int type, int from) {
        if(context == null){
            return;
        }
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
        String[] items = new String[] { context.getString(R.string.vst_string_group_chat_save_photo)};
        builder.setItems(items, (dialog, which) -> {
            // Item 0 is the only item. A from value of 1 calls StatisticsReporter.report(15)
            // first. Type 8 saves as gif and type 2 as jpg; any other type saves nothing. This
            // path calls saveToPhotosDir directly, without saveImage's permission check.
            if (which == 0) {

                if(from==1){
                    StatisticsReporter.report(15);
                }
                if (type == 8) {
                    saveToPhotosDir(context, path, "gif");
                }else if(type== 2){
                    saveToPhotosDir(context, path, "jpg");
                }
            }
        });

        Dialog dialog = builder.create();
        // The dialog closes on back or on a touch outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
