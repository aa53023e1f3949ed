/*
 * Adapts BeautyCallback so that success, failure and background download each run the same
 * Runnable; only failure also shows a toast.
 */
package chatroom.core.widget;

import callback.BeautyCallback;

import toast.ToastUtils;

import cn.velmeria.pengpeng.R;

class LiveBeautyCallback implements BeautyCallback {

    final Runnable runnable;

    LiveBeautyCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onInitSuccess() {
        runnable.run();
    }

    @Override
    public void onInitFailed() {
        ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid);
        runnable.run();
    }

    @Override
    public void onDownloadInBackground() {
        runnable.run();
    }

}
