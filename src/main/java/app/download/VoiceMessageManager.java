package app.download;

import app.context.FileUtils;
import logging.Logger2;
import app.scheduler.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Singleton that downloads a URL to a file through OkHttp. Only one call per URL runs at a time.
 */
public class VoiceMessageManager {

    private static final AtomicReference<VoiceMessageManager> instance = new AtomicReference<>();

    /**
     * Maps url to its in-flight Call. download() drops any URL that is already a key here.
     */
    private HashMap runningCalls =new HashMap();

    private OkHttpClient httpClient;

    private VoiceMessageManager() {
        httpClient = new OkHttpClient.Builder().build();
    }

    private DownloadInfo createDownloadInfo(String url, String destPath){
        DownloadInfo info = new DownloadInfo(url);
        long length = fetchContentLength(url);
        info.setTotalLength(length);
        info.setPath(destPath);
        return info;
    }

    /**
     * Sends a full GET only to read the body length. Returns -1 on an IOException, a non-success
     * status, or a length of 0. OkHttp itself reports -1 when the length is unknown.
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? -1 : contentLength;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Lock-free lazy singleton. If two threads race, only one compareAndSet wins. The loser
     * discards its instance and returns the winner's on the next pass.
     */
    public static VoiceMessageManager getInstance() {
        VoiceMessageManager current;
        do {
            current = instance.get();
            if (current != null) {
                return current;
            }
            VoiceMessageManager created = new VoiceMessageManager();
            if (instance.compareAndSet(null, created)) {
                return created;
            }
        } while (true);
    }
    
    private Observable createInfoObservable(String destPath, String url){
        DownloadInfo info = createDownloadInfo(url, destPath);
        return Observable.just(info);
    }

    /**
     * Deletes any existing target file and resets the count to 0, so every download starts from
     * scratch rather than resuming.
     */
    private DownloadInfo resetDownloadFile(DownloadInfo info){
        File file = new File(info.getPath());
        if(file.exists()){
            file.delete();
        }
        info.setDownloadedLength(0);
        info.setFileName(file.getName());
        return info;
    }

    private Observable createDownloadObservable(DownloadInfo info){
        return Observable.create(new DownloadTask(info));
    }

    private boolean isNotRunning(String url){
        return !runningCalls.containsKey(url);
    }

    private  class DownloadTask implements ObservableOnSubscribe{

        private DownloadInfo downloadInfo;

        public DownloadTask(DownloadInfo info){
            this.downloadInfo = info;
        }

        @Override
        public void subscribe(ObservableEmitter emitter) throws IOException {
            String url = downloadInfo.getUrl();
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            Call call = null;
            Response response = null;
            // Inside download() this is always 0, because resetDownloadFile has already run.
            long downloadedLength = downloadInfo.getDownloadedLength();
            // First emission happens before any network I/O, so the observer gets totalLength and
            // path up front.
            emitter.onNext(downloadInfo);
            Request request = new Request.Builder().url(url).build();
             call = httpClient.newCall(request);
            // Registered before execute so that a second request for this URL is filtered out
            // while this one runs. Both branches of the try below remove it again.
            runningCalls.put(url, call);
            response = call.execute();
            // data is appended to a temporary file and moved to the target path when complete
            String cachedFilePath = downloadInfo.getPath() + "_t";
            // The body is written to path + "_t" and only moved to the real path once complete, so
            // a partial file never sits at the target path.
            File file = new File(cachedFilePath);
            if(!file.exists()){
                FileUtils.makeDirs(file.getParent());
                file = new File(cachedFilePath);

            }

            try {
                if (!response.isSuccessful()) {
                    throw new IOException("download http failed, code=" + response.code() + ", url=" + url);
                }
                if(response.body() == null){
                    throw new IOException("download body is null, url=" + url);
                }
                is = response.body().byteStream();
                // Opened in append mode, so bytes already in the temporary file stay ahead of the
                // new data.
                fos = new FileOutputStream(file, true);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    downloadedLength = downloadedLength +len;
                    downloadInfo.setDownloadedLength(downloadedLength);
                    // One progress event per read of at most 2048 bytes. A 10000-byte body gives
                    // at least 5 events (4 x 2048 = 8192, plus 1808).
                    emitter.onNext(downloadInfo);
                }
                // Streams are closed before the move so the move sees the finished file. finally
                // closes them again.
                StreamUtils.closeQuietly(is, fos);
                FileUtils.moveFile(cachedFilePath, downloadInfo.getPath());
                runningCalls.remove(url);
                emitter.onComplete();
            } catch (Exception e) {
                runningCalls.remove(url);
                FileUtils.deleteFile(cachedFilePath);
                Logger2.info("VoiceMessageManager","download voice error url=" + url + " destPath=" + downloadInfo.getPath() + " error=" + errorToString(e));
                emitter.onError(e);
            }finally {
                if(response != null){
                    response.close();
                }
                StreamUtils.closeQuietly(is, fos);
            }
        }
    }

    /**
     * Skip if the URL is running, fetch its size, reset the target, then stream the body. Work
     * runs on the io scheduler and callbacks arrive on the main thread. A filtered-out URL gives
     * the observer no progress events.
     */
    public void download(String url, String destPath, DownloadObserver observer){
        Logger2.info("VoiceMessageManager","download start url=" + url + " destPath=" + destPath);
        Observable.just(url)
                .filter(s -> isNotRunning(s))
                .flatMap(s -> createInfoObservable(destPath, s))
                .map(info -> resetDownloadFile((DownloadInfo) info))
                .flatMap(info -> createDownloadObservable((DownloadInfo)info))
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    static String errorToString(Throwable throwable) {
        return formatThrowable(throwable);
    }

    /**
     * Only one cause level is included, e.g. "IOException: timeout, cause=null".
     */
    private static String formatThrowable(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        String causeStr = "null";
        Throwable cause = throwable.getCause();
        if (cause != null) {
            causeStr = cause.getClass().getSimpleName() + ": " + cause.getMessage();
        }
        return throwable.getClass().getSimpleName() + ": " + throwable.getMessage() + ", cause=" + causeStr;
    }
}
