/*
 * Keeps a static registry of match scenes and scene ids read from JSON files, and answers name
 * lookups by scene id and role id. loadScene parses one scene file, registers the scene and each
 * of its roles with MatchGameResources, then appends the scene to the shared list. loadSceneIds
 * replaces the id list from a separate file. All state is static, so every caller shares it, and
 * the name lookups return "" until a matching scene is loaded.
 */
package app.config;

import app.log.MatchGameResources;

import common.configtable.model.MultiRandomMatchRole;
import common.configtable.model.MultiRandomMatchScene;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MultiRandomMatchRegistry {
    private static List scenes = new ArrayList();
    private static List sceneIds = new ArrayList<>();

    /**
     * Checks every scene with this id, not just the first, so a role under a later scene with a
     * repeated id is still found; "" when nothing matches.
     */
    public static String getRoleName(int sceneId, int roleId) {
        for (Iterator it = scenes.iterator(); it.hasNext(); ) {
            MultiRandomMatchScene scene = (MultiRandomMatchScene) it.next();
            if (scene.getId() != sceneId) {
                continue;
            }
            List mrs = scene.getRoleList();
            for (Iterator rit = mrs.iterator(); rit.hasNext(); ) {
                MultiRandomMatchRole role = (MultiRandomMatchRole) rit.next();
                if (role.getId() == roleId) {
                    return role.getName();
                }
            }
        }
        return "";
    }

    /**
     * Returns the static list itself, which loadSceneIds clears and refills.
     */
    public static List getSceneIds(){return sceneIds;}

    public static String getSceneName(int sceneId){
        for (Iterator it = scenes.iterator(); it.hasNext(); ) {
            MultiRandomMatchScene scene = (MultiRandomMatchScene) it.next();
            if (scene.getId() == sceneId) {
                return  scene.getName();
            }
        }
        return  "";
    }

    public static void loadScene(String path) {
        // Lines are joined without separators, so line breaks in the file are dropped before
        // parsing.
        StringBuilder sb=new StringBuilder();
        try {
            Scanner scanner = new Scanner(new File(path), "utf-8");
            while (scanner.hasNextLine()) {
                sb.append(scanner.nextLine());
            }
            String data=sb.toString();
            scanner.close();

            JSONObject jsonObject = new JSONObject(data);
            int id = jsonObject.getInt("sceneID");
            String name = jsonObject.getString("sceneName");
            MultiRandomMatchScene scene = new MultiRandomMatchScene(id, name, new ArrayList());
            // The scene id is registered here before its roles are read, so a JSON error later in
            // the file leaves it registered there while scenes is unchanged.
            MatchGameResources.addScene(id);
            // roleNames holds one object per role keyed by its 1-based position:
            // [{"1":"A"},{"2":"B"}] gives role 1 named A and role 2 named B. A missing key throws
            // JSONException and ends the load.
            JSONArray roleNamesArray = jsonObject.getJSONArray("roleNames");
            for (int i=0; i!=roleNamesArray.length(); ++i) {
                JSONObject roleName = (JSONObject) roleNamesArray.get(i);
                String nickName = roleName.getString(String.valueOf(i + 1));
                MultiRandomMatchRole mrr = new MultiRandomMatchRole(i + 1, nickName);
                scene.getRoleList().add(mrr);
                //加入当前场景的角色id列表
                MatchGameResources.addRole(id, i+1);
            }
            // Drops any earlier scene equal to this one, then appends the new one at the end.
            scenes.remove(scene);
            scenes.add(scene);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadSceneIds(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            Scanner scanner = new Scanner(new File(path), "utf-8");
            while (scanner.hasNextLine()) {
                sb.append(scanner.nextLine());
            }
            String data = sb.toString();
            scanner.close();

            JSONObject jsonObject = new JSONObject(data);
            JSONArray sceneIdsArray = jsonObject.getJSONArray("list");
            // Clearing happens only after the file is read and "list" is found, so a failed load
            // keeps the previous ids; each scene_id is read as a string and turned into an
            // Integer.
            sceneIds.clear();
            if (sceneIdsArray != null) {
                for (int i = 0; i < sceneIdsArray.length(); i++) {
                    JSONObject jobj = sceneIdsArray.getJSONObject(i);
                    if (jobj != null){
                        String id = jobj.getString("scene_id");
                        sceneIds.add(Integer.valueOf(id));
                    }
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

}
