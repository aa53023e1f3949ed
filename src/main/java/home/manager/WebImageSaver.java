/*
 * Saves images chosen from a web view and builds URLs tagged with a from parameter. saveHitImage
 * checks the hit result, then on a new thread either decodes an inline base64 data URL into a file
 * or downloads a network URL; both paths name the file with the current millisecond time, ask the
 * media scanner to index it and show a success or error toast. appendFromIfNeeded adds the
 * parameter only when the context is one of four room screen activities.
 */
package home.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import chatroom.core.RoomFrameworkUI;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.zenlario.ZenlaRioFrameworkUI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.analytics.CachePaths;

import app.context.AppContext;

import toast.ToastUtils;

public abstract class WebImageSaver {

    public static String appendFromParam(String baseUrl, int from) {
        // Examples with from 3: "a?x=1" gives "a?x=1&from=3", "a?" gives "a?from=3", and "a" gives
        // "a?from=3".
        if (baseUrl.contains("?")) {
            if (baseUrl.endsWith("?")) {
                return baseUrl + "from=" + from;
            } else {
                return baseUrl + "&from=" + from;
            }
        }
        return baseUrl + "?from=" + from;
    }

    public static String appendFromIfNeeded(String baseUrl, int fromShortVideo, Context context) {
        if (context != null) {
            // Any other context, or null, leaves the URL unchanged.
            if (context instanceof ZenlaRioFrameworkUI || context instanceof RoomFrameworkUI
                    || context instanceof FunRoomFrameworkUI || context instanceof FunZenlaRioFrameworkUI) {
                return appendFromParam(baseUrl, fromShortVideo);
            }
        }
        return baseUrl;
    }

    private static void saveNetworkImage(Context context, String url, long time) {
        // String.split treats the resource string as a regular expression; the last piece is taken
        // as the file name.
        String[] splits = url.split(context.getString(R.string.browser_split));
        String[] fileSplits = splits[splits.length - 1].split("\\.");
        String fileType = fileSplits[fileSplits.length - 1];
        // Only png, jpg and gif are kept; "pic.webp", or a name with no dot at all, falls back to
        // jpg.
        if (!fileType.equals("png") && !fileType.equals("jpg") && !fileType.equals("gif")) {
            fileType = "jpg";
        }
        String filePath = String.format(context.getString(R.string.browser_path_file), CachePaths.photosDir(), String.valueOf(time), fileType);
        // Reached from the background thread started by saveHitImage.
        if (Http.getFile(url, filePath, null)) {
            // The scanner broadcast makes the saved file visible to gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(context.getString(R.string.browser_path_header) + filePath)));
            ToastUtils.showResourceDefault(R.string.common_save_success);
        } else {
            ToastUtils.showResourceDefault(R.string.save_error);
        }
    }

    public static boolean saveBase64Image(String base64Code, String filePath) {
        if (base64Code == null) {
            return false;
        }
        try {
            // Removes a png data URL prefix if present; saveHitImage has already cut off
            // everything up to "base64,".
            base64Code = base64Code.replaceFirst("data:image/png;base64,", "");
            byte[] decode = Base64.decode(base64Code, Base64.DEFAULT);
            int i;
            for (i = 0; i < decode.length; ++i) {
                if (decode[i] < 0) {//调整异常数据
                    decode[i] += 256;
                }

            }

            File file = new File(filePath);
            // An existing file at the path is overwritten by the stream below; a failed creation
            // returns false.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }

            // try-with-resources closes the stream even when the write fails; any exception,
            // including a malformed string rejected by Base64.decode, ends in false.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(decode);
                out.flush();
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void saveHitImage(final WebView.HitTestResult result) {
        // Checked on the calling thread, so an empty hit shows the error toast without starting a
        // thread.
        if (result == null || TextUtils.isEmpty(result.getExtra())) {
            ToastUtils.showResourceDefault(R.string.save_error);
            return;
        }

        Dispatcher.runOnNewThread(() -> {
            long time = System.currentTimeMillis();//返回1970年1月1日 00:00:00.000到当前时间的毫秒数
            String url = result.getExtra();
            // Inline images contain the marker; anything else is treated as a network URL.
            if (url.contains("base64,")) {
                String extension = "png";
                String[] data = url.split("base64,");
                if (data.length > 1) {
                    url = data[1];
                    // The header before the marker picks the extension: jpg or jpeg MIME types
                    // give jpg, anything else png.
                    if (data[0].contains("image/jpg") || data[0].contains("image/jpeg")) {
                        extension = "jpg";
                    }
                } else {
                    // Nothing follows the marker, so no file is written and no toast is shown.
                    url = null;
                }
                Context context = AppContext.getApplication();
                if (url != null && context != null) {
                    String filePath = String.format(context.getString(R.string.browser_path_file), CachePaths.photosDir(), String.valueOf(time), extension);
                    boolean b = saveBase64Image(url, filePath);
                    if (b) {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(context.getString(R.string.browser_path_header) + filePath)));
                        ToastUtils.showResourceDefault(R.string.common_save_success);
                    } else {
                        ToastUtils.showResourceDefault(R.string.save_error);
                    }
                }
            } else {
                saveNetworkImage(AppContext.getApplication(), url, time);
            }
        });
    }
}
