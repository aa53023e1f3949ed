package app.apiurl;

import com.google.gson.Gson;

public final class GsonUtils {
    /**
     * One Gson shared by all callers. Gson instances may be used from several threads.
     */
    public static final Gson gson = new Gson();

    /** The same Gson as an object, for callers that reach it through an instance. */
    public static final Holder instance = new Holder();
    public static final Holder INSTANCE = instance;
    public static final Holder Companion = instance;

    private GsonUtils() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson get() {
        return gson;
    }

    public static final class Holder {
        private Holder() {
        }

        public Gson getGson() {
            return gson;
        }

        public String toJson(Object src) {
            return gson.toJson(src);
        }
    }
}
