/*
 * Collects a parsed pet config: actions keyed by action id, animation files keyed by list name, a
 * token and an animation type, all filled through the put and set methods by PetConfigParser.
 */
package app.pet.config;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class PetConfig {

    /**
     * Keyed by the id from toActionId, so every unknown action name shares key -1 and a later
     * action with the same id replaces an earlier one.
     */
    private final SparseArray<PetResAction> actions = new SparseArray<>();
    /**
     * Holds one file per list name such as beckon or food; when several entries of a list pass the
     * version check, the last one read wins.
     */
    private final Map<String, AnimationFile> beckons = new HashMap<>();
    private int token;
    private int animationType;

    /**
     * Returns the live array, not a copy, so changes by a caller show up in this config.
     */
    public SparseArray<PetResAction> getActions() {
        return actions;
    }

    public int getAnimationType() {
        return animationType;
    }

    public Map<String, AnimationFile> getBeckons() {
        return beckons;
    }

    public int getToken() {
        return token;
    }

    public void putAction(int k, PetResAction action) {
        actions.put(k, action);
    }

    public void putBeckon(String key, AnimationFile file) {
        beckons.put(key, file);
    }

    public void setAnimationType(int value) {
        this.animationType = value;
    }

    public void setToken(int token) {
        this.token = token;
    }

}
