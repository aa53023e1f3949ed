/*
 * Uploads family avatar and background images, and group avatars, as multipart posts and reports
 * the outcome through LiveData. It also builds the download URLs for stored family images. Each
 * public upload method packs its form fields into a JSON string and passes it, with the file path,
 * to one of two private posters. The two posters differ only in endpoint and log text. A poster
 * returns its LiveData at once and later posts exactly one UploadResult: either the parsed server
 * reply, or UploadResult(-1, "") for a missing file, a network failure, a non-success status, a
 * non-JSON content type or a body that does not parse.
 */
package api.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.velmeria.lmkit.network.http.Http
import com.google.gson.Gson
import family.model.UploadResult
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import app.events2.ApiUrls
import logging.Logger2

object FamilyUploadApi {

    /**
     * Download URLs use the upload host, while uploads post to the host from getBackgroundUrl. For
     * example, fileName "a.jpg" gives <upload host>/family/avatar/1/a.jpg/l.
     */
    @JvmStatic
    fun getAvatarUrl(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/family/avatar/1/$fileName/l"
    }

    @JvmStatic
    fun getBackgroundUrl(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/family/background/1/$fileName"
    }

    @JvmStatic
    fun uploadAvatar(filePath: String): LiveData<UploadResult> {

        // The only form field is upload_type, serialized to the JSON text {"upload_type":"avatar"}
        // before being passed on.
        val formDataParts = JSONObject()
            .put("upload_type", "avatar")
            .toString()
        return postFamilyFile(formDataParts, filePath)
    }

    @JvmStatic
    fun uploadBackground(filePath: String): LiveData<UploadResult> {
        val formDataParts = JSONObject()
            .put("upload_type", "background")
            .toString()
        return postFamilyFile(formDataParts, filePath)
    }

    @JvmStatic
    private fun postFamilyFile(formDataParts: String, filePath: String): LiveData<UploadResult> {

        // Every path uses postValue because it can be called from any thread, including the
        // network callback's.
        val liveData = MutableLiveData<UploadResult>()

        val file = File(filePath)
        // A missing file is reported through the LiveData without sending a request, so observers
        // still receive a single failure value.
        if (!file.exists()) {
            liveData.postValue(UploadResult(-1, ""))
            return liveData
        }

        val url = ApiUrls.getBackgroundUrl() + "/family_upload"

        Http.postMutiFileAsyncWithProgress(
            url,
            "multipart/form-data",
            file,
            formDataParts,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger2.log("FamilyWebAPI", "uploadFamilyFile formDataPart$formDataParts url:${call.request()} e:${e}")
                    liveData.postValue(UploadResult(-1, ""))
                }

                override fun onResponse(call: Call, response: Response) {
                    Logger2.log("FamilyWebAPI", "uploadFamilyFile formDataPart$formDataParts url:${call.request()} resp:${response}")
                    // A reply is accepted only if its status is successful and its Content-Type is
                    // JSON. Anything else falls to the run block, which closes the response and
                    // posts the failure value.
                    response.takeIf {
                        it.isSuccessful
                    }?.takeIf {
                        val contentType = it.header("Content-Type", "")
                        contentType == null || contentType.contains("application/json")
                    }?.let {
                        try {
                            // OkHttp's body string() reads and closes the body. A Gson error here
                            // posts the failure value instead of propagating.
                            liveData.postValue(Gson().fromJson(it.body!!.string(), UploadResult::class.java))
                        } catch (e: Exception) {
                            liveData.postValue(UploadResult(-1, ""))
                        }
                    } ?: run {
                        response.close()
                        liveData.postValue(UploadResult(-1, ""))
                    }
                }
            },
            null
        )

        return liveData
    }

    /**
     * Unlike the family uploads, group uploads also carry group_id, user_id and session_id in the
     * form JSON and go to the group_header endpoint.
     */
    @JvmStatic
    fun uploadGroupAvatar(groupId: Int, userId: Int, sessionId: String, filePath: String): LiveData<UploadResult> {

        val formDataParts = JSONObject()
            .put("upload_type", "avatar")
            .put("group_id", groupId)
            .put("user_id", userId)
            .put("session_id", sessionId)
            .toString()
        return postGroupFile(formDataParts, filePath)
    }

    @JvmStatic
    private fun postGroupFile(formDataParts: String, filePath: String): LiveData<UploadResult> {

        val liveData = MutableLiveData<UploadResult>()

        val file = File(filePath)
        if (!file.exists()) {
            liveData.postValue(UploadResult(-1, ""))
            return liveData
        }

        val url = ApiUrls.getBackgroundUrl() + "/group_header"

        Http.postMutiFileAsyncWithProgress(
            url,
            "multipart/form-data",
            file,
            formDataParts,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger2.log("FamilyWebAPI", "uploadGroupFile formDataPart$formDataParts url:${call.request()} e:${e}")
                    liveData.postValue(UploadResult(-1, ""))
                }

                override fun onResponse(call: Call, response: Response) {
                    Logger2.log("FamilyWebAPI", "uploadGroupFile formDataPart$formDataParts url:${call.request()} resp:${response}")
                    response.takeIf {
                        it.isSuccessful
                    }?.takeIf {
                        val contentType = it.header("Content-Type", "")
                        contentType == null || contentType.contains("application/json")
                    }?.let {
                        try {
                            liveData.postValue(Gson().fromJson(it.body!!.string(), UploadResult::class.java))
                        } catch (e: Exception) {
                            liveData.postValue(UploadResult(-1, ""))
                        }
                    } ?: run {
                        response.close()
                        liveData.postValue(UploadResult(-1, ""))
                    }
                }
            },
            null
        )

        return liveData
    }
}
