/*
 * Reads a pet config JSON file as UTF-8 with a streaming JsonReader and builds a PetConfig.
 * parsePetConfig walks the top-level object, sending the five animation lists to parseBeckonList
 * and the actions array to parseActions, which read each entry with parseBeckonFile or
 * parseResAction. Both keep an entry only when the app's current minor version from VersionUtils
 * lies within the entry's inclusive min/max range. parseFromFile hands the result to a callback,
 * while parseFromFileSync returns it, or null when reading fails.
 */
package app.pet.config;

import android.util.JsonReader;
import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.analytics.VersionUtils;
import logging.Logger2;

public abstract class PetConfigParser {

    /**
     * Maps an action name, ignoring case, to a fixed id from 0 to 12, so "Hit" gives 2; any other
     * name, including the empty default from parseResAction or null, gives -1.
     */
    public static int toActionId(String name) {
        if ("rest".equalsIgnoreCase(name)) {
            return 0;
        }
        if ("enter".equalsIgnoreCase(name)) {
            return 1;
        }
        if ("hit".equalsIgnoreCase(name)) {
            return 2;
        }
        if ("happy_white".equalsIgnoreCase(name)) {
            return 3;
        }
        if ("happy_yellow".equalsIgnoreCase(name)) {
            return 4;
        }
        if ("happy_pink".equalsIgnoreCase(name)) {
            return 5;
        }
        if ("exit".equalsIgnoreCase(name)) {
            return 6;
        }
        if ("hungry".equalsIgnoreCase(name)) {
            return 7;
        }
        if ("not_unread_msg".equalsIgnoreCase(name)) {
            return 8;
        }
        if ("unread_msg_6_hours".equalsIgnoreCase(name)) {
            return 9;
        }
        if ("unread_msg_24_hours".equalsIgnoreCase(name)) {
            return 10;
        }
        if ("unread_msg_1_day".equalsIgnoreCase(name)) {
            return 11;
        }
        if ("skill_fire".equalsIgnoreCase(name)) {
            return 12;
        }
        return -1;
    }

    /**
     * parseResAction consumes each whole object before the range test, so a dropped entry leaves
     * the reader at the next one. With minor version 5, an action with min_ver 3 and max_ver 8 is
     * stored and one with max_ver 4 is not; an action lacking both keys has range 0 to 0.
     */
    private static void parseActions(JsonReader reader, PetConfig out) throws IOException {
        SparseArray<PetResAction> sparseArray = new SparseArray();
        reader.beginArray();
        while (reader.hasNext()) {
            PetResAction action = parseResAction(reader);
            int version = VersionUtils.getVersionMinor();
            // keep only actions whose version range covers the current version
            if (version < action.getMinVer() || version > action.getMaxVer()) {
            } else {
                // putAction replaces any earlier action with the same id, so the last matching
                // entry for a name wins.
                out.putAction(action.getActionId(), action);
            }
        }
        reader.endArray();
    }

