/*
 * Process-wide keyword state and persistence. keywordIds maps typed text to an image path, and
 * keywordCache maps that path to its list of images; InputBoxBase reads both and reorders cached
 * lists in place. Recently used images per path are stored as Gson JSON in a private
 * SharedPreferences file, read by loadKeywords and written by saveKeywords. It also builds media
 * URLs for image ids and the ordered list of chat function view ids.
 */
package common.widget.inputbox.core;

import android.content.Context;
import app.context.AppContext;

import keywords.KeywordImage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.events2.ApiUrls;

import cn.velmeria.pengpeng.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class KeywordStore {

    public static HashMap keywordIds = new HashMap();

    public static HashMap keywordCache = new HashMap();

    /**
     * Joins the media base URL, fixed path segments and the image id as given, with no encoding of
     * the id.
     */
    public static String buildKeywordUrl(String imageId) {
        return ApiUrls.getMediaUrl() + "7041/17/" + imageId + "/1/1/1";
    }

    /**
     * Order is two fixed ids, then one added only when isNew, another fixed id, then one added
     * only when isMate. Example: both true give 5 ids, both false give 3.
     */
    public static List getFunctionIds(boolean isMate, boolean isNew) {
        List functions = new ArrayList();
        functions.add(R.id.chat_daodao_face);
        functions.add(R.id.chat_daodao_image);
        if (isNew) {
            functions.add(R.id.chat_daodao_flower);
        }

        functions.add(R.id.chat_red_envelop);
        if (isMate) {
            functions.add(R.id.chat_daodao_limit);
        }
        return functions;
    }

    /**
     * This returns null when nothing is stored for the path.
     */
    public static List loadKeywords(String imagePath) {
        // Gson builds a new list on each call, so callers can change the result without affecting
        // storage until they save it.
        SharedPreferences sharedPreferences = AppContext.getApplication().getSharedPreferences("keywords_expression_key", Context.MODE_PRIVATE);
        String keywords = sharedPreferences.getString(imagePath, "");

        if (!TextUtils.isEmpty(keywords)) {
            return new Gson().fromJson(keywords, new TypeToken<List<KeywordImage>>() {
            }.getType());
        }

        return null;
    }

    public static void saveKeywords(String imagePath, List list) {
        // Replaces the whole stored list for the path; commit writes synchronously and blocks the
        // calling thread until done.
        SharedPreferences sharedPreferences = AppContext.getApplication().getSharedPreferences("keywords_expression_key", Context.MODE_PRIVATE);
        String json = new Gson().toJson(list);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(imagePath, json);
        edit.commit();
    }
}
