/*
 * Turns a downloaded magic-effect resource into a looping frame animation. downloadAndLoad runs on
 * a background thread and loads frames at once when the effect's config.json is cached. Otherwise
 * it starts a download; a successful download ends a transaction, and the transaction's listener
 * runs the same load. Loading takes the frame list from a static per-id cache or parses the JSON
 * config, then loads each frame's bitmap into one AnimationDrawable. The finished animation is
 * posted to the caller on the UI thread, and any failure ends without calling the caller's
 * callback.
 */
package magic;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import api.web.chatroom.ChatRoomExpressionApi;

import app.analytics.CachePaths;
import app.chatroom.room.RoomMagicManager;

import chatroom.core.model.MagicInfo;
import chatroom.magic.model.MagicAnimInfo;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASActionUtils;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源动画加载器
 *
 */
public abstract class MagicAnimLoader {

    /**
     * Maps a magic id to its parsed frame list; parseConfig fills it so later loads skip reading
     * the file.
     */
    private static SparseArray cache = new SparseArray();

    /**
     * Each action loads one frame bitmap by file name and appends it to the shared animation with
     * that frame's duration. A null bitmap or a timeout reports an error, which makes playFrames
     * give up on the whole animation.
     */
    private static ASAction createFrameAction(final AnimationDrawable animation, final MagicAnimInfo info) {
        return new ASAction() {
            @Override
            public void run(final ASCallback callback, Object previousResult) {


                ImageFileManager.getImageBitmap(info.getFileName(), new Callback() {
                    @Override
                    public void onCallback(int reqId, int resultCode, Object data) {
                        onBitmapLoaded(reqId, resultCode, (Bitmap) data);
                    }

                    public void onBitmapLoaded(int requestId, int result, Bitmap bitmap) {
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            // Setting the target density to the bitmap's own density keeps the
                            // frame from being rescaled by the display density.
                            drawable.setTargetDensity(bitmap.getDensity());
                            animation.addFrame(drawable, info.getDuration());
                            callback.onComplete("");
                        } else {
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onTimeout(int reqId) {
                        callback.onError("");
                    }
                });
            }
        };
    }

    /**
     * 是否已下载了资源
     */
    public static boolean hasConfig(MagicInfo info) {
        return CachePaths.isRoleFileCached(info.getMagicId(), "config.json");
    }

    /**
     * 加载本地图片资源
     */
    private static void loadFrames(MagicInfo info, final RoomMagicManager.AnimationCallback callback) {
        // Uses the cached list when present; otherwise the config is parsed, which also caches it.
        // A null result (file missing) or an empty one (parse failure or no frames) returns here
        // without calling callback.
        List<MagicAnimInfo> frames;
        if (cache.get(info.getMagicId()) != null) {
            frames = (List<MagicAnimInfo>) cache.get(info.getMagicId());
        } else {
            String config = CachePaths.matchGameConfigPath(info.getMagicId());
            frames = MagicAnimLoader.parseConfig(info, config);
        }
        if (frames == null || frames.isEmpty()) {
            return;
        }
        playFrames(frames, new Callback() {
            @Override
            public void onCallback(int reqId, int resultCode, Object data) {
                onDrawableLoaded(reqId, resultCode, (AnimationDrawable) data);
            }

            // Only a result of 0 with a non-null drawable reaches the caller, posted to the UI
            // thread. Errors and timeouts are dropped.
            public void onDrawableLoaded(int requestId, int result, AnimationDrawable animationDrawable) {
                if (result == 0 && animationDrawable != null) {
                    Dispatcher.runOnUiThread(() -> callback.onDrawableReady(animationDrawable));
                }

            }

            @Override
            public void onTimeout(int reqId) {

            }
        });
    }

    /**
     * 下载并加载图片资源
     */
    public static void downloadAndLoad(MagicInfo info, final RoomMagicManager.AnimationCallback callback) {
        // The config check, the file parsing and the download request all run off the UI thread.
        Dispatcher.runOnCommonThread(() -> {
            if (hasConfig(info)) {
                loadFrames(info, callback);
            } else {
                // The key must match the string passed to endTransaction below; ending that
                // transaction runs the listener, which loads the frames.
                ClientTransaction transaction = TransactionManager.newTransaction("downloadMagicById: " + info.getMagicId(), null, 10000, new ClientTransaction.SimpleTransactionListener() {
                    @Override
                    public void onTransactionCompleted(Object sender, Object result) {
                        loadFrames(info, callback);
                    }
                });
                // The download request is sent only when this transaction is not a repeat.
                if (!transaction.isRepeated()) {
                    ChatRoomExpressionApi.downloadMagic(info.getMagicId(), expressionDownloadResult -> {
                        // Only a successful download ends the transaction. After a failure, this
                        // path never calls loadFrames.
                        if (expressionDownloadResult.isSuccess()) {
                            TransactionManager.endTransaction("downloadMagicById: " + info.getMagicId(), null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 绘制序列帧
     */
    public static void playFrames(List<MagicAnimInfo> infoList, final Callback callback) {
        // Every frame action appends to this one drawable, so it is complete only after all
        // actions have succeeded.
        final AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);

        final List<ASAction> actions = new ArrayList<>();
        for (MagicAnimInfo info : infoList) {
            actions.add(createFrameAction(animation, info));
        }

        // An empty list reports failure (result -1) at once, since there is nothing to animate.
        if (actions.isEmpty()) {
            callback.onCallback(0, -1, null);
            return;
        }

        // On success the callback gets result 0 and the filled animation; any error gives result
        // -1 and no drawable. The request id passed back is always 0.
        ASActionUtils.asSeq(actions).start(new ASCallback() {
            @Override
            public void onComplete(Object param) {
                callback.onCallback(0, 0, animation);
            }

            @Override
            public void onError(Object param) {
                callback.onCallback(0, -1, null);
            }
        });
    }

    /**
     * 解析config文件内容
     */
    public static List parseConfig(MagicInfo info, String path) {
        // Parses the file text as a JSON array of objects, each with fileName and duration. It
        // returns null when the file is missing, an empty list when reading or parsing throws, and
        // otherwise the frame list, which it also caches. For example, fileName 1.png becomes the
        // magic item directory followed by /1.png.
        List<MagicAnimInfo> list = new ArrayList<>();
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            InputStream inputStream = new FileInputStream(file);

            byte[] buffer = new byte[1024];
            StringBuffer stringBuffer = new StringBuffer();
            int len;
            // Reads 1024-byte chunks until read stops returning a positive count, which marks the
            // end of the file.
            while ((len = inputStream.read(buffer)) > 0) {
                String data = new String(buffer, 0, len);
                stringBuffer.append(data);
            }
            inputStream.close();

            String defaultContent = stringBuffer.toString();
            JSONArray arr = new JSONArray(defaultContent);
            for (int i = 0; i < arr.length(); i++) {
                MagicAnimInfo animInfo = new MagicAnimInfo();
                JSONObject frameJson = arr.getJSONObject(i);
                if (frameJson == null) {
                    continue;
                }
                animInfo.setFileName(CachePaths.magicItemDir(info.getMagicId()) + "/" + frameJson.getString("fileName"));
                animInfo.setDuration(frameJson.getInt("duration"));
                list.add(animInfo);
            }
            // Only the first list parsed for an id is cached. A later parse of the same id still
            // returns its own new list.
            if (cache.get(info.getMagicId()) == null) {
                synchronized (cache) {
                    cache.put(info.getMagicId(), list);
                }
            }

        } catch (Exception e) {
            // Any failure, including a missing fileName or duration key, yields an empty list, and
            // nothing is cached.
            e.printStackTrace();
            return new ArrayList<>();
        }
        return list;
    }
}
