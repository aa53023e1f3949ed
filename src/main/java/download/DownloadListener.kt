package download

import beauty.model.TxBeautyAllBean

/**
 * The outcome of one beauty resource download (BeautyResManager): the file name is the
 * resource's name; on success the bean that was waiting for it, if any.
 */
interface DownloadListener {
    fun onDownloadFailed(code: Int, fileName: String)

    fun onDownloadSuccess(fileName: String, dataBean: TxBeautyAllBean?)
}
