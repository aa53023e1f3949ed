/*
 * Starts one-off downloads of two fixed resources, the room-accompany pack and the noble Lottie
 * pack, through ResourceManager, and passes completion on to an optional caller listener. Each
 * load method first checks ResourceManager.isDownloaded and does nothing, not even a callback,
 * when the resource is already present. Otherwise it stores the listener weakly in a static field
 * and hands ResourceManager an anonymous listener. On completion that listener moves to the UI
 * thread, broadcasts fixed MessageProxy codes, then reads the stored field back through the
 * INSTANCE getters. Start and progress events go to the empty DownloadListenerDefaults helpers.
 */
package app.anim2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.res_dowload.model.ResourceData;

import java.lang.ref.WeakReference;

/**
 * Desc: 资源下载器
 */
public final class ResourceDownloader {


    @NonNull
    public static final ResourceDownloader INSTANCE = new ResourceDownloader();

    /**
     * Only the latest listener per resource is kept, so a second call before completion overwrites
     * it and the earlier caller is never told. The weak reference lets an object passed as
     * listener be collected while the download runs.
     */
    @Nullable
    private static WeakReference<DownloadListener2> roomAccompanyListener = null;
    @Nullable
    private static WeakReference<DownloadListener2> nobleListener = null;

    private ResourceDownloader() {
    }

    /**
     * 加载伴游资源
     */
    public static final void loadRoomAccompany() {
        // Mask 1 sets bit 0, so the bridge passes null as the listener.
        loadRoomAccompanyResourceWithDefaults(null, 1, null);
    }

    /**
     * 加载伴游资源
     */
    public static final void loadRoomAccompanyResource(@Nullable DownloadListener2 listener) {
        ResourceData resource = ResourceData.RESOURCE_ROOM_ACCOMPANY;
        if (!ResourceManager.isDownloaded(resource.getValue())) {
            // A null listener is still wrapped; notifyCompleted then gets null from get() and
            // skips the callback.
            roomAccompanyListener = new WeakReference<DownloadListener2>(listener);
            ResourceManager.downloadResource(resource.getValue(), new DownloadListener2() {

                private static final void notifyCompleted() {
                    MessageProxy.sendMessage(40120403);
                    MessageProxy.sendMessage(40122006);
                    // The field is read at completion time instead of capturing the argument, so
                    // whichever listener was stored last is notified, if it hasn't been collected.
                    DownloadListener2 listener = ResourceDownloader.INSTANCE.getRoomAccompanyListener() == null ? null : (DownloadListener2) ResourceDownloader.INSTANCE.getRoomAccompanyListener().get();
                    if (listener != null) {
                        listener.onCompleted();
                    }
                }

                @Override
                public void onStart() {
                    DownloadListener2.DownloadListenerDefaults.onCancel(this);
                }

                @Override
                public void onCompleted() {
                    // Completion is re-posted to the UI thread, so the broadcasts and the caller's
                    // onCompleted run there whatever thread ResourceManager reports from.
                    Dispatcher.runOnUiThread(() -> notifyCompleted());
                }

                @Override
                public void onProgressChanged(long current, long count) {
                    DownloadListener2.DownloadListenerDefaults.onProgress(this, current, count);
                }
            });
        }
    }

    // Default-argument bridge: bit 0 of mask means the listener was omitted
    public static void loadRoomAccompanyResourceWithDefaults(@Nullable DownloadListener2 listener, int mask, @Nullable Object marker) {
        // Example: mask 0 passes the listener through unchanged, while mask 1 replaces it with
        // null; marker is ignored.
        loadRoomAccompanyResource((mask & 1) != 0 ? null : listener);
    }

    /**
     * 加载贵族资源
     */
    public static final void loadNoble() {
        loadNobleResourceWithDefaults(null, 1, null);
    }

    /**
     * 加载贵族资源
     */
    public static final void loadNobleResource(@Nullable DownloadListener2 listener) {
        ResourceData resource = ResourceData.RESOURCE_LOTTIE_NOBLE;
        if (!ResourceManager.isDownloaded(resource.getValue())) {
            nobleListener = new WeakReference<DownloadListener2>(listener);
            ResourceManager.downloadResource(resource.getValue(), new DownloadListener2() {

                private static final void notifyCompleted() {
                    MessageProxy.sendMessage(40030065);
                    // Same lookup as the room-accompany path, but only one message is sent before
                    // notifying.
                    DownloadListener2 nobleListener =ResourceDownloader.INSTANCE.getNobleListener()  == null ? null : (DownloadListener2) ResourceDownloader.INSTANCE.getNobleListener().get();
                    if (nobleListener != null) {
                        nobleListener.onCompleted();
                    }
                }

                @Override
                public void onStart() {
                    DownloadListener2.DownloadListenerDefaults.onCancel(this);
                }

                @Override
                public void onCompleted() {
                    Dispatcher.runOnUiThread(() -> notifyCompleted());
                }

                @Override
                public void onProgressChanged(long current, long count) {
                    DownloadListener2.DownloadListenerDefaults.onProgress(this, current, count);
                }
            });
        }
    }

    // Default-argument bridge: bit 0 of mask means the listener was omitted
    public static void loadNobleResourceWithDefaults(@Nullable DownloadListener2 listener, int mask, @Nullable Object marker) {
        loadNobleResource((mask & 1) != 0 ? null : listener);
    }

    @Nullable
    public final WeakReference getNobleListener() {
        return nobleListener;
    }

    @Nullable
    public final WeakReference getRoomAccompanyListener() {
        return roomAccompanyListener;
    }
}
