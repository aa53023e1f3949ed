/*
 * Builds the URLs and local directories for resource bundles and fetches the bundle configuration
 * for ResourceManager. loadBundleConfig requests the static configuration JSON, caches the raw
 * response in AppCache and reports a parsed ResourcesModel through the callback. Each directory
 * function maps the three known bundle types to paths under CachePaths.appDir(), using the path
 * returned by FileUtils.ensureDirExist, and returns an empty string for any other type.
 */
package app.anim2

import api.web.HttpResult
import api.web.HttpRequest
import api.web.ResultCallback

import app.analytics.CachePaths
import app.apiurl.GsonUtils
import app.context.FileUtils
import logging.Logger2
import app.events2.ApiUrls
import app.prefs.AppCache

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly

import common.res_dowload.model.ResourceData
import common.res_dowload.model.ResourcesModel

import okhttp3.Headers

import org.json.JSONObject

object ResourcePaths {

    @JvmStatic
    fun loadBundleConfig(callback: ResultCallback?) {
        // The result is marked successful only when the response parses and its code is 0;
        // otherwise the callback gets it unchanged.
        val result = HttpResult()
        HttpRequest(getStaticConfigUrl()).executeGet(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.info("ResCommonWebApi", "  getConfig  response:$response")
                val resourcesModel = runQuietly {
                    parseResourcesModel(response)
                }
                if (resourcesModel != null && resourcesModel.code == 0) {
                    result.setObject(resourcesModel)
                    result.setSuccess(true)
                }
                callback?.onCompleted(result)
            }

            override fun onFailure(e: Exception) {
                callback?.onCompleted(result)
                Logger2.info("ResCommonWebApi", "  getConfig error$e")
            }

            private fun parseResourcesModel(response: JSONObject): ResourcesModel {
                val configJson = response.toString()
                // The raw JSON is cached before it is parsed, so it is stored even when parsing
                // fails or the code is not 0; ResourceManager checks the code again when it reads
                // the cache.
                AppCache.setCommonResourceConfig(configJson)
                return GsonUtils.getGson().fromJson(configJson, ResourcesModel::class.java)
            }
        })
    }

    /**
     * 根据素材 bundle 名称拼出最终下载地址。
     */
    fun getBundleDownloadUrl(bundleFileName: String): String {
        // For example, "a.zip" becomes getUploadUrl() followed by "/static_asset/1/a.zip".
        return ApiUrls.getUploadUrl() +
                "/static_asset/1/" + bundleFileName
    }

    /**
     * Uses the current time in milliseconds as the file name inside the common resource cache
     * directory.
     */
    fun newZipFilePath(): String {
        return CachePaths.commonResourceDir() + "/" +
                System.currentTimeMillis() + ".zip"
    }

    @JvmStatic
    fun getResourceDir(bundleType: Int): String {
        // The directory where callers look up files by name; getLottieNoblePath and
        // getAccompanyPath build on it.
        if (bundleType == ResourceData.RESOURCE_BEAUTY.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/beauty") + "/resources"
        }
        if (bundleType == ResourceData.RESOURCE_ROOM_ACCOMPANY.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/accompany") + "/accompanyanim"
        }
        if (bundleType == ResourceData.RESOURCE_LOTTIE_NOBLE.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/lottie_noble")
        }
        return ""
    }

    @JvmStatic
    fun getResourceRootDir(bundleType: Int): String {
        // The directory that ResourceManager.isDownloaded checks for existence.
        if (bundleType == ResourceData.RESOURCE_BEAUTY.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/beauty") + "/resources"
        }
        if (bundleType == ResourceData.RESOURCE_ROOM_ACCOMPANY.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/accompany") + "/accompanyanim"
        }
        if (bundleType == ResourceData.RESOURCE_LOTTIE_NOBLE.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir()) + "/lottie_noble"
        }
        return ""
    }

    @JvmStatic
    fun getLottieNoblePath(name: String): String {
        // Joins the name onto the lottie noble directory with a slash.
        return getResourceDir(ResourceData.RESOURCE_LOTTIE_NOBLE.value) + "/" + name
    }

    private fun getStaticConfigUrl(): String {
        return ApiUrls.getRawHost() +
                "/static_asset/static_asset_bundles_cfg"
    }

    @JvmStatic
    fun ensureResourceDir(bundleType: Int): String {
        // The directory that ResourceManager.unzipResource clears and refills with the unzipped
        // contents.
        if (bundleType == ResourceData.RESOURCE_BEAUTY.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/beauty")
        }
        if (bundleType == ResourceData.RESOURCE_ROOM_ACCOMPANY.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/accompany")
        }
        if (bundleType == ResourceData.RESOURCE_LOTTIE_NOBLE.value) {
            return FileUtils.ensureDirExist(CachePaths.appDir() + "/lottie_noble")
        }
        return ""
    }

    @JvmStatic
    fun getAccompanyPath(name: String): String {
        return getResourceDir(ResourceData.RESOURCE_ROOM_ACCOMPANY.value) + "/" + name
    }

}
