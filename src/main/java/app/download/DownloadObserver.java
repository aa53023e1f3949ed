/*
 * Abstract RxJava observer for download streams. It keeps the subscription's Disposable in a
 * protected field, stores each emitted item as the current DownloadInfo, and logs errors and
 * reports them to Firebase Crashlytics; subclasses must supply onComplete.
 */
package app.download;

import logging.Logger2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class DownloadObserver implements Observer<Object> {

    protected Disposable subscription;

    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        subscription = d;
    }

    @Override
    public void onNext(Object value) {
        // The cast assumes every item on the stream is a DownloadInfo; any other type throws
        // ClassCastException here.
        setDownloadInfo((DownloadInfo)value);
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        Logger2.exception(e,"DownLoadObserver", true);
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
