/*
 * Receives recording-end, background-music-end and blog notification payloads and forwards them to
 * one MomentRecordListener created once as a MomentRecordAdapter; every entry point catches all
 * exceptions and prints them.
 */
package api.cpp.response;

import app.moment2.MomentManager;
import app.moment2.MomentRecordListener;
import app.moment2.MomentRecordAdapter;

import moment.model.MomentNews;

import org.json.JSONObject;

public class MomentResponse {

    private static MomentRecordListener sResponse = new MomentRecordAdapter();

    /**
     * Both '_type' and '_time' are required; a missing one skips onRecordFinished.
     */
    public static void onIndAudioRecordEnd(int requestId, String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int type = json.getInt("_type");
            int runTime = json.getInt("_time");
            sResponse.onRecordFinished(type, runTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************
     * 背景音乐
     *******************/
    public static void onIndMusicEnd(int requestId, String jsonData) {
        try {
            sResponse.onBgMusicReset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonToMomentNews catches its own errors and returns null, so a bad field still reaches
     * onNewsReceived as null; this outer catch only sees JSON syntax errors or listener
     * exceptions.
     */
    public static void onBlogNotify(int requestId, String data) {
        try {
            JSONObject json = new JSONObject(data);
            MomentNews news = jsonToMomentNews(json);
            sResponse.onNewsReceived(news);
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse onBlogNotify response data error.");
        }
    }

    private static MomentNews jsonToMomentNews(JSONObject json) {
        try {
            MomentNews news = new MomentNews();
            news.setUserId(json.optInt("_peerID"));
            news.setUserName(json.optString("_peerName"));
            news.setAuthorId(json.optInt("_rootUserID"));
            news.setType(json.optInt("_type"));
            news.setContent(json.optString("_content"));
            news.setExInfo(json.optString("_exInfo"));
            news.setContentId(json.optString("_cmtBlogID"));
            news.setMomentId(json.optString("_rootBlogID"));
            news.setUplinkContentId(json.optString("_srcBlogID"));
            String time = json.optString("_cmtDT");
            // '_cmtDT' is joined with six zeros as text before parsing, so "1700" becomes
            // 1700000000; a non-numeric value throws NumberFormatException and the method returns
            // null.
            news.setCommitDT(Long.valueOf(time + "000000"));
            // Every news item built here starts in state 1.
            news.setState(1);
            return news;
        } catch (Exception e) {
            e.printStackTrace();
            MomentManager.logMoment("parse MomentNews response data error.");
            return null;
        }
    }
}
