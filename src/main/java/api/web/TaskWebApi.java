/*
 * Wraps task-related endpoints on the blog, raw and pack hosts. Each fetch method starts with an
 * ApiResult whose success is false. It sets success and the parsed object only when the reply's
 * code is 0, and then calls the listener. The report methods send GET requests with empty
 * callbacks, so their outcome is never seen. task_id is either a fixed number or
 * MasterManager.getMasterId(), depending on the method.
 */
package api.web;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.signin.model.SignInRewardInfo;

import app.events2.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.UserCardManager;

import task.model.RecommendApprenticeInfo;

public abstract class TaskWebApi {

    /**
     * On success, getObject() is a List<Integer> of user ids from "data". Gender comes from the
     * master card at call time.
     */
    public static void fetchRecommendList(int type, ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        String url = ApiUrls.getBlogUrl() + "/user/recom_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("gender", UserCardManager.getMasterCard().getGenderType());
        request.addParam("task_id", 1);
        request.addParam("type", type);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // This failure path checks the listener for null, but onResponse calls it without
                // a check, so callers must pass a non-null listener.
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("fetchGuideRookieTask res:" + response, false);
                try {
                    final int code = response.getInt("code");
                    if (code == 0) {
                        List<Integer> userIdList = new ArrayList<>();
                        JSONArray array = response.getJSONArray("data");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // Each element must already be a boxed Integer. Any other value
                                // throws ClassCastException partway through the loop, and success
                                // then stays false with no object set, because both are set after
                                // the loop.
                                int userid = (int) array.get(i);
                                userIdList.add(userid);
                            }
                        }
                        result.setSuccess(true);
                        result.setObject(userIdList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCompleted(result);
            }
        });
    }


    /**
     * The object starts as 0, so every failure path leaves 0 there. A code-0 reply without user_id
     * also gives 0, but with success true.
     */
    public static void fetchPageLikeUser(ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        result.setObject(0);
        String url = ApiUrls.getBlogUrl() + "/daily_task/user_page_like";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("gender", UserCardManager.getMasterCard().getGenderType());
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    final int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        result.setObject(response.optInt("user_id", 0));
                    }
                } catch (Exception e) {
                    // On an exception or a network failure, extraData carries the exception text,
                    // which the caller can use to tell those cases from a non-zero code.
                    result.setExtraData(e.toString());
                    e.printStackTrace();
                }
                listener.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                result.setExtraData(e.toString());
                listener.onCompleted(result);
            }
        });
    }

    /**
     * Sends the comma-free rookie_list string exactly as given, along with an explicit gender.
     * extraData is preset to Integer.MAX_VALUE, and this method never changes it.
     */
    public static void fetchApprenticeUsers(String userList, int gender, ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);
        String url = ApiUrls.getBlogUrl() + "/tutor/get_user_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", MasterManager.getMasterId());
        request.addParam("rookie_list", userList);
        request.addParam("gender", gender);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onCompleted(result);
                }
                Logger2.error("TaskWebAPI", "getRecommendApprenticeWithUserList onFailure e = " + e.toString());
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    if (response.getInt("code") == 0) {
                        // Success is set before the list is read. A code-0 reply without a "list"
                        // array, or with a non-object element, therefore still reports success,
                        // with the object left null.
                        result.setSuccess(true);
                        JSONArray jsonArray = response.optJSONArray("list");
                        if (jsonArray != null) {
                            List<RecommendApprenticeInfo> recommendApprenticeInfoList = new ArrayList<RecommendApprenticeInfo>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject tempObject = jsonArray.getJSONObject(index);
                                RecommendApprenticeInfo recommendApprenticeInfo = new RecommendApprenticeInfo();
                                recommendApprenticeInfo.setUserId(tempObject.optInt("user_id"));
                                recommendApprenticeInfo.setGender(tempObject.optInt("gender"));
                                recommendApprenticeInfo.setUserName(tempObject.optString("user_name"));
                                // Fields are read with opt*, so missing keys become 0 or an empty
                                // string. The reply's "area" is stored as the province.
                                recommendApprenticeInfo.setProvince(tempObject.optString("area"));
                                recommendApprenticeInfo.setSignature(tempObject.optString("signature"));
                                recommendApprenticeInfo.setBirthday(tempObject.optString("birthday"));
                                recommendApprenticeInfoList.add(recommendApprenticeInfo);
                            }
                            result.setObject(recommendApprenticeInfoList);
                        }
                    } else {
                        Logger2.error("TaskWebAPI", "getRecommendApprenticeWithUserList onResponse response = " + response.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("TaskWebAPI", "getRecommendApprenticeWithUserList onResponse e = " + e.toString());
                }
                listener.onCompleted(result);
            }
        });
    }

    /**
     * Uses the same endpoint and the same parsing as fetchApprenticeUsers, but sends only task_id,
     * with no rookie_list or gender, and logs nothing. extraData is preset in the same way.
     */
    public static void fetchTutorUsers(ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);
        String url = ApiUrls.getBlogUrl() + "/tutor/get_user_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", MasterManager.getMasterId());
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    if (response.getInt("code") == 0) {
                        result.setSuccess(true);
                        JSONArray jsonArray = response.optJSONArray("list");
                        if (jsonArray != null) {
                            List<RecommendApprenticeInfo> recommendApprenticeInfoList = new ArrayList<RecommendApprenticeInfo>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject tempObject = jsonArray.getJSONObject(index);
                                RecommendApprenticeInfo recommendApprenticeInfo = new RecommendApprenticeInfo();
                                recommendApprenticeInfo.setUserId(tempObject.optInt("user_id"));
                                recommendApprenticeInfo.setGender(tempObject.optInt("gender"));
                                recommendApprenticeInfo.setUserName(tempObject.optString("user_name"));
                                recommendApprenticeInfo.setProvince(tempObject.optString("area"));
                                recommendApprenticeInfo.setSignature(tempObject.optString("signature"));
                                recommendApprenticeInfo.setBirthday(tempObject.optString("birthday"));
                                recommendApprenticeInfoList.add(recommendApprenticeInfo);
                            }
                            result.setObject(recommendApprenticeInfoList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCompleted(result);
            }
        });
    }

    /**
     * Uses the raw host rather than the blog host and sends fixed op_type and task_id values. On
     * success, the object is a List<SignInRewardInfo>.
     */
    public static void fetchSignInRewards(ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        String url = ApiUrls.getRawHost() + "/attend/reward_config_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1180);
        request.addParam("task_id", 1);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                listener.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    final int code = response.getInt("code");
                    if (code == 0) {
                        List<SignInRewardInfo> signInRewardInfo = new ArrayList<>();
                        JSONArray array = response.getJSONArray("list");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                SignInRewardInfo rewardInfo = new SignInRewardInfo();
                                // All six fields are required. One missing or mistyped value
                                // throws, and success stays false with no list, because both are
                                // set after the loop.
                                rewardInfo.setRewardId(object.getInt("reward_id"));
                                rewardInfo.setRewardCount(object.getInt("reward_count"));
                                rewardInfo.setType(object.getInt("reward_type"));
                                rewardInfo.setSignInNum(object.getInt("sign_num"));
                                rewardInfo.setUpdateDate(object.getString("upd_dt"));
                                rewardInfo.setIsLoop(object.getInt("is_loop"));
                                // Entries whose sign_num is above 365 are dropped: 365 is kept and
                                // 400 is skipped.
                                if (rewardInfo.getSignInNum() <= 365) {
                                    signInRewardInfo.add(rewardInfo);
                                }
                            }
                        }

                        result.setSuccess(true);
                        result.setObject(signInRewardInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCompleted(result);
            }
        });
    }

    /**
     * url2 is sent as the "url" parameter. Success reflects only a reply code of 0, and no object
     * is set.
     */
    public static void shareTask(String url2, int shareMethod, ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        String url = ApiUrls.getPackUrl() + "/trace/task_share";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("url", url2);
        request.addParam("share_type", shareMethod);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                listener.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    final int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCompleted(result);
            }
        });
    }

    /**
     * Reports the tutor task with the master id as task_id. The callbacks are empty, and the local
     * result is not passed anywhere.
     */
    public static void reportTutorTask() {
        ApiResult result = new ApiResult(false);
        result.setExtraData(Integer.MAX_VALUE);
        String url = ApiUrls.getPackUrl() + "/trace/tutor_task";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", MasterManager.getMasterId());
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
            }
        });
    }

    /**
     * Sends a read-state report for one message to its peer, with task_id fixed at 1001. The empty
     * callbacks mean both failures and replies are ignored.
     */
    public static void reportTutorSmsStat(long smsId, int peerId, int isRead) {
        String url = ApiUrls.getPackUrl() + "/trace/tutor_sms_stat";
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1001);
        request.addParam("sms_id", smsId);
        request.addParam("peer_id", peerId);
        request.addParam("is_read", isRead);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
            }
        });
    }
}
