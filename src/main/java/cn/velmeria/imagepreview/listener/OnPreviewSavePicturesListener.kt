package cn.velmeria.imagepreview.listener

/** Told how saving a previewed image into the gallery ended. */
interface OnPreviewSavePicturesListener {
    fun onSuccess(picturePath: String?)

    fun onFail(error: Throwable?)

    /** The storage permission was refused, so nothing was saved. */
    fun onRequestPermissionDenied()

    /** The storage permission was refused, and the user should be told why it is needed. */
    fun onShowRequestPermissionRationale()
}
