/*
 * Saves the message's image as a jpg through SaveImageHelper2 and shows the save-success toast.
 * buildPayload only records the path and returns null, so sendContent never runs. The application
 * context is used, so no activity is needed.
 */
package share;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import preview.SaveImageHelper2;

import toast.ToastUtils;

import share.model.ShareMessage;

public class SaveImageShare extends ShareHandler {
    private String fileName;
    private String imagePath;

    public SaveImageShare(String fileName) {
        this.fileName = fileName;
    }

    @Override
    protected void onResult(Object obj) {
        SaveImageHelper2.saveImageCompat(AppContext.getApplication(), imagePath, "jpg");
        ToastUtils.showResourceDefault(R.string.vst_string_signin_daily_signin_save_pic_success);
    }

    @Override
    public Object buildPayload(ShareMessage message) {
        this.imagePath = message.getImagePath();
        return null;
    }

    @Override
    public void sendContent(String title, String content, String thumbImage, String targetUrl) {

    }
}
