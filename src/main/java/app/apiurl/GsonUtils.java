package app.apiurl;

import com.google.gson.Gson;

public final class GsonUtils {
    /**
     * One Gson shared by all callers. Gson instances may be used from several threads.
     */
    private static final Gson gson = new Gson();

    public static final GsonUtils instance = new GsonUtils();

    private GsonUtils() {
    }


    public final Gson getGson() {
        return gson;
    }
}
