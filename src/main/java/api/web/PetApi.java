/*
 * Client calls for pet features: builds URLs for pet images, icons, animations, effects, sounds
 * and resource zips, and runs asynchronous GETs for pet configs, flirt data, rankings, rewards,
 * shards, fate matches, thank-you senders and the commodity list. Each request method creates one
 * HttpResult set to failure, starts the request and, on a reply, parses the JSON either by hand
 * with org.json or through GsonUtils into model objects. Most requests mark success only when the
 * server code is 0 and store the parsed data as the result object before the ResultCallback fires.
 * Parse errors and network failures report through the same result with success false.
 */
package api.web;

import android.text.TextUtils;

import chatroom.core.model.PetFlirtInfo;
import chatroom.luckdraw.model.PetShardCfgData;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.FileCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pet.model.PetCommodityInfo;
import pet.model.PetDivinationMatchPerson;
import pet.model.PetOneKeyThanks;
import pet.model.PetRankResult;
import pet.model.PetRewardData;
import pet.model.RankOwnInfo;

import app.events2.ApiUrls;
import app.apiurl.GsonUtils;
import app.pet.PetResManager;
import app.pet.config.PetConfigInfo;
import logging.Logger2;

/**
 * 宠物请求
 */
public abstract class PetApi {

   /**
    * download pet res. if download success, the file of return data is zip path.
    * @param petType pet type.
    * @param level pet level.
    * @param resType res type.
    */
   public static void downloadPetRes(int petType, int level, int resType, ResultCallback callback) {
      // The callback is invoked without a null check, so callers must pass one. The zip is written
      // to PetResManager's temp zip path; no server code is checked, and any completed download
      // counts as success.
      HttpResult result = new HttpResult(false);

      String url = getPetResZipUrl(petType, level, resType);
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      String zipFileName = PetResManager.getTempZipPath();
      builder.executeGet(new FileCallback(zipFileName) {

         @Override
         public void onProgressChanged(long currentLength, long contentLength) {

         }

         @Override
         public void onResponse(File response, Headers headers) {
            result.setSuccess(true);
            // The result object is the written temp zip File, ready for the caller to unpack.
            result.setObject(response);
            callback.onCompleted(result);
         }

         @Override
         public void onFailure(Exception exception) {
            result.setSuccess(false);
            callback.onCompleted(result);
         }
      }, false);
   }

   /**
    * get pet level animation file online url.
    * @param animationName animation name.
    */
   public static String getPetAnimationUrl(String animationName) {
      // The name is appended after a fixed segment of 1, e.g. "idle.webp" gives uploadUrl +
      // "/pet_animation/1/idle.webp".
      return ApiUrls.getUploadUrl() + "/pet_animation/1/" + animationName;
   }

   /**
    * get pet level image url.
    * @param petType pet type.
    * @param level pet level.
    */
   public static String getPetImageUrl(int petType, int level) {
      // Resource type 1 in buildPetResUrl; see that method for the segment layout.
      return buildPetResUrl(petType, level, 1);
   }

   /**
    * get pet animation url.
    * @param petType pet type.
    * @param level pet level.
    * @return animation url.
    */
   public static String getPetAnimateUrl(int petType, int level) {
      // Resource type 3 in buildPetResUrl.
      return buildPetResUrl(petType, level, 3);
   }