    /**
     * Parses on the calling thread and calls ch.onParsed before closing the streams; a null ch
     * still parses the file. Any Exception, from a missing file, bad JSON or the callback itself,
     * is printed and logged as a parse error, and the callback is then not called.
     */
    public static void parseFromFile(String json, ParseCallback ch) {
        FileInputStream fis = null;
        InputStreamReader reader = null;
        JsonReader jsonReader = null;
        try {
            fis = new FileInputStream(new File(json));
            reader = new InputStreamReader(fis, "utf-8");
            jsonReader = new JsonReader(reader);
            PetConfig config = parsePetConfig(jsonReader);
            if (ch != null) {
                ch.onParsed(config);
            }
            // The callback has already run here, so a close failure is only printed.
            try {
                jsonReader.close();
                reader.close();
                fis.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("PetConfigParser", "parseFromFile parse config File error. file path: " + json);
            // Null checks are needed because the exception may come from the FileInputStream
            // constructor, before any reader exists.
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Throwable e) {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    throw e;
                }
            }
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Same read as parseFromFile but returns the config; a close failure after a good parse still
     * returns it, while any Exception while opening or parsing returns null after cleanup, so
     * callers must check for null.
     */
    public static PetConfig parseFromFileSync(String path) {
        FileInputStream fis = null;
        InputStreamReader reader = null;
        JsonReader jsonReader = null;
        try {
            fis = new FileInputStream(new File(path));
            reader = new InputStreamReader(fis, "utf-8");
            jsonReader = new JsonReader(reader);
            PetConfig parsePetConfig = parsePetConfig(jsonReader);
            try {
                jsonReader.close();
                reader.close();
                fis.close();
                return parsePetConfig;
            } catch (Exception exception) {
                exception.printStackTrace();
                return parsePetConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("PetConfigParser", "parseFromFileSync parse config File error. file path: " + path);
            try {
                if (jsonReader != null) {
                    jsonReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        } catch (Throwable e) {
            try {
                if (jsonReader != null) {
                    jsonReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * Keys match case-insensitively in any order and unknown ones are skipped. Missing min_ver or
     * max_ver stays 0, a missing name stays empty and maps to -1, and missing files leaves an
     * empty list, never null. The id is derived after the loop because name may come after the
     * other keys.
     */
    private static PetResAction parseResAction(JsonReader j) throws IOException {
        int minVer = 0;
        int maxVer = 0;
        List<String> fs = new ArrayList<String>();
        j.beginObject();
        String name = "";
        while (j.hasNext()) {
            String nn = j.nextName();
            if ("name".equalsIgnoreCase(nn)) {
                name = j.nextString();
            } else if ("min_ver".equalsIgnoreCase(nn)) {
                minVer = j.nextInt();
            } else if ("max_ver".equalsIgnoreCase(nn)) {
                maxVer = j.nextInt();
            } else if ("files".equalsIgnoreCase(nn)) {
                j.beginArray();
                while (j.hasNext()) {
                    fs.add(j.nextString());
                }
                j.endArray();
            } else {
                j.skipValue();
            }
        }
        j.endObject();
        PetResAction as = new PetResAction();
        as.setName(name);
        as.setActionId(toActionId(name));
        as.setMinVer(minVer);
        as.setMaxVer(maxVer);
        as.setFiles(fs);
        return as;
    }

    /**
     * Reads one file object the same way; a missing file key keeps AnimationFile's empty default
     * and missing versions stay 0.
     */
    private static AnimationFile parseBeckonFile(JsonReader j) throws IOException {
        AnimationFile af = new AnimationFile();
        j.beginObject();
        while (j.hasNext()) {
            String nn = j.nextName();
            if ("min_ver".equalsIgnoreCase(nn)) {
                af.setMinVer(j.nextInt());
            } else if ("max_ver".equalsIgnoreCase(nn)) {
                af.setMaxVer(j.nextInt());
            } else if ("file".equalsIgnoreCase(nn)) {
                af.setFile(j.nextString());
            } else {
                j.skipValue();
            }
        }
        j.endObject();
        return af;
    }

    /**
     * Walks the top-level object once; unknown keys are skipped. A repeated key is handled again:
     * token and animation_type keep the last value, and lists add to the same maps.
     */
    private static PetConfig parsePetConfig(JsonReader j) throws IOException {
        PetConfig v = new PetConfig();
        j.beginObject();
        while (j.hasNext()) {
            String nn = j.nextName();
            if ("token".equalsIgnoreCase(nn)) {
                v.setToken(j.nextInt());
            } else if ("traveling".equalsIgnoreCase(nn)) {
                // The JSON key is also the map key in beckons, so each of these five names holds
                // at most one file.
                parseBeckonList(j, v, "traveling");
            } else if ("food".equalsIgnoreCase(nn)) {
                parseBeckonList(j, v, "food");
            } else if ("beckon".equalsIgnoreCase(nn)) {
                parseBeckonList(j, v, "beckon");
            } else if ("beckon_rtl".equalsIgnoreCase(nn)) {
                parseBeckonList(j, v, "beckon_rtl");
            } else if ("beckon_disable".equalsIgnoreCase(nn)) {
                parseBeckonList(j, v, "beckon_disable");
            } else if ("actions".equalsIgnoreCase(nn)) {
                parseActions(j, v);
            } else if ("animation_type".equalsIgnoreCase(nn)) {
                v.setAnimationType(j.nextInt());
            } else {
                j.skipValue();
            }
        }
        j.endObject();
        return v;
    }

    /**
     * Since putBeckon replaces, the last qualifying entry is stored: with version 10 and entries
     * 0..20 then 5..12, the second is kept. With none qualifying, the name is absent from the map.
     */
    private static void parseBeckonList(JsonReader j, PetConfig v, String beckonName) throws IOException {
        int appVer = VersionUtils.getVersionMinor();
        j.beginArray();
        while (j.hasNext()) {
            AnimationFile af = parseBeckonFile(j);
            if (appVer < af.getMinVer() || appVer > af.getMaxVer()) {
            } else {
                v.putBeckon(beckonName, af);
            }
        }
        j.endArray();
    }

    /**
     * Receives the parsed PetConfig typed as Object, so implementers must cast; it is called only
     * after a successful parse.
     */
    public interface ParseCallback {
        void onParsed(Object result);
    }

}
