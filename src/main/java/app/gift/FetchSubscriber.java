/*
 * Receives the outcome of one encoded-image fetch started by a LoadTask and passes it on to that
 * task's callback. On success it first records the file against the task's index.
 */
package app.gift;

import android.content.Context;

import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor;
import cn.velmeria.imagepreview.component.frescoimageloader.ImageDownloadSubscriber;

import java.io.File;

class FetchSubscriber extends ImageDownloadSubscriber {
    final LoadTask task;

    FetchSubscriber(LoadTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    protected void onFail(Throwable t) {
        t.printStackTrace();
        // The callback only accepts an Exception, so any other Throwable, such as an Error, is
        // wrapped in a new Exception.
        task.callback.onFail(t instanceof Exception ? (Exception) t : new Exception(t));
    }

    @Override
    protected void onProgress(int progress) {
        task.callback.onProgress(progress);
    }

    @Override
    protected void onSuccess(File outputFile) {
        // Recording the file under the view index lets a later cancel(index) or cancelAll() on the
        // loader delete it.
        FrescoImageLoader.putFileFor(task.loader, task.index, outputFile);
        // The callback always gets onFinish, then onCacheMiss with the detected image type, then
        // onSuccess, in that order.
        task.callback.onFinish();
        task.callback.onCacheMiss(
                ImageInfoExtractor.getImageType(outputFile), outputFile);
        task.callback.onSuccess(outputFile);
    }
}