   /**
    * get pet level configuration list
    */
   public static void getPetConfigList(ResultCallback callback) {
      // The result turns true only when the response code is 0, and the parsed list is attached
      // only in that case.
      HttpResult result = new HttpResult(false);

      String url = ApiUrls.getCommentUrl() + "/pet/get_pet_level_cfg_list";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      builder.getAsync(new JsonCallback() {
         @Override
         public void onFailure(Exception exception) {
            // With a null callback the failure is simply dropped; nothing else is updated.
            if (callback != null) {
               result.setSuccess(false);
               callback.onCompleted(result);
            }
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("getPetConfigList response: " + response.toString());

            try {
               // getInt throws JSONException when a key is missing or not numeric, so a missing
               // code or count fails the whole call through the catch below.
               int code = response.getInt("code");
               result.setSuccess(code == 0);

               int count = response.getInt("count");

               if (result.isSuccess()) {
                  List<PetConfigInfo> list = new ArrayList<>();
                  JSONArray array = response.getJSONArray("list");
                  if (array != null) {
                     for (int i = 0; i < array.length(); i++) {
                        // pkg_id, pkg_name, pet_level, pet_price, token and md5_android are
                        // required, and one missing in any entry aborts the whole list; the other
                        // fields use opt getters, which give 0 or an empty string when absent.
                        JSONObject object = array.getJSONObject(i);

                        PetConfigInfo info = new PetConfigInfo();
                        info.setId(object.getInt("pkg_id"));
                        info.setName(object.getString("pkg_name"));
                        info.setGradeLevel(object.getInt("pet_level"));
                        info.setPetPrice(object.getInt("pet_price"));
                        info.setToken(object.getInt("token"));
                        info.setMd5(object.getString("md5_android"));

                        info.setBeckonAnimationType(object.optInt("beckon_animation_type"));
                        info.setZipAnimationType(object.optInt("zip_animation_type"));
                        info.setTokenWebp( object.optString("token_webp"));
                        info.setMd5AndroidWebp( object.optString("md5_android_webp"));
                        info.setZipName(object.optString("pet_thank_filename"));
                        info.setZipMd5( object.optString("pet_beckon_filename"));
                        info.setZipSize(object.optInt("animation_size_type"));
                        info.setBeckonWebp( object.optString("interactive_animation_android_filename"));

                        list.add(info);
                     }
                  }
                  // An empty list array yields an empty List rather than null.
                  result.setObject(list);
               }

               if (callback != null) {
                  callback.onCompleted(result);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               result.setSuccess(false);

               if (callback != null) {
                  callback.onCompleted(result);
               }
            }
         }
      });
   }

   /**
    * get pet flirt value
    */
   public static void getPetFlirt(int petType, int level, ResultCallback callback) {
      HttpResult result = new HttpResult(false);

      String url = ApiUrls.getCommentUrl() + "/pet/pet_flirt";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      builder.addParam("pet_type", petType);
      builder.addParam("pet_level", level);
      builder.getAsync(new JsonCallback() {
         @Override
         public void onFailure(Exception exception) {
            if (callback != null) {
               result.setSuccess(false);
               callback.onCompleted(result);
            }
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("getPetFlirt response: " + response.toString());

            try {
               int code = response.getInt("code");
               result.setSuccess(code == 0);

               if (result.isSuccess()) {
                  PetFlirtInfo info = null;
                  // getJSONObject throws when flirt_info is absent, so that case ends in the catch
                  // with success false rather than a null object.
                  JSONObject object = response.getJSONObject("flirt_info");
                  if (object != null) {
                     new PetFlirtInfo();
                     info = new PetFlirtInfo();
                     info.setPetType(object.optInt("pet_type"));
                     info.setPetLevel(object.optInt("pet_level"));
                     info.setFlirtName(object.optString("flirt_name"));
                     info.setPreviewFilename(object.optString("preview_filename"));
                     info.setAnimateFilename(object.optString("animate_filename"));
                     info.setEffectFileName(object.optString("effect_filename"));
                  }
                  // On success the object is a single PetFlirtInfo; all its fields use opt
                  // getters, so missing values default to 0 or an empty string.
                  result.setObject(info);
               }

               if (callback != null) {
                  callback.onCompleted(result);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               result.setSuccess(false);

               if (callback != null) {
                  callback.onCompleted(result);
               }
            }
         }
      });
   }

   /**
    * get pet flirt list
    */
   public static void getPetFlirtList(ResultCallback callback) {
      HttpResult result = new HttpResult(false);

      String url = ApiUrls.getCommentUrl() + "/pet/pet_flirt_list";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      builder.getAsync(new JsonCallback() {
         @Override
         public void onFailure(Exception exception) {
            if (callback != null) {
               result.setSuccess(false);
               callback.onCompleted(result);
            }
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("getPetFlirtList response: " + response.toString());

            try {
               int code = response.getInt("code");
               result.setSuccess(code == 0);

               if (result.isSuccess()) {
                  // Same field mapping as getPetFlirt, applied to each entry; only the code and
                  // the list key are required.
                  List<PetFlirtInfo> list = new ArrayList<>();
                  JSONArray array = response.getJSONArray("list");
                  if (array != null) {
                     for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        PetFlirtInfo info = new PetFlirtInfo();
                        info.setPetType(object.optInt("pet_type"));
                        info.setPetLevel(object.optInt("pet_level"));
                        info.setFlirtName(object.optString("flirt_name"));
                        info.setPreviewFilename(object.optString("preview_filename"));
                        info.setAnimateFilename(object.optString("animate_filename"));
                        info.setEffectFileName(object.optString("effect_filename"));
                        list.add(info);
                     }
                  }
                  result.setObject(list);
               }

               if (callback != null) {
                  callback.onCompleted(result);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               result.setSuccess(false);

               if (callback != null) {
                  callback.onCompleted(result);
               }
            }
         }
      });
   }

   /**
    * get pet effect zip file url.
    * @param petType pet type.
    * @param level pet level.
    */
   public static String getPetEffectUrl(int petType, int level) {
      return buildPetResUrl(petType, level, 4);
   }

   /**
    * get pet introduce url.
    */
   public static String getPetIntroUrl(int petType) {
      int iPetType = petType;
      String language = Locale.getDefault().toLanguageTag();
      // getMaster() is dereferenced directly, so a master must be available before this is called.
      int region = MasterManager.getMaster().getRegRegion();
      // Locale.ENGLISH keeps the %d digits ASCII on any device locale. Example: pet type 3, tag
      // "zh-CN" and region 86 give root + "/pet/intro?pet_type=3&lang=zh-CN&region=86".
      return String.format(Locale.ENGLISH, "%1$s/pet/intro?pet_type=%2$d&lang=%3$s&region=%4$d", ApiUrls.getRootUrl(), iPetType, language, region);
   }

   /**
    * get pet rank list
    */
   public static void getPetRankList(int rankType,  int petType, String symbol, ResultCallback callback) {
      // The URL ends in "json=", so the encoded parameter object becomes that query value.
      String url = ApiUrls.getBlogUrl() + "/rank/pet_gift?json=";
      HttpResult result = new HttpResult(false);

      try {
         // Common params come first, then type, pet_type and symbol are added; JSONObject.put
         // replaces any common key with the same name.
         JSONObject jParams = CommonWebAPI.buildCommonParams();
         jParams.put("type", rankType);
         jParams.put("pet_type", petType);
         jParams.put("symbol", symbol);

         // UTF-8 URL encoding of the JSON text, e.g. {"type":1} becomes %7B%22type%22%3A1%7D.
         String request = url + URLEncoder.encode(jParams.toString(), "UTF-8");
         Logger2.log("request url : " + request + "?json=" + jParams.toString());
         Http.getAsync(request, new JsonCallback() {
            @Override
            public void onFailure(Exception exception) {
               // The failure path and the outer catch call the callback unchecked, so it must be
               // non-null.
               callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
               Logger2.log("resJson=" + response.toString());
               try {
                  // Gson maps the whole reply into PetRankResult; any exception while mapping or
                  // reading it lands in the catch as failure.
                  PetRankResult petRankResult = GsonUtils.instance.getGson().fromJson(response.toString(), PetRankResult.class);
                  result.setSuccess(petRankResult.getCode() == 0);

                  if (result.isSuccess()) {
                     int finish = petRankResult.getFinish();
                     String symbol = petRankResult.getSymbol();
                     // A finish of 0 sets the end flag, and the reply's symbol is stored as extra
                     // data beside the list.
                     result.setEnd(finish == 0);
                     result.setExtraData(symbol);
                     result.setObject(petRankResult.getList());

                     RankOwnInfo ownInfo = petRankResult.getOwnInfo();

                     // A missing own info is replaced by a fresh RankOwnInfo, so on success the
                     // attachment is never null and always carries the top-level rank.
                     if (ownInfo == null) {
                        ownInfo = new RankOwnInfo();
                     }

                     ownInfo.setRank(petRankResult.getRank());
                     result.setAttachment(ownInfo);
                  }

                  if (callback != null) {
                     callback.onCompleted(result);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  result.setSuccess(false);
                  if (callback != null) {
                     callback.onCompleted(result);
                  }
               }
            }
         });
      } catch (Exception e) {
         // Reached when building the params or encoding throws; the request is then never sent.
         callback.onCompleted(result);
         Logger2.log("getPetRankList response: Exception");
         e.printStackTrace();
      }

   }

   /**
    * get pet sound url
    * @param petType pet type.
    * @param level pet level.
    */
   public static String getPetSoundUrl(int petType, int level) {
      return  buildPetResUrl(petType, level, 5);
   }

   /**
    * get pet resource zip url
    * @param petType pet type.
    * @param level pet level.
    * @param resType resource type.
    * @return url
    */
   public static String getPetResZipUrl(int petType, int level, int resType) {

      // Without a server config for this type and level, the URL has five numeric segments and no
      // file name, e.g. type 5, level 2, resType 0 gives avatarUrl + "/pet/resource/1/1/5/2/0".
      PetConfigInfo serviceConfig = PetResManager.getServiceConfig(petType, level);

      if(serviceConfig==null){
         Logger2.log("getPetResZipUrl","serviceConfig is null");
         return String.format(Locale.ENGLISH, ApiUrls.getAvatarUrl() + "/pet/resource/%d/%d/%d/%d/%d", 1, 1, petType, level, resType);
      }

      String zipName ="";
      // With a config a sixth segment is added: resType 0 uses the zip size as text, resType 1 the
      // zip name, and any other type leaves it empty, so the URL ends in a slash. Example: type 5,
      // level 2, resType 0, zip size 3 gives ".../pet/resource/1/1/5/2/0/3".
      if (resType== 0){
         zipName=zipName+serviceConfig.getZipSize();
      }else if (resType==1){
         zipName=serviceConfig.getZipName();
      }
      return String.format(Locale.ENGLISH, ApiUrls.getAvatarUrl() + "/pet/resource/%d/%d/%d/%d/%d/%s", 1, 1, petType, level, resType,zipName);
   }

   /**
    * get pet reward list config
    * @param callBack callback
    */
   public static void getPetRewardConfig(ResultCallback callBack) {
      String url = ApiUrls.getCommentUrl() + "/pet/reward_list";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      HttpResult result = new HttpResult(false);
      // This JsonCallback is built with Dispatcher's main handler, unlike most other requests in
      // this class, which use the no-argument form.
      builder.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
         @Override
         public void onFailure(Exception exception) {
            // callBack is used without null checks on every path, so it must be non-null.
            callBack.onCompleted(result);
            Logger2.log("pet/reward_list");
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("pet/reward_list response:" + response);
            try {
               String resJson = response.toString();
               // Gson maps the whole reply; on code 0 the PetRewardData itself becomes the result
               // object, and otherwise the object stays unset.
               PetRewardData info = GsonUtils.instance.getGson().fromJson(resJson, PetRewardData.class);
               result.setSuccess(info.getCode()==0);

               if (info.getCode()==0){
                  result.setObject(info);
               }

               callBack.onCompleted(result);
            } catch (Exception e) {
               Logger2.exception(e, "getPetRewardConfig", true);
               result.setSuccess(false);
               callBack.onCompleted(result);
            }
         }
      });
   }

   /**
    * 获取礼包前缀
    * @param name 文件名
    * @return 地址，名称为空时返回空串
    */
   public static String getPetRewardUrl(String name) {
      // Null or empty names return an empty string; otherwise, e.g., "box.png" gives uploadUrl +
      // "/pet_reward/1/box.png".
      if(TextUtils.isEmpty(name)){
         return "";
      }
      return String.format(Locale.getDefault(), "%s/pet_reward/1/%s", ApiUrls.getUploadUrl(), name);
   }

   /**
    * get pet shard config
    * @param callBack callback
    */
   public static void getPetShardConfig(ResultCallback callBack) {
      String url = ApiUrls.getCommentUrl() + "/pet/pet_shard_type";
      Logger2.log("getPetShardConfig url:"+url);
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      HttpResult result = new HttpResult(false);
      // Also built with Dispatcher's main handler, and callBack is again used unchecked, so it
      // must be non-null.
      builder.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
         @Override
         public void onFailure(Exception exception) {
            callBack.onCompleted(result);
            Logger2.log("pet/pet_shard_type");
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("pet/pet_shard_type response:" + response);
            try {
               String resJson = response.toString();
               // Same flow as getPetRewardConfig but with PetShardCfgData: code 0 sets success and
               // stores the mapped object, and any exception reports failure.
               PetShardCfgData shardInfo = GsonUtils.instance.getGson().fromJson(resJson, PetShardCfgData.class);
               result.setSuccess(shardInfo.getCode()==0);

               if (shardInfo.getCode()==0){
                  result.setObject(shardInfo);
               }

               callBack.onCompleted(result);
            } catch (Exception e) {
               Logger2.exception(e, "getPetShardConfig", true);
               result.setSuccess(false);
               callBack.onCompleted(result);
            }
         }
      });
   }

   /**
    * get pet icon url.
    * @param petType pet type.
    * @param level pet level.
    */
   public static String getPetIconUrl(int petType, int level) {
      // Resource type 2 in buildPetResUrl; getPetCommodityList calls it with level 0 for each list
      // icon.
      return buildPetResUrl(petType, level, 2);
   }



    /**
    * 刷新默认缘分值列表
    * @param area 地区
    */
   public static void getPetFatePersons(String area,int petId,int gender,int isOwner,ResultCallback callback){
      HttpResult result = new HttpResult(false);
      String url = ApiUrls.getSearchUrl() + "/room/divination";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);

      builder.addParam("pet_id",petId);
      builder.addParam("area",area);
      builder.addParam("gender",gender);
      builder.addParam("is_owner",isOwner);

      builder.getAsync(new JsonCallback() {
         @Override
         public void onFailure(Exception exception) {
            Logger2.log("getPetWebFatePerson fail:"+exception.getLocalizedMessage());
            if (callback!=null) {
               result.setSuccess(false);
               callback.onCompleted(result);
            }
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {

            try {
               Logger2.log("getPetWebFatePerson success:"+response);

               // code is read with getInt, so a missing code throws into the catch; any non-zero
               // code sends success false with no object.
               int code = response.getInt("code");
               result.setSuccess(code == 0);
               if (response.getInt("code")==0) {
                  List<PetDivinationMatchPerson> list = new ArrayList<>();
                  // user is required, and each entry needs id, gender, name and birthday, with
                  // birthday read as an int; one missing field fails the whole call.
                  JSONArray array = response.getJSONArray("user");
                  if (array != null) {
                     for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);

                        PetDivinationMatchPerson info = new PetDivinationMatchPerson();
                        info.setId(object.getInt("id"));
                        info.setGender(object.getInt("gender"));
                        info.setName(object.getString("name"));
                        info.setBirthday(object.getInt("birthday"));

                        list.add(info);
                     }
                  }

                  //倒序
                  Collections.reverse(list);
                  // The list was reversed just before, so callers get the reverse of server order,
                  // e.g. A, B, C arrives as C, B, A.
                  result.setObject(list);

                  if (callback != null) {
                     callback.onCompleted(result);
                  }

               }else {
                  result.setSuccess(false);
                  if (callback != null) {
                     callback.onCompleted(result);
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
               result.setSuccess(false);

               if (callback != null) {
                  callback.onCompleted(result);
               }
            }
         }
      });
   }


   /**
    * build pet resource file url.
    * @param petType pet type.
    * @param level pet level.
    * @param resType resource type.
    * @return url
    */
   public static String buildPetResUrl(int petType, int level, int resType) {
      // Segments in order are two fixed values, the pet type, two fixed 1s, the resource type and
      // then the level, appended to the media URL with no slash added. Example: type 5, resType 3,
      // level 2 gives mediaUrl + "7041/9/5/1/1/3/2". The public getters use types 1 image, 2 icon,
      // 3 animation, 4 effect and 5 sound, and Locale.ENGLISH keeps the digits ASCII.
      return String.format(Locale.ENGLISH, ApiUrls.getMediaUrl() + "%d/%d/%d/%d/%d/%d/%d", 7041, 9, petType, 1, 1, resType, level);
   }

   /**
    * get pet thanks users
    * @param thanks thanks info.
    * @param callback callback.
    */
   public static void getPetThanksUsers(PetOneKeyThanks thanks, ResultCallback callback) {
      HttpResult result = new HttpResult(false);

      String url = ApiUrls.getCommentUrl() + "/pet/get_send_gift_user";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      // thanks is dereferenced for pet_id, times, begin_dt and end_dt, so it must be non-null.
      builder.addParam("pet_id", thanks.getPetId());
      builder.addParam("times", thanks.getTimes());
      builder.addParam("begin_dt", thanks.getStartDT());
      builder.addParam("end_dt", thanks.getEndDT());
      builder.getAsync(new JsonCallback() {
         @Override
         public void onFailure(Exception exception) {
            if (callback != null) {
               result.setSuccess(false);
               callback.onCompleted(result);
            }
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("petOneKeyThanks response: " + response.toString());

            try {
               int code = response.getInt("code");
               result.setSuccess(code == 0);

               if (result.isSuccess()) {
                  List<Integer> list = new ArrayList<>();
                  // list must be present and hold integers; getInt throws on any non-numeric entry
                  // and fails the whole call. On success the object is a List<Integer> in server
                  // order.
                  JSONArray array = response.getJSONArray("list");
                  if (array != null) {
                     for (int i = 0; i < array.length(); i++) {
                        list.add(array.getInt(i));
                     }
                  }
                  result.setObject(list);
               }

               if (callback != null) {
                  callback.onCompleted(result);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               result.setSuccess(false);

               if (callback != null) {
                  callback.onCompleted(result);
               }
            }
         }
      });
   }

   /**
    * query pet commodity list.
    */
   public static void getPetCommodityList(ResultCallback callback) {
      HttpResult result = new HttpResult(false);

      String url = ApiUrls.getCommentUrl() + "/pet/get_pet_cfg_list";
      HttpRequestBuilder builder = new HttpRequestBuilder(url);
      builder.getAsync(new JsonCallback() {
         @Override
         public void onFailure(Exception exception) {
            if (callback != null) {
               result.setSuccess(false);
               callback.onCompleted(result);
            }
         }

         @Override
         public void onResponse(JSONObject response, Headers headers) {
            Logger2.log("queryPetCommodityList response: " + response.toString());

            try {
               int code = response.getInt("code");
               result.setSuccess(code == 0);

               int count = response.getInt("count");
               if (result.isSuccess()) {
                  List<PetCommodityInfo> list = new ArrayList<>();
                  JSONArray jLists = response.getJSONArray("list");
                  if (jLists != null) {
                     for (int i = 0; i < jLists.length(); i++) {
                        // pet_type, pet_name, pet_price, order_id and weight are required;
                        // group_type, pay_type and shard_type default to 0 when absent.
                        JSONObject jObj = jLists.getJSONObject(i);

                        PetCommodityInfo commodityInfo = new PetCommodityInfo();
                        commodityInfo.setPetType(jObj.getInt("pet_type"));
                        commodityInfo.setPetTypeName(jObj.getString("pet_name"));
                        commodityInfo.setPetPrice(jObj.getInt("pet_price"));
                        commodityInfo.setOrderId(jObj.getInt("order_id"));
                        // The icon URL is derived, not read: getPetIconUrl with the parsed type
                        // and level 0, e.g. type 4 gives mediaUrl + "7041/9/4/1/1/2/0".
                        commodityInfo.setIconUrl(PetApi.getPetIconUrl(commodityInfo.getPetType(), 0));
                        commodityInfo.setGroupType(jObj.optInt("group_type"));
                        commodityInfo.setWeight(jObj.getInt("weight"));
                        commodityInfo.setPayType(jObj.optInt("pay_type"));
                        commodityInfo.setShardType(jObj.optInt("shard_type"));

                        // 字段缺失时抛出 JSONException
                        int token = jObj.getInt("token");
                        String md5 = jObj.getString("md5_android");

                        list.add(commodityInfo);
                     }
                  }
                  // Entries keep server order, unlike getPetFatePersons, which reverses its list.
                  result.setObject(list);
               }

               if (callback != null) {
                  callback.onCompleted(result);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               result.setSuccess(false);

               if (callback != null) {
                  callback.onCompleted(result);
               }
            }
         }
      });
   }
}
