package cn.velmeria.imagepreview.component.bigimageview.view;

/**
 * Told how saving the shown image into the gallery ended.
 */
public interface ImageSaveCallback {

    /** @param uri where the image was saved */
    void onSuccess(String uri);

    void onFail(Throwable t);
}
