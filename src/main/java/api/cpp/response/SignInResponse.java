/*
 * Parses sign-in replies and hands each result to the static listener in sISignInResponse, which
 * is a SignInResponseImpl when the class loads. Each handler takes a result code and a JSON
 * string. When the result is 0 it reads the payload; otherwise it passes default values, so the
 * listener still hears about the failed call. Any parse exception is printed and swallowed, and
 * then the listener gets no call for that reply.
 */
package api.cpp.response;

import cn.velmeria.signin.manager.ISignInResponse;
import cn.velmeria.signin.manager.SignInResponseImpl;
import cn.velmeria.signin.model.SignInInfo;
import cn.velmeria.signin.model.SignInRewardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInResponse {

    /**
     * Public and non-final, so callers can replace this listener; the sign-in, query and remind
     * handlers check it for null before calling it.
     */
    public static ISignInResponse sISignInResponse = new SignInResponseImpl();


    /**
     * 签到
     */
    public static void onDailySignIn(int result,String jsonData){
        // Created before the result check, so a failed call still gives the listener an empty
        // SignInInfo rather than null.
        SignInInfo signInInfo = new SignInInfo();
        try {
            if(result == 0){

                JSONObject root = new JSONObject(jsonData);

                // The attend info comes as a JSON string inside the root object, hence the second
                // parse. getString throws if _attendInfo is absent, which skips the listener call.
                // optInt gives 0 for each missing short key.
                JSONObject attendInfo = new JSONObject(root.getString("_attendInfo"));

                signInInfo.setLastSignDT(attendInfo.optInt("lst"));
                signInInfo.setAttendDays(attendInfo.optInt("ad"));
                signInInfo.setRewardCount(attendInfo.optInt("rc"));
                signInInfo.setReplenishSignCount(attendInfo.optInt("rsc"));
            }
            if(sISignInResponse!=null){
                sISignInResponse.onDailySignIn(result,signInInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取签到信息
     */
    public static void onQuerySignIn(int result,String jsonData){
        // Parses the same way as onDailySignIn; only the listener method it calls is different.
        SignInInfo signInInfo = new SignInInfo();
        try {
            if(result == 0){

                JSONObject root = new JSONObject(jsonData);

                JSONObject attendInfo = new JSONObject(root.getString("_attendInfo"));

                signInInfo.setLastSignDT(attendInfo.optInt("lst"));
                signInInfo.setAttendDays(attendInfo.optInt("ad"));
                signInInfo.setRewardCount(attendInfo.optInt("rc"));
                signInInfo.setReplenishSignCount(attendInfo.optInt("rsc"));
            }
            if(sISignInResponse!=null){
                sISignInResponse.onQuerySignIn(result,signInInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取签到是否打开推送开关状态
     */
    public static void onGetAttendRemind(int result,String jsonData){

        try {
            // Integer.MAX_VALUE is what the listener receives when result is nonzero, which keeps
            // it apart from the 0 that optInt returns for a missing _attendRemind.
            int attendRemind = Integer.MAX_VALUE;
            if(result == 0){

                JSONObject root = new JSONObject(jsonData);

                attendRemind = root.optInt("_attendRemind");
            }
            if(sISignInResponse!=null){
                sISignInResponse.onGetAttendRemind(result,attendRemind);
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 签到是否打开推送以接收开关状态 推送
     */
    public static void onSetAttendRemind(int result,String jsonData){

        try {
            // Uses the same MAX_VALUE default as onGetAttendRemind when result is nonzero.
            int attendRemind = Integer.MAX_VALUE;
            if(result == 0){

                JSONObject root = new JSONObject(jsonData);

                attendRemind = root.optInt("_attendRemind");
            }
            if(sISignInResponse!=null){
                sISignInResponse.onSetAttendRemind(result,attendRemind);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 签到礼物
     */
    public static void onNotifyAttendGift(int result,String jsonData){

        try {
            // Unlike the other handlers, this one parses the payload whatever the result is; _gold
            // defaults to 0 if it is absent.
            JSONObject root = new JSONObject(jsonData);
            int gold = root.optInt("_gold");

            List<SignInRewardInfo> attendGiftList = new ArrayList<>();

            // _list is read as a string and parsed as an array. Each element becomes one
            // SignInRewardInfo in array order, and missing fields read as 0.
            JSONArray jsonArray = new JSONArray(root.getString("_list"));
            for (int i = 0; i < jsonArray.length(); i++){
                SignInRewardInfo item = new SignInRewardInfo();
                item.setRewardId(jsonArray.getJSONObject(i).optInt("gift_id"));
                item.setType(jsonArray.getJSONObject(i).optInt("type"));
                item.setRewardCount(jsonArray.getJSONObject(i).optInt("gift_cnt"));
                attendGiftList.add(item);
            }

            sISignInResponse.onNotifyAttendGift(result,gold,attendGiftList);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
