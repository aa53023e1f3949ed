/*
 * Wraps a named SharedPreferences file, opened with MODE_MULTI_PROCESS, behind typed getters and
 * setters and adds per-key change notification. The constructor opens the file and registers this
 * object as its change listener; addSubscriber and removeSubscriber maintain a key-to-list map
 * under the object's lock. When a key changes, onSharedPreferenceChanged copies that key's list
 * under the lock, then calls each subscriber outside it with the new value read in the type its
 * marker interface names. Setters write through apply(), so getters see the new value at once
 * while the disk write happens later.
 */
package cn.velmeria.common.torvedor.config.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsObject implements SharedPreferences.OnSharedPreferenceChangeListener {

    private String mName;
    private Context mContext;
    private SharedPreferences sharedPreferences;

    /**
     * Keyed by preference key; each list holds distinct subscribers and is guarded by this
     * object's monitor, so every access sits inside a synchronized method or block.
     */
    private Map<String, List<ValueSubscriber>> subscribers = new HashMap<>();

    public SettingsObject(Context context, String name) {
        mName = name;
        mContext = context;
        sharedPreferences = getSharedPreferences();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    private SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    private SharedPreferences getSharedPreferences() {
        if (mContext == null) {
            FirebaseCrashlytics.getInstance().log("SettingsObject getSharedPreferences context null");
        }
        return mContext.getSharedPreferences(mName, Context.MODE_MULTI_PROCESS);
    }

    public synchronized void addSubscriber(String key, ValueSubscriber subscriber) {
        List<ValueSubscriber> subscribers = this.subscribers.get(key);
        if (subscribers == null) {
            subscribers = new ArrayList<>();
            this.subscribers.put(key, subscribers);
        }
        // A subscriber already in the list (by equals) is not added again, so it is notified once
        // per change however often it registers.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    /**
     * Dispatch only recognises the four sub-interfaces below; an object implementing
     * ValueSubscriber directly can be stored but never receives a value.
     */
    public interface ValueSubscriber<T> {
        void onValueChange(String key, T value);
    }

    public interface IntValueSubscriber extends ValueSubscriber<Integer> {
    }

    public interface LongValueSubscriber extends ValueSubscriber<Long> {
    }

    public interface BooleanValueSubscriber extends ValueSubscriber<Boolean> {
    }

    public interface StringValueSubscriber extends ValueSubscriber<String> {
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        List<ValueSubscriber> subscribers;
        synchronized (this) {
            subscribers = this.subscribers.get(key);
            if (subscribers == null) {
                subscribers = new ArrayList<>();
                this.subscribers.put(key, subscribers);
            }
            // Works on a copy, so subscribers added or removed during a callback do not disturb
            // this loop and callbacks run without holding the lock.
            subscribers = new ArrayList<>(subscribers);
        }
        for (ValueSubscriber valueSubscriber : subscribers) {
            // The value is read with a type default, so a removed key arrives as 0, 0L, false or
            // an empty string; a key stored under another type makes the getter throw
            // ClassCastException.
            if (valueSubscriber instanceof IntValueSubscriber) {
                valueSubscriber.onValueChange(key, sharedPreferences.getInt(key, 0));
            } else if (valueSubscriber instanceof LongValueSubscriber) {
                valueSubscriber.onValueChange(key, sharedPreferences.getLong(key, 0L));
            } else if (valueSubscriber instanceof BooleanValueSubscriber) {
                valueSubscriber.onValueChange(key, sharedPreferences.getBoolean(key, false));
            } else if (valueSubscriber instanceof StringValueSubscriber) {
                valueSubscriber.onValueChange(key, sharedPreferences.getString(key, ""));
            }
        }
    }

    public synchronized void removeSubscriber(String key, ValueSubscriber subscriber) {
        List<ValueSubscriber> subscribers = this.subscribers.get(key);
        if (subscribers == null) {
            subscribers = new ArrayList<>();
            this.subscribers.put(key, subscribers);
        }
        // Removing a subscriber that was never added changes nothing.
        subscribers.remove(subscriber);
    }

    public void setBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        getEditor().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public void setString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

}
