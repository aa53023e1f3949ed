/*
 * Holds process-wide lists of match game scenes and roles, each built from cache paths derived
 * from its ids, and looks up resource locations by scene and role id. Writers and readers lock the
 * same list; readers copy it under the lock and search the copy, so a lookup never iterates a list
 * while it is being added to. Lookups return the first matching entry, so a duplicate added later
 * is never found, and a miss gives 0 or an empty string. The fallback methods return names from
 * MultiRandomMatchRegistry instead of cached paths.
 */
package app.log;

import app.config.MultiRandomMatchRegistry;

import app.analytics.CachePaths;

import call.matchgame.model.MatchGameRole;
import call.matchgame.model.MatchGameScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of match game scenes and roles with their resource paths.
 */
public abstract class MatchGameResources {
    /**
     * Both lists are public; every method here synchronizes on the list object itself, so that is
     * the lock to hold when touching them.
     */
    public static final List<MatchGameScene> scenes = new ArrayList<>();
    public static final List<MatchGameRole> roles = new ArrayList<>();

    /**
     * No check for an existing sceneId is made, so repeated calls add duplicate scenes.
     */
    public static void addScene(int sceneId) {
        synchronized (scenes) {
            scenes.add(new MatchGameScene(
                    sceneId,
                    CachePaths.matchGameBackgroundPath(sceneId),
                    CachePaths.matchGameSpaceImagePath(sceneId)));
        }
    }

    /**
     * Role paths all come from CachePaths for the same scene and role pair; duplicates are not
     * checked here either.
     */
    public static void addRole(int sceneId, int roleId) {
        synchronized (roles) {
            roles.add(new MatchGameRole(
                    roleId,
                    sceneId,
                    CachePaths.matchGameAvatarPath(sceneId, roleId),
                    CachePaths.matchGameRolePath1(sceneId, roleId),
                    CachePaths.matchGameRolePath3(sceneId, roleId),
                    CachePaths.matchGameRolePath2(sceneId, roleId)));
        }
    }


    /**
     * A role matches only when both sceneId and roleId agree, since role ids may repeat across
     * scenes.
     */
    public static int getRoleAvatarResId(int sceneId, int roleId) {
        List<MatchGameRole> snapshot;
        synchronized (roles) {
            snapshot = new ArrayList<>(roles);
        }
        for (MatchGameRole r : snapshot) {
            if (r.getSceneId() == sceneId && r.getRoleId() == roleId) {
                return r.getAvatarResId();
            }
        }
        return 0;
    }

    public static String getRoleAvatarResUri(int sceneId, int roleId) {
        List<MatchGameRole> snapshot;
        synchronized (roles) {
            snapshot = new ArrayList<>(roles);
        }

        for (MatchGameRole r : snapshot) {
            if (r.getSceneId() == sceneId && r.getRoleId() == roleId) {
                return r.getavatarResUri();
            }
        }
        return "";
    }

    public static String getRoleResUri(int sceneId, int roleId, int state) {
        List<MatchGameRole> snapshot;
        synchronized (roles) {
            snapshot = new ArrayList<>(roles);
        }
        for (MatchGameRole r : snapshot) {
            if (r.getSceneId() == sceneId && r.getRoleId() == roleId) {
                // State 2 gives the like image, 3 the cry image, and any other state the normal
                // image.
                switch (state) {
                    case 2:
                        return r.getRoleLikeResUri();
                    case 3:
                        return r.getRoleCryResUri();
                    default:
                        return r.getRoleNormalResUri();
                }
            }
        }
        return "";
    }

    public static String getRoleFallbackUri(int sceneId, int roleId) {
        return MultiRandomMatchRegistry.getRoleName(sceneId, roleId);
    }


    public static String getSceneSpaceBackgroundUri(int sceneId) {
        List<MatchGameScene> snapshot;
        synchronized (scenes) {
            snapshot = new ArrayList<>(scenes);
        }
        for (MatchGameScene s : snapshot) {
            if (s.getSceneId() == sceneId) {
                return s.getbackgroundSpaceResUri();
            }
        }
        return "";
    }

    public static String getSceneBackgroundUri(int sceneId) {
        List<MatchGameScene> snapshot;
        synchronized (scenes) {
            snapshot = new ArrayList<>(scenes);
        }
        for (MatchGameScene s : snapshot) {
            if (s.getSceneId() == sceneId) {
                return s.getBackgroundResUri();
            }
        }
        return "";
    }

    public static String getSceneFallbackUri(int sceneId) {
        return MultiRandomMatchRegistry.getSceneName(sceneId);
    }
}
