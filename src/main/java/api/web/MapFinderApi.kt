/*
 * Wraps the map finder endpoints: it posts a mood, searches for nearby users, lists and fetches
 * videos and moods, uploads image and video files and publishes a video record. Each call builds
 * an HttpRequest, runs it asynchronously and reports to a ResultCallback with an ApiResult that
 * starts unsuccessful and becomes successful only when the server JSON carries code 0. The find
 * and video list calls sign their query params with the login RSA private key and attach the
 * signature as a form field before posting. Uploads hand back the server's file_name string, and
 * publishVideo and the two URL builders take file names as input. One shared Gson instance parses
 * every response.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point
import app.events2.ApiUrls
import java.io.File
import lbs.map_find_person.model.MapFindPersonRequestParam
import lbs.map_find_person.model.UserMood
import lbs.map_find_person.model.UserVideo
import lbs.map_find_person.model.UserVideos
import lbs.map_find_person.model.UserWithLbs
import logging.Logger2
import pelnefen.LoginManager2
import okhttp3.Headers
import org.json.JSONObject
import app.analytics.UserCardManager

object MapFinderApi {
    /**
     * Gson instances are thread-safe, so this single instance can serve callbacks arriving on any
     * thread.
     */
    private val gson = Gson()

    fun addMood(moodText: String, moodEmoji: String, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/map_finder/add_mood"
        // The result starts unsuccessful and onFailure reports it unchanged, so the listener sees
        // a transport failure and a non-zero code the same way.
        val result = ApiResult(false)
        val request = HttpRequest(url).apply {
            addFormField("mood", moodText)
            addFormField("emoji", moodEmoji)
        }
        request.executePost(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                // optInt falls back to Int.MIN_VALUE when code is missing or not numeric, so that
                // case never equals 0; a null response makes the ?. chain yield null, which also
                // fails the test.
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    result.isSuccess = true
                    // No payload comes back, so a plain Any() stands in as the success object.
                    result.`object` = Any()
                }
                listener.onCompleted(result)
            }
        }, true)
    }

    fun findPersons(param: MapFindPersonRequestParam, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/map_finder/find"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        // Destructuring takes the first five component functions of the param in declaration
        // order, so reordering that class's properties would silently swap gender, type, distance,
        // latitude and longitude here.
        val (gender, searchType, searchMaxDistance, latitude, longitude) = param
        request.addParam("gender", gender)
        request.addParam("search_type", searchType)
        request.addParam("search_max_distance", searchMaxDistance)
        request.addParam("longitude", longitude)
        request.addParam("latitude", latitude)

        // Signing happens after all query params are set, and the resulting sign value is then
        // added as a form field.
        val rsaPrivateKey = LoginManager2.getRsaPrivateKey()
        val signature = request.sign(rsaPrivateKey)
        request.addFormField("sign", signature)

        request.executePost(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    // getJSONArray throws JSONException when list is absent or not an array, which
                    // leaves onResponse before the listener call below.
                    val userWithLbsList = response.getJSONArray("list").toString()
                    // The array is turned back into a string and parsed through a TypeToken so
                    // Gson keeps the element type UserWithLbs despite generic erasure.
                    val userList = gson.fromJson<List<UserWithLbs>>(userWithLbsList, object : TypeToken<List<UserWithLbs?>?>() {}.type)
                    if (userList != null) {
                        result.isSuccess = true
                        result.`object` = userList
                    }
                }
                listener.onCompleted(result)
            }
        }, true)
    }
    
    fun getVideoList(latLng: Point, distance: String, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/map_finder/video_list"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        val latitude = latLng.latitude()
        val longitude = latLng.longitude()
        // Gender is read from the master user card rather than passed in by the caller.
        request.addParam("user_gender", UserCardManager.getMasterCard().getGenderType())
        request.addParam("last_distance", distance)
        request.addParam("longitude", longitude)
        request.addParam("latitude", latitude)

        // Same signing order as findPersons: params first, then the sign form field.
        val rsaPrivateKey = LoginManager2.getRsaPrivateKey()
        val signature = request.sign(rsaPrivateKey)
        request.addFormField("sign", signature)

        request.executePost(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                Logger2.debug("ShowOffVideoDisplayActivity", "getUserVideoFailed")
                Logger2.exception(e, "ShowOffVideoDisplayActivity", true)
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response != null) {
                    // The whole response is mapped into UserVideos, and success is decided by that
                    // object's code property instead of a direct optInt read.
                    val showOffVideoArrayList = gson.fromJson<UserVideos>(response.toString(), UserVideos::class.java)
                    if (showOffVideoArrayList.code == 0) {
                        result.isSuccess = true
                        result.`object` = showOffVideoArrayList
                    }
                }

                // The raw response is logged on every onResponse, including a null one.
                Logger2.debug("ShowOffVideoDisplayActivity", "response: $response")
                listener.onCompleted(result)
            }
        }, true)
    }

    fun getUserVideo(listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/map_finder/user_video"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        // Unlike the list calls, this is an unsigned GET through getAsyncCall2.
        request.getAsyncCall2(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    // isSuccess is set before parsing, so a code-0 response that parses to null
                    // still reports success with object left unset.
                    result.isSuccess = true
                    val userVideo = gson.fromJson<UserVideo>(response.toString(), UserVideo::class.java)
                    if (userVideo != null) {
                        result.`object` = userVideo
                    }
                }
                listener.onCompleted(result)
            }
        })
    }
    
    /**
     * The size goes in as a path segment between the fixed prefix and the file name, e.g. size "m"
     * and file "a.jpg" give the upload URL plus "/mapgame/image/1/m/a.jpg".
     */
    fun getPreviewImageUrl(previewFilename: String, size: String): String {
        return ApiUrls.getUploadUrl() + "/mapgame/image/1/" + size + "/" + previewFilename
    }
    
    /**
     * Videos always use the fixed "l" size segment, so only the file name varies.
     */
    fun getVideoUrl(videoFilename: String): String {
        return ApiUrls.getUploadUrl() + "/mapgame/video/1/l/" + videoFilename
    }
    
    fun getUserMood(listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/map_finder/user_mood"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        request.getAsyncCall2(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    // As in getUserVideo, success is flagged before the body is parsed into
                    // UserMood.
                    result.isSuccess = true
                    val userMood = gson.fromJson<UserMood>(response.toString(), UserMood::class.java)
                    if (userMood != null) {
                        result.`object` = userMood
                    }
                }
                listener.onCompleted(result)
            }
        })
    }
    
    /**
     * The progress lambda receives fractions from 0.0 to 1.0 computed by onImageUploadProgress,
     * while the final outcome still arrives through listener.
     */
    fun uploadImage(file: File, onProgressListener: (progress: Double) -> Unit, listener: ResultCallback) {
        val url = ApiUrls.getBackgroundUrl() + "/user_mapgame_upload"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        // Both uploads hit the same endpoint, and this module value is what separates an image
        // upload from a video upload.
        request.addParam("module", "image")
        request.uploadFileAsync(file, "image/jpeg", object : JsonCallback() {
            override fun onFailure(e: Exception) {
                Logger2.debug("ShowOffVideoPublishManager", "uploadFirstPicture, failed")
                Logger2.exception(e, "ShowOffVideoPublishManager", true)
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    result.isSuccess = true
                    // optString yields an empty string when file_name is absent, yet the result
                    // still counts as success.
                    result.`object` = response.optString("file_name")
                }
                Logger2.debug("ShowOffVideoPublishManager", "uploadFirstPicture, response: $response")
                listener.onCompleted(result)
            }
        }, { totalBytes, remainingBytes, done -> onImageUploadProgress(onProgressListener, totalBytes, remainingBytes, done) })
    }

    private fun onImageUploadProgress(onProgressListener: (progress: Double) -> Unit, totalBytes: Long, remainingBytes: Long, done: Boolean) {
        Logger2.debug("ShowOffVideoPublishManager", "uploadPicture, totalBytes: $totalBytes, remainingBytes: $remainingBytes, done: $done")
        // A done flag forces exactly 1.0 regardless of the byte counts.
        val progress = if (done) {
            1.0
        } else {
            // Progress is the sent fraction, e.g. totalBytes 1000 and remainingBytes 250 give 750
            // / 1000 = 0.75; with totalBytes 0 the division gives NaN, which fails the < 0.01 test
            // and is passed on as is.
            val currentProgress = (totalBytes - remainingBytes).toDouble() / totalBytes
            // Fractions under one percent are reported as 0.0, e.g. 5 of 1000 bytes sent gives
            // 0.005, which becomes 0.0.
            if (currentProgress < 0.01) {
                0.0
            } else {
                currentProgress
            }
        }
        onProgressListener(progress)
    }

    fun uploadVideo(file: File, onProgressListener: (progress: Double) -> Unit, listener: ResultCallback) {
        val url = ApiUrls.getBackgroundUrl() + "/user_mapgame_upload"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        request.addParam("module", "video")
        // The file is sent with media type video/mpeg4, while the image upload uses image/jpeg.
        request.uploadFileAsync(file, "video/mpeg4", object : JsonCallback() {
            override fun onFailure(e: Exception) {
                Logger2.debug("ShowOffVideoPublishManager", "uploadVideo, failed")
                Logger2.exception(e, "ShowOffVideoPublishManager", true)
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    result.isSuccess = true
                    // As with images, the server's file_name string is the success payload, empty
                    // if that field is missing.
                    result.`object` = response.optString("file_name")
                }
                Logger2.debug("ShowOffVideoPublishManager", "uploadVideo, response: $response")
                listener.onCompleted(result)
            }
        }, { totalBytes, remainingBytes, done -> onVideoUploadProgress(onProgressListener, totalBytes, remainingBytes, done) })
    }

    /**
     * Same arithmetic as onImageUploadProgress: done gives 1.0, otherwise sent over total, with
     * values below 0.01 reported as 0.0.
     */
    private fun onVideoUploadProgress(onProgressListener: (progress: Double) -> Unit, totalBytes: Long, remainingBytes: Long, done: Boolean) {
        Logger2.debug("ShowOffVideoPublishManager", "uploadVideo, totalBytes: $totalBytes, remainingBytes: $remainingBytes, done: $done")
        val progress = if (done) {
            1.0
        } else {
            val currentProgress = (totalBytes - remainingBytes).toDouble() / totalBytes
            if (currentProgress < 0.01) {
                0.0
            } else {
                currentProgress
            }
        }
        onProgressListener(progress)
    }
    
    /**
     * Sends both file names and the pixel dimensions as POST form fields and reports success with
     * a placeholder object when code is 0.
     */
    fun publishVideo(videoFilename: String, videoPictureFilename: String, width: Int, height: Int, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/map_finder/add_video"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        Logger2.debug("ShowOffVideoPublishManager", "publishShowOffVideo, video_filename: $videoFilename, preview_filename: $videoPictureFilename")
        request.addFormField("video_filename", videoFilename)
        request.addFormField("preview_filename", videoPictureFilename)
        request.addFormField("width", width)
        request.addFormField("height", height)

        request.executePost(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                Logger2.debug("ShowOffVideoPublishManager", "publishShowOffVideo failed")
                Logger2.exception(e, "ShowOffVideoPublishManager", true)
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response?.optInt("code", Int.MIN_VALUE) == 0) {
                    result.isSuccess = true
                    // As in addMood, no payload is returned, so Any() marks success.
                    result.`object` = Any()
                }
                Logger2.debug("ShowOffVideoPublishManager", "publishShowOffVideo, response: $response")
                listener.onCompleted(result)
            }
        }, true)
    }
}
